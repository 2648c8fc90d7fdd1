/*
 * Runs one asynchronous ping for the given credentials and config, reporting completion through
 * the callback.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WireguardDataSource {
    void ping(@NonNull VpnServiceCredentials credentials, @NonNull WireguardConnectConfig connectResponse, @NonNull Callback callback);

    interface Callback {
        // null on success
        void onComplete(@Nullable Exception e);
    }
}
