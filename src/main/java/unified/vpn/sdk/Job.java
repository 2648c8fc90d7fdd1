/*
 * Handle to a periodic ping that can be rescheduled or stopped.
 */
package unified.vpn.sdk;

interface Job {
    void scheduleNext(int pingIntervalSeconds);

    void cancel();
}
