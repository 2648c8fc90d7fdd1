/*
 * Robolectric tests of the alarm-based ping schedule: the data source only records each callback,
 * so a test decides when a ping completes, then fires the next alarm and checks its delay.
 */
package unified.vpn.sdk;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WireguardAlarmManagerPingJobFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final VpnServiceCredentials credentials = new VpnServiceCredentials();
    private final WireguardConnectConfig config = new WireguardConnectConfig(30, 5);
    private final List<WireguardDataSource.Callback> pings = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    /**
     * Started as a field so each test instance begins with the first alarm scheduled; the lambda
     * checks it gets the same credentials and config objects.
     */
    private final Job job = new WireguardAlarmManagerPingJobFactory().startPingJob(context, (c, r, callback) -> {
        assertTrue(c == credentials && r == config);
        pings.add(callback);
    }, credentials, config, errors::add);

    /**
     * Fires the next alarm and returns its delay in whole seconds; with a 5 second delay the
     * trigger is about 4998 ms away after a few ms pass, which rounds to 5. Idling the main looper
     * runs the resulting work before returning.
     */
    private long fire() {
        final ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        final long seconds = Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000.0);
        alarms.fireAlarm(alarm);
        shadowOf(context.getMainLooper()).idle();
        return seconds;
    }

    @Test
    public void pingsAfterDelayThenEveryInterval() {
        assertEquals(5, fire());
        // No follow-up alarm exists while the first ping is still in flight.
        assertNull(alarms.peekNextScheduledAlarm());
        pings.get(0).onComplete(null);
        assertEquals(30, fire());
    }

    @Test
    public void failedPingReachesListener() {
        fire();
        final Exception failure = new Exception();
        pings.get(0).onComplete(failure);
        assertEquals(failure, errors.get(0));
        assertEquals(30, fire());
    }

    @Test
    public void cancelStopsPings() {
        fire();
        job.cancel();
        pings.get(0).onComplete(null);
        assertNull(alarms.peekNextScheduledAlarm());
        // A refresh broadcast after cancel must not start another ping.
        context.sendBroadcast(new Intent(context.getPackageName() + ".wireguard.update"));
        shadowOf(context.getMainLooper()).idle();
        assertEquals(1, pings.size());
        job.cancel();
    }
}
