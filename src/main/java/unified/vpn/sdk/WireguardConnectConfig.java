/*
 * Immutable pair of ping timings in seconds: the delay before the first ping and the interval
 * between later ones; values are stored without checks.
 */
package unified.vpn.sdk;

public class WireguardConnectConfig {
    private final int pingIntervalSeconds;
    private final int pingInitialDelaySeconds;

    public WireguardConnectConfig(int pingIntervalSeconds, int pingInitialDelaySeconds) {
        this.pingIntervalSeconds = pingIntervalSeconds;
        this.pingInitialDelaySeconds = pingInitialDelaySeconds;
    }

    public int getPingIntervalSeconds() {
        return pingIntervalSeconds;
    }

    public int getPingInitialDelaySeconds() {
        return pingInitialDelaySeconds;
    }
}
