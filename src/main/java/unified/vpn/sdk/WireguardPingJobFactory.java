/*
 * Base for ping-job factories: a subclass starts pinging and returns a Job handle, building each
 * single ping with createPingJob. The abstract method is package-private, so only classes in this
 * package can implement it.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class WireguardPingJobFactory {
    @NonNull
    abstract Job startPingJob(
            @NonNull Context context,
            @NonNull WireguardDataSource wireguardDataSource,
            @NonNull VpnServiceCredentials credentials,
            @NonNull WireguardConnectConfig connectResponse,
            @NonNull VpnStateListener vpnStateListener
    );

    @NonNull
    WireguardPingJob createPingJob(
            @NonNull WireguardDataSource wireguardDataSource,
            @NonNull VpnServiceCredentials credentials,
            @NonNull WireguardConnectConfig connectResponse,
            @NonNull VpnStateListener vpnStateListener
    ) {
        return new WireguardPingJob(wireguardDataSource, credentials, connectResponse, vpnStateListener);
    }
}
