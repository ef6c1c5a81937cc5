/*
 * Checks that subscribing arms one daily repeating alarm, even when called twice, and that the
 * alarm fires TicketCheckerAlarmReceiver. Running that receiver leaves exactly one work item under
 * the unique name TicketCheckerWorkerName. Unsubscribing removes the alarm again.
 */
package alerts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import com.draretra.calvoro.background.ticketSubscription.TicketCheckerAlarmReceiver;
import com.draretra.calvoro.presentation.globalActivity.Screens;

@RunWith(RobolectricTestRunner.class)
public class AlertSubscriptionsTest {
    @Test
    public void subscriptionArmsTheDailyTicketCheckWhichEnqueuesTheWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        AlertSubscriptions.subscribe(context);
        // The second subscribe must not add a second alarm: the count below stays 1.
        AlertSubscriptions.subscribe(context);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The intent saved in the alarm's PendingIntent is the one delivered when the alarm fires,
        // so it is passed to the receiver below.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TicketCheckerAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Set up before onReceive, since the receiver enqueues work through WorkManager.
        Screens.startWorkManager();
        new TicketCheckerAlarmReceiver().onReceive(context, fired);
        // Queried by the unique work name, so one result means the receiver enqueued exactly one
        // item under that name.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("TicketCheckerWorkerName").get();
        assertEquals(1, work.size());

        AlertSubscriptions.unsubscribe(context);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
