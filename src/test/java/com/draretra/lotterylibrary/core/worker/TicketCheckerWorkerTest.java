/*
 * Checks that TicketCheckerWorker notifies about a ticket that is about to end, and only once. Two
 * Friday tickets that started four weeks ago are saved, one ending tomorrow and one in five weeks.
 * The worker runs synchronously with input data giving the activity to launch, the icon, colour
 * and launcher resources, a two-day count and the lottery's id and code. After the first run
 * exactly one notification is expected, with the single-ticket text and the alert channel. A
 * second run after cancelling all notifications must post none.
 */
package com.draretra.lotterylibrary.core.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TestDatabase;
import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.Weekday;
import app.ticket.db.TicketDao;
import com.draretra.calvoro.R;
import lottery.Lottery;

@RunWith(RobolectricTestRunner.class)
public class TicketCheckerWorkerTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    /**
     * The start date is four weeks back, so only the end date tells the two saved tickets apart.
     */
    private static void saveTicket(SQLiteDatabase db, LocalDate end) {
        Draw ticket = new Draw(LOTTERY, -1);
        ticket.setStartDate(LocalDate.now().minusWeeks(4));
        ticket.setEndDate(end);
        ticket.addSlot(new DrawSlot(Weekday.FRIDAY));
        new TicketDao(db).insert(ticket);
    }

    /**
     * Builds WorkerParameters by hand and calls doWork directly, so the worker runs on the calling
     * thread without a WorkManager.
     */
    private static ListenableWorker.Result work(Context context) {
        Data input = new Data.Builder()
                .putString("IntentActivityToLaunch", "android.app.Activity")
                .putInt("IntentSmallIconId", R.drawable.ic_app_notification)
                .putInt("IntentLauncherId", R.mipmap.ic_launcher)
                .putInt("IntentNotificationColorId", R.color.notificationColor)
                .putInt("IntentDaysBeforeCount", 2)
                .putInt("IntentLotteryKeyID", LOTTERY.getId())
                .putString("IntentLotteryKeyCode", LOTTERY.getCode()).build();
        // Runnable::run as the task executor runs any task the worker submits at once on the same
        // thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new TicketCheckerWorker(context, parameters).doWork();
    }

    @Test
    public void notifiesOnceAboutTheTicketThatEndsSoon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = TestDatabase.open();
        // With a two-day count, the ticket ending in one day is the one expected to notify; the
        // one ending in five weeks is not.
        saveTicket(db, LocalDate.now().plusDays(1));
        saveTicket(db, LocalDate.now().plusWeeks(5));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        assertEquals(ListenableWorker.Result.success(), work(context));

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Reads the notification posted under id 500, the id the worker uses here.
        Notification notification = shadowOf(manager).getNotification(500);
        assertEquals(context.getString(R.string.ticket_alert_single), shadowOf(notification).getContentText());
        assertEquals(context.getString(R.string.ticket_alert_channel_id), notification.getChannelId());
        // The ticket is marked alerted: the next check stays silent.
        manager.cancelAll();
        assertEquals(ListenableWorker.Result.success(), work(context));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
