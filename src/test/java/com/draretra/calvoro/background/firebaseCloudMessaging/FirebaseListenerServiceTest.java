/*
 * Feeds jackpot messages straight into `FirebaseListenerService.onMessageReceived` under
 * Robolectric and checks what follows. `setUp` stores a 50 000 000 alert threshold before each
 * test. A jackpot above the threshold must post notification 1000 on the jackpot channel and set
 * the draw-result refresh flag. One below it must post nothing and set only the stats refresh
 * flag.
 */
package com.draretra.calvoro.background.firebaseCloudMessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.draretra.calvoro.R;

@RunWith(RobolectricTestRunner.class)
public class FirebaseListenerServiceTest {
    private Context context;
    private SharedPreferences preferences;
    private NotificationManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The user asked to be told of jackpots from 50 million on.
        preferences.edit().putString(context.getString(R.string.param_alert_jackpot_amount), "50000000").commit();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a fresh created service for each message and passes it a `RemoteMessage` carrying
     * type, amount, currency and lottery code as string data, so no Firebase delivery is involved.
     */
    private void receiveJackpot(String amount) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "jackpot");
        data.put("amount", amount);
        data.put("currency", "EUR");
        data.put("lottery_code", "CALVORO");
        Robolectric.buildService(FirebaseListenerService.class).create().get().onMessageReceived(new RemoteMessage("backend", data));
    }

    @Test
    public void jackpotOverTheThresholdIsNotified() {
        receiveJackpot("60000000");

        // 60 000 000 EUR is expected to appear as "60" in the EUR alert text, which is read back
        // from the shadowed notification with id 1000.
        assertEquals(context.getString(R.string.alert_jackpot_content_eur, "60"),
                shadowOf(shadowOf(manager).getNotification(1000)).getContentText());
        assertEquals(context.getString(R.string.jackpot_notification_channel_id), shadowOf(manager).getNotification(1000).getChannelId());
        // The flag is read with a false default, so the test passes only if the service wrote
        // true.
        assertTrue(preferences.getBoolean(context.getString(R.string.param_force_draw_result_refresh), false));
    }

    @Test
    public void jackpotUnderTheThresholdOnlyAsksForARefresh() {
        // 40 000 000 is under the stored 50 000 000 threshold, so no notification may appear, yet
        // the stats refresh flag must still be set.
        receiveJackpot("40000000");

        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertTrue(preferences.getBoolean(context.getString(R.string.param_force_stats_refresh), false));
    }
}
