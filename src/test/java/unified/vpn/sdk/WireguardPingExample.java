/*
 * Prints rather than asserts: the data source succeeds at once, so each fired alarm pings,
 * completes and schedules the next one.
 */
package unified.vpn.sdk;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

// Does the SDK core's part: starts a ping job, fires three alarms, cancels it.
@RunWith(RobolectricTestRunner.class)
public class WireguardPingExample {
    @Test
    public void run() {
        // Sends android.util.Log output to standard output so log lines appear beside the printed
        // pings.
        ShadowLog.stream = System.out;
        final Context context = RuntimeEnvironment.getApplication();
        final Job job = new WireguardAlarmManagerPingJobFactory().startPingJob(context, (c, r, callback) -> {
            System.out.println("ping");
            callback.onComplete(null);
        }, new VpnServiceCredentials(), new WireguardConnectConfig(30, 5), System.out::println);
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 3; i++) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // Idling the main looper lets the fired alarm's ping run before the next alarm is
            // peeked.
            shadowOf(context.getMainLooper()).idle();
        }
        job.cancel();
    }
}
