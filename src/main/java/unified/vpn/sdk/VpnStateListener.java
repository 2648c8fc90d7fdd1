/*
 * Callback through which the ping job reports each failed ping.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface VpnStateListener {
    void vpnError(@NonNull Exception e);
}
