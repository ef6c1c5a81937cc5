/*
 * Receives push messages and acts on the "type" field of their data map. Jackpot, draw, app-update
 * and custom messages get a notification channel, set some preference flags and may post a
 * notification. Whether a notification is posted depends on user preferences and on the message
 * fields. A fix_draw message only writes preference flags that request a data delete and refresh.
 * All notifications go through buildNotification, which picks a tap action from the message. Each
 * message type uses one fixed notification id, so a newer notification of a type replaces the
 * older one. A new messaging token is saved locally and handed to a background worker for
 * registration.
 */
package com.draretra.calvoro.background.firebaseCloudMessaging;


import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.draretra.calvoro.R;
import com.draretra.calvoro.background.worker.TokenRegistrationWorker;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import converter.DateConverter;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class FirebaseListenerService extends FirebaseMessagingService {

    /**
     * Set at the start of each onMessageReceived; ensureNotificationChannel and sendNotification
     * dereference it, so they must only run after that assignment.
     */
    private NotificationManager notificationManager = null;

    /**
     * Flags of 0 give a pending intent without FLAG_IMMUTABLE; callers use this only below Android
     * 6.0, where that flag does not exist.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private PendingIntent createMutableActivityPendingIntent(Intent intent) {
        return PendingIntent.getActivity(this.getBaseContext(), 0, intent, 0);
    }

    /**
     * Used from Android 6.0 onward, where FLAG_IMMUTABLE is available; both helpers use request
     * code 0.
     */
    private PendingIntent createImmutableActivityPendingIntent(Intent intent) {
        return PendingIntent.getActivity(this.getBaseContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the delete flag together with the first date to delete, stored as a long via
     * DateConverter, in one editor and commits with apply, so readers see both values or neither
     * once written.
     */
    private void storeForceDrawDeleteFlags(SharedPreferences preferences, LocalDate drawFromDate) {
        try {
            SharedPreferences.Editor spEditor = preferences.edit();
            spEditor.putBoolean(getString(R.string.param_force_draw_delete_for_fix), true);
            spEditor.putLong(getString(R.string.param_force_draw_delete_for_fix_from_date), DateConverter.toStoredValue(drawFromDate));
            spEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Marks both draw results and statistics as needing a refresh on the next read of these
     * preferences.
     */
    private void storeForceRefreshFlags(SharedPreferences preferences) {
        try {
            SharedPreferences.Editor spEditor = preferences.edit();
            spEditor.putBoolean(getString(R.string.param_force_draw_result_refresh), true);
            spEditor.putBoolean(getString(R.string.param_force_stats_refresh), true);
            spEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Picks the content string whose formatting matches the currency; only the six codes listed
     * get their own string, and every other code, for example "EUR" or "PLN", falls to the euro
     * version.
     */
    private int getJackpotContentResource(Currency currency) {
        switch (currency.getCurrencyCode()) {
            case "CZK": return R.string.alert_jackpot_content_czk;
            case "DKK": return R.string.alert_jackpot_content_dkk;
            case "HRK": return R.string.alert_jackpot_content_hrk;
            case "ISK": return R.string.alert_jackpot_content_isk;
            case "NOK": return R.string.alert_jackpot_content_nok;
            case "SEK": return R.string.alert_jackpot_content_sek;
            default: return R.string.alert_jackpot_content_eur;
        }
    }

    /**
     * Returns the channel id string for the notification builder on every Android version; on
     * Android 8+ it also creates the channel when it is missing.
     */
    private String ensureNotificationChannel(int channelId, int channelNameId) {
        String id_channel = getResources().getString(channelId);
        String nom_channel = getResources().getString(channelNameId);

        // La création d'un NotificationChannel ne se fait que sur Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = notificationManager.getNotificationChannel(id_channel);
            // Le notification channel existe déjà, on ne fait rien
            if (chan != null) return id_channel;

            // High importance lets the notification make sound and appear as a heads-up on Android
            // 8+, where channel importance replaces builder priority.
            NotificationChannel channel = new NotificationChannel(id_channel, nom_channel, NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        return id_channel;
    }

    private void handleJackpot(Map<String, String> data) {
        // Fixed id 1000 for jackpot alerts, so a new jackpot notification replaces the previous
        // one instead of stacking.
        int identifiant_notification = 1000;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The refresh flags are written for every jackpot message, before and regardless of
        // whether the threshold check below posts an alert.
        storeForceRefreshFlags(preferences);

        BigDecimal amount = BigDecimal.ZERO;
        // A missing amount stays zero; a value that is not a decimal number throws
        // NumberFormatException, which onMessageReceived catches and records.
        if (data.containsKey("amount")) amount = new BigDecimal(data.get("amount").toString());

        BigDecimal alertAmount = new BigDecimal(preferences.getString(getString(R.string.param_alert_jackpot_amount), "0"));
        // Alerts when the saved threshold is non-negative and not above the amount; with the
        // default "0", any amount of 0 or more alerts, and a threshold of 150000000 against an
        // amount of 125000000 does not.
        if (alertAmount.compareTo(BigDecimal.ZERO) >= 0 && alertAmount.compareTo(amount) <= 0) {
            data.get("lottery_code").toString();
            // An unknown currency code throws IllegalArgumentException, and a missing one throws
            // NullPointerException; either ends this handler without a notification.
            Currency currency = Currency.getInstance(data.get("currency").toString());

            // The amount is shown in millions: 125000000 becomes 125 and 2500000 becomes 2.5;
            // dividing by a power of ten always gives an exact decimal, so BigDecimal.divide does
            // not throw here.
            sendSimpleNotification(identifiant_notification,
                    getString(R.string.alert_jackpot_title),
                    getString(getJackpotContentResource(currency), amount.divide(new BigDecimal("1000000"))),
                    R.string.jackpot_notification_channel_id);
        }
    }

    private void handleDrawResult(Map<String, String> data) {
        int identifiant_notification = 1100;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // All four alert preferences default to true, so a user who never opened settings gets
        // every draw alert.
        boolean resultat = preferences.getBoolean(getString(R.string.param_alert_new_draw), true);
        boolean gain = preferences.getBoolean(getString(R.string.param_alert_new_prize), true);
        boolean alerteMardi = preferences.getBoolean(getString(R.string.param_alert_tuesday_draw), true);
        boolean alerteVendredi = preferences.getBoolean(getString(R.string.param_alert_friday_draw), true);
        storeForceRefreshFlags(preferences);

        // When both result and prize alerts are off, the message is dropped after the refresh
        // flags are set and its fields are never parsed.
        if (resultat || gain) {
            data.get("lottery_code").toString();
            String drawResult = data.get("draw_result").toString();

            String drawDateStr = data.get("draw_date").toString();
            // Expects year-month-day joined by hyphens; fewer than three parts or non-numeric
            // parts throw, and onMessageReceived catches and records the exception.
            String[] drawDateParts = drawDateStr.split("-");
            LocalDate drawDate = new LocalDate(
                    Integer.valueOf(drawDateParts[0]),
                    Integer.valueOf(drawDateParts[1]),
                    Integer.valueOf(drawDateParts[2]));

            String title = "";
            String content = "";
            boolean displayAlert = false;

            // Only "FULL" and "PARTIAL" produce an alert: FULL uses the winnings texts and PARTIAL
            // the plain result texts; any other value leaves displayAlert false.
            if (drawResult.equals("FULL")) {
                title = getString(R.string.alert_new_draw_results_winnings_title);
                content = getString(R.string.alert_new_draw_results_winnings_content);
                displayAlert = true;
            } else if(drawResult.equals("PARTIAL")) {
                title = getString(R.string.alert_new_draw_results_title);
                content = getString(R.string.alert_new_draw_results_content);
                displayAlert = true;
            }
            if (displayAlert) {
                // Each result kind has its own switch: FULL needs the prize preference and PARTIAL
                // the result preference, so a FULL message with only result alerts enabled posts
                // nothing.
                if ((drawResult.equals("FULL") && gain) || (drawResult.equals("PARTIAL") && resultat)) {
                    // Tuesday and Friday draws are also gated by their own day preference; a draw
                    // on any other day posts as soon as the check above passes.
                    if (drawDate.getDayOfWeek() == DateTimeConstants.TUESDAY || drawDate.getDayOfWeek() == DateTimeConstants.FRIDAY) {
                        if ((drawDate.getDayOfWeek() == DateTimeConstants.TUESDAY && alerteMardi) || (drawDate.getDayOfWeek() == DateTimeConstants.FRIDAY && alerteVendredi)) {
                            sendSimpleNotification(identifiant_notification, title, content, R.string.resultat_notification_channel_id);
                        }
                    } else {
                        sendSimpleNotification(identifiant_notification, title, content, R.string.resultat_notification_channel_id);
                    }
                }
            }
        }
    }

    private void handleAppUpdate(Map<String, String> data) {
        int identifiant_notification = 1300;

        // A missing reference stays 0 and a non-numeric one throws NumberFormatException, which is
        // caught and recorded by the caller.
        int reference = 0;
        if (data.containsKey("build_number_reference")) reference = Integer.parseInt(data.get("build_number_reference").toString());
        String operande = "";
        if (data.containsKey("build_compare_operande")) operande = data.get("build_compare_operande").toString();
        // 30 is the build number of this version
        boolean envoyer = false;
        // Compares this build (30) against the reference: "<" posts when 30 is lower, for example
        // reference 31; ">" posts when 30 is higher; "=" posts on equality; an empty or unknown
        // operand posts nothing.
        switch (operande) {
            case "<":
                if (30 < reference) envoyer = true;
                break;
            case ">":
                if (30 > reference) envoyer = true;
                break;
            case "=":
                if (30 == reference) envoyer = true;
                break;
        }

        String title = "";
        String content = "";
        String action = "";
        String value = "";
        // Missing text fields stay empty strings, and the badge count is 0 for this notification.
        if (envoyer) {
            if (data.containsKey("title")) title = data.get("title").toString();
            if (data.containsKey("content")) content = data.get("content").toString();
            if (data.containsKey("action")) action = data.get("action").toString();
            if (data.containsKey("uri")) value = data.get("uri").toString();

            sendNotification(identifiant_notification, title, content, 0, action, value, R.string.default_notification_channel_id);
        }
    }

    /**
     * Posts unconditionally with id 1200; fields absent from the message become empty strings, and
     * an action other than "playstore" leaves the notification with no tap action.
     */
    private void handleCustomMessage(Map<String, String> data) {
        int identifiant_notification = 1200;

        String title = "";
        String content = "";
        String action = "";
        String value = "";
        if (data.containsKey("title")) title = data.get("title").toString();
        if (data.containsKey("content")) content = data.get("content").toString();
        if (data.containsKey("action")) action = data.get("action").toString();
        if (data.containsKey("uri")) value = data.get("uri").toString();

        sendNotification(identifiant_notification, title, content, 0, action, value, R.string.default_notification_channel_id);
    }

    private void handleFixDraw(Map<String, String> data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The draw_from field is required in yyyy-MM-dd form; a missing key throws
        // NullPointerException and a bad format throws, so neither flag set is written.
        LocalDate drawFromDate = LocalDate.parse(data.get("draw_from").toString(), DateTimeFormat.forPattern("yyyy-MM-dd"));
        storeForceDrawDeleteFlags(preferences, drawFromDate);
        storeForceRefreshFlags(preferences);
    }

    /**
     * Simple notifications carry a badge count of 1 and an empty action, so tapping them opens the
     * main screen.
     */
    private void sendSimpleNotification(int identifiant, String title, String content, int channelId) {
        sendNotification(identifiant, title, content, 1, "", "", channelId);
    }

    /**
     * Posting with a fixed id replaces any notification already shown under that id.
     */
    private void sendNotification(int identifiant, String title, String content, int badgeCount, String action, String value, int channelId) {
        notificationManager.notify(identifiant, buildNotification(title, content, badgeCount, action, value, channelId));
    }

    private PendingIntent createPlayStoreActionIntent(String action, String value) {
        // Only the "playstore" action builds an intent, a view intent on the given uri; any other
        // non-empty action, or a failure while building, returns null, so the notification has no
        // tap action.
        if (action.equals("playstore")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(value));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return createImmutableActivityPendingIntent(intent);
                } else {
                    return createMutableActivityPendingIntent(intent);
                }
            } catch (Exception ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Opens the main screen when tapped; returns null if building the pending intent fails.
     */
    private PendingIntent createMainActivityIntent() {
        try {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return createImmutableActivityPendingIntent(intent);
            } else {
                return createMutableActivityPendingIntent(intent);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Builds a notification that cancels itself when tapped and uses the default notification
     * sound. The full content text is shown expanded through BigTextStyle. The tap target depends
     * on whether an action string was supplied.
     */
    private Notification buildNotification(String title, String content, int badgeCount, String action, String value, int channelId) {
        String id_channel = getResources().getString(channelId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), id_channel);
        builder.setCategory(Notification.CATEGORY_ALARM);
        builder.setSmallIcon(R.drawable.ic_app_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        if(action != null && !action.equals("")) builder.setContentIntent(createPlayStoreActionIntent(action, value));
        else builder.setContentIntent(createMainActivityIntent());
        // Maximum priority only affects Android versions before 8; from 8 on, the channel
        // importance set in ensureNotificationChannel takes its place.
        builder.setPriority(Notification.PRIORITY_MAX);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setSound(defaultSoundUri);

        // Sets the notification's count to badgeCount: 1 from sendSimpleNotification, 0 for update
        // and custom messages.
        builder.setNumber(badgeCount);

        builder.setContentTitle(title);
        builder.setTicker(title);
        builder.setContentText(content);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        builder.setColor(ContextCompat.getColor(this, R.color.notificationColor));

        return builder.build();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Must come first: every handler and the notification helpers read this field.
        notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Map<String, String> data = remoteMessage.getData();

        String type = "";
        // A missing type stays empty and matches no case, so the message is ignored.
        if (data.containsKey("type")) type = data.get("type").toString();
        try {
            switch (type) {
                case "jackpot":
                    ensureNotificationChannel(R.string.jackpot_notification_channel_id, R.string.jackpot_notification_channel_description);
                    handleJackpot(data);
                    break;
                case "draw":
                    ensureNotificationChannel(R.string.resultat_notification_channel_id, R.string.resultat_notification_channel_description);
                    handleDrawResult(data);
                    break;
                case "app_update":
                    ensureNotificationChannel(R.string.default_notification_channel_id, R.string.default_notification_channel_description);
                    handleAppUpdate(data);
                    break;
                case "custom":
                    ensureNotificationChannel(R.string.default_notification_channel_id, R.string.default_notification_channel_description);
                    handleCustomMessage(data);
                    break;
                // No channel is created because this type only writes preferences and posts no
                // notification.
                case "fix_draw":
                    handleFixDraw(data);
                    break;
            }
        } catch (Exception ex) {
            if (ex.getMessage() != null) ex.getMessage();
            // Any exception thrown by a handler stops processing of this message and is reported
            // to Crashlytics without being rethrown.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Saves the token to the non-backed-up preference file, then enqueues one unique
        // registration work item. With ExistingWorkPolicy.KEEP, a new request is dropped while
        // work under the same name is still pending or running.
        super.onNewToken(token);

        // Save the token locally
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharedPref.edit();
        spEditor.putString(getString(R.string.param_gcm_token), token);
        // apply writes asynchronously, but the in-memory preference value is updated at once, so
        // code in this process that reads the same preference file sees the new token.
        spEditor.apply();

        // Register the token through a unique worker
        WorkManager.getInstance(this).enqueueUniqueWork("TokenRegistrationWorkerName", ExistingWorkPolicy.KEEP, TokenRegistrationWorker.createWorkRequest());
    }

}
