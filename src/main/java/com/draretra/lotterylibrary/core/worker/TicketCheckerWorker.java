/*
 * A WorkManager job that asks the ticket DAO for one lottery's alerts due by today plus a day
 * window. If there are any, it posts a single notification and marks those tickets as alerted. All
 * settings come from the input data: the lottery id and code, the day window, the icons, color,
 * title, notification id, and the activity class to open on tap. doWork runs the steps in order:
 * load the tickets, make sure the channel exists, build and post the notification, then mark the
 * tickets. It retries on exceptions and fails once three attempts have been made.
 */
package com.draretra.lotterylibrary.core.worker;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.db.DatabaseHelper;

import lottery.Lottery;

import com.draretra.calvoro.R;

import app.lottery.Draw;

import app.ticket.db.TicketDao;

import java.util.List;

import org.joda.time.LocalDate;

public class TicketCheckerWorker extends Worker {

    private Context context;

    public TicketCheckerWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    /**
     * Missing icon ids default to 0, and a color id of 0 leaves the color unset. A non-empty
     * custom title replaces the default string for both the title and the ticker. The body text
     * depends only on whether there is one ticket or several.
     */
    private Notification buildNotification(List<Draw> tickets, String channelId) {
        int largeIconId = getInputData().getInt("IntentLauncherId", 0);
        int smallIconId = getInputData().getInt("IntentSmallIconId", 0);
        int colorId = getInputData().getInt("IntentNotificationColorId", 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setSmallIcon(smallIconId);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        builder.setAutoCancel(true);
        builder.setContentIntent(createContentIntent());
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setSound(RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (colorId != 0) {
            builder.setColor(ContextCompat.getColor(context, colorId));
        }
        String customTitle = getInputData().getString("IntentNotificationTitle");

        if (customTitle != null && !customTitle.isEmpty()) {
            builder.setContentTitle(customTitle);
            builder.setTicker(customTitle);
        } else {
            String title = context.getResources().getString(R.string.ticket_alert_title);
            builder.setContentTitle(title);
            builder.setTicker(title);
        }
        if (tickets.size() == 1) {
            builder.setContentText(context.getResources().getString(R.string.ticket_alert_single));
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(context.getResources().getString(R.string.ticket_alert_single)));
        } else {
            builder.setContentText(context.getResources().getString(R.string.ticket_alert_multiple));
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(context.getResources().getString(R.string.ticket_alert_multiple)));
        }
        return builder.build();
    }

    /**
     * Returns the channel id on every API level. The channel itself is created only on Android O
     * and later, and only when no channel with that id exists yet.
     */
    private String createChannel(NotificationManager manager) {
        String channelId = context.getResources().getString(R.string.ticket_alert_channel_id);
        String channelName = context.getResources().getString(R.string.ticket_alert_channel_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(channelId)
                == null) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            manager.createNotificationChannel(mChannel);
        }
        return channelId;
    }

    /**
     * Opens the activity class named by IntentActivityToLaunch. If the name is missing or the
     * class can't be found, the exception is swallowed and null is returned, so the notification
     * has no tap action.
     */
    private PendingIntent createContentIntent() {
        try {
            String className = getInputData().getString("IntentActivityToLaunch");
            Intent intent = new Intent(context, Class.forName(className));
            // FLAG_IMMUTABLE exists from API 23 on, so older levels fall back to flags 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getImmutableActivityIntent(intent);
            } else {
                return getActivityIntent(intent);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private PendingIntent getActivityIntent(Intent intent) {
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    private PendingIntent getImmutableActivityIntent(Intent intent) {
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private void markNotified(List<Draw> tickets) {
        SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        TicketDao dao = new TicketDao(db);
        dao.markAlerted(tickets);
    }

    /**
     * The lottery id defaults to -1 and the window to 2 days. With the default window, a run on a
     * Monday passes a Wednesday cutoff.
     */
    private List<Draw> loadExpiringTickets() {
        int keyId = getInputData().getInt("IntentLotteryKeyID", -1);
        String keyCode = getInputData().getString("IntentLotteryKeyCode");
        Lottery lottery = new Lottery((short) keyId, keyCode);
        int expiringInDays = getInputData().getInt("IntentDaysBeforeCount", 2);
        SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        TicketDao dao = new TicketDao(db);
        LocalDate fromDate = LocalDate.now();
        LocalDate toDate = fromDate.plusDays(expiringInDays);
        return dao.loadAlertsDue(lottery, toDate);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // getRunAttemptCount starts at 0, so attempts 0, 1 and 2 do the work, and any later
            // run returns failure without retrying.
            if (getRunAttemptCount() < 3) {
                List<Draw> tickets = loadExpiringTickets();
                if (tickets.size() > 0) {
                    NotificationManager mNotifyMgr =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    String channelId = createChannel(mNotifyMgr);
                    Notification notification = buildNotification(tickets, channelId);
                    int notificationId = getInputData().getInt("IntentNotificationId", -10);
                    // -10 marks an absent notification id, and 500 is used in its place. Posting
                    // again under the same id replaces the earlier notification.
                    mNotifyMgr.notify(notificationId == -10 ?
                                    500 : notificationId,
                            notification);
                    // Tickets are marked only after notify has returned.
                    markNotified(tickets);
                }
            } else {
                return Result.failure();
            }
        } catch (Exception e) {
            e.getMessage();
            // Any exception from the database or the notification calls asks WorkManager to run
            // the job again, within the attempt limit above.
            return Result.retry();
        }
        return Result.success();
    }
}
