/*
 * Runs a single ping through the data source, forwards any failure to the listener and then runs
 * the finish hook, which lets the owner schedule the next ping.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

// One session ping; after cancel() it reports nothing, even mid-flight.
class WireguardPingJob {
    private final WireguardDataSource wireguardDataSource;
    private final VpnServiceCredentials credentials;
    private final WireguardConnectConfig connectResponse;
    private final VpnStateListener vpnStateListener;
    /**
     * Volatile because the data source may complete on another thread; it must be set before the
     * ping completes, as the callback runs it without a null check.
     */
    private volatile Runnable onFinished;
    private volatile boolean cancelled;

    WireguardPingJob(
            @NonNull WireguardDataSource wireguardDataSource,
            @NonNull VpnServiceCredentials credentials,
            @NonNull WireguardConnectConfig connectResponse,
            @NonNull VpnStateListener vpnStateListener
    ) {
        this.wireguardDataSource = wireguardDataSource;
        this.credentials = credentials;
        this.connectResponse = connectResponse;
        this.vpnStateListener = vpnStateListener;
    }

    void setOnFinished(@NonNull Runnable onFinished) {
        this.onFinished = onFinished;
    }

    void execute() {
        if (cancelled) {
            return;
        }
        wireguardDataSource.ping(credentials, connectResponse, e -> {
            if (cancelled) {
                return;
            }
            if (e != null) {
                vpnStateListener.vpnError(e);
            }
            // Runs after failures too, so a failed ping does not stop the schedule.
            onFinished.run();
        });
    }

    void cancel() {
        cancelled = true;
    }
}
