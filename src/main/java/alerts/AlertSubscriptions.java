package alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draretra.calvoro.background.ticketSubscription.TicketCheckerAlarmReceiver;

/**
 * Arms or cancels the daily alarm that fires TicketCheckerAlarmReceiver, which checks for tickets
 * whose last draw is near.
 */
public final class AlertSubscriptions {
    private AlertSubscriptions() {
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, TicketCheckerAlarmReceiver.class);
        // Request code 0 and the same target make every call yield one matching PendingIntent.
        // FLAG_UPDATE_CURRENT reuses it, and cancel finds it by that match.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Replaces any earlier alarm, so calling it on each start keeps one alarm. */
    public static void subscribe(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first check comes about half an hour after subscribing, then roughly daily. RTC does
        // not wake a sleeping device.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    public static void unsubscribe(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels only an alarm built from the same intent and request code as alarmIntent.
        alarmManager.cancel(alarmIntent(context));
    }
}
