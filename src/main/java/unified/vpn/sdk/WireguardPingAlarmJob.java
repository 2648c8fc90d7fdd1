/*
 * Runs a WireGuard ping job on wake-up alarms and reschedules it after each run. The constructor
 * registers this object as a receiver for an action specific to the package. It then links the
 * job's finish callback to the next alarm and sets the first alarm at the initial delay. Each
 * delivered broadcast runs the job, and cancel unregisters the receiver and cancels the job.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

class WireguardPingAlarmJob extends BroadcastReceiver implements Job {

    @NonNull
    private final Context context;

    @NonNull
    private final AlarmManager alarmManager;

    @NonNull
    private static final Logger LOGGER = Logger.create("WireguardPingAlarmJob");

    private final WireguardPingJob pingJob;

    WireguardPingAlarmJob(
            @NonNull Context context,
            @NonNull WireguardPingJob pingJob,
            int pingIntervalSeconds,
            int pingInitialDelaySeconds
    ) {
        this.context = context;
        LOGGER.info("Schedule session ping with ttl: %d", pingIntervalSeconds);
        this.pingJob = pingJob;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The receiver is registered before the first alarm is set, so it is in place when that
        // alarm fires.
        init();
        // Pings chain through this callback instead of a repeating alarm, so each finished ping
        // sets the next alarm at the interval.
        pingJob.setOnFinished(() -> scheduleNext(pingIntervalSeconds));
        scheduleNext(pingInitialDelaySeconds);
    }

    private void init() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getAction(context));
        BroadcastReceiverCompat.register(context, this, intentFilter, false);
    }

    @Override
    public void scheduleNext(int pingIntervalSeconds) {
        LOGGER.info("schedule next session ping in: %d seconds", pingIntervalSeconds);
        scheduleNext(pingIntervalSeconds, pendingIntent(context));
    }

    private void scheduleNext(long delay, @NonNull PendingIntent pendingIntent) {
        // From API 23, the exact idle-allowed call keeps alarms firing in Doze. A delay of 30
        // fires at the current wall-clock time plus 30000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(delay),
                    pendingIntent
            );
        } else {
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(delay),
                    pendingIntent
            );
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private PendingIntent pendingIntent(@NonNull Context context) {
        final Intent intent = new Intent(getAction(context));
        intent.setPackage(context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with the same action gives an equal PendingIntent on every call, so
            // each new alarm replaces the pending one.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @NonNull
    private String getAction(@NonNull Context context) {
        return context.getPackageName() + ".wireguard.update";
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Only runs the ping; the next alarm comes from the finish callback.
        pingJob.execute();
    }

    @Override
    public void cancel() {
        LOGGER.info("Stop pinger");
        try {
            // This throws if the receiver is not registered, and catching it lets pingJob.cancel
            // still run.
            context.unregisterReceiver(this);
        } catch (Throwable t) {
            LOGGER.error(t);
        }
        pingJob.cancel();
    }
}
