/*
 * Runs session pings on AlarmManager broadcasts: startPingJob builds the ordinary ping job through
 * the inherited createPingJob and hands it to WireguardPingAlarmJob, which does the scheduling.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public class WireguardAlarmManagerPingJobFactory extends WireguardPingJobFactory {
    @Override
    @NonNull
    Job startPingJob(
            @NonNull Context context,
            @NonNull WireguardDataSource wireguardDataSource,
            @NonNull VpnServiceCredentials credentials,
            @NonNull WireguardConnectConfig connectResponse,
            @NonNull VpnStateListener vpnStateListener
    ) {
        // The initial delay sets only the first alarm, and the interval sets every later one,
        // counted from when each ping finishes.
        return new WireguardPingAlarmJob(
                context,
                createPingJob(
                        wireguardDataSource,
                        credentials,
                        connectResponse,
                        vpnStateListener
                ),
                connectResponse.getPingIntervalSeconds(),
                connectResponse.getPingInitialDelaySeconds()
        );
    }
}
