/*
 * Registers a receiver on any Android version, passing the exported choice as a platform flag on
 * TIRAMISU and later.
 */
package unified.vpn.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

class BroadcastReceiverCompat {
    static void register(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter, boolean exported) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older releases have no exported flag, so the boolean is ignored here.
            context.registerReceiver(receiver, filter);
        }
    }
}
