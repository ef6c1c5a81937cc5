package rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;

import org.joda.time.DateTime;

/**
 * Throttle of the enjoy-app prompt, kept in the default preferences as the time from which it may
 * be shown again: first 3 days after the first check, then 7 days after each showing, and 120 days
 * after an answer.
 */
public final class RatingPrompt {

    private static final int FIRST_DELAY_DAYS = 3;
    private static final int SHOWN_DELAY_DAYS = 7;
    private static final int ANSWERED_DELAY_DAYS = 120;

    private RatingPrompt() {
    }

    public static boolean isGoodTime(Context context) {
        long nextAsk = prefs(context).getLong(context.getString(R.string.param_rating_next_ask), 0);
        // 0 means the prompt was never checked: the first call only schedules the first showing
        // and returns false.
        if (nextAsk == 0) {
            postpone(context, FIRST_DELAY_DAYS);
            return false;
        }
        // Example: a first check on day 0 allows the prompt from day 3. Showing it on day 3 blocks
        // it until day 10.
        if (DateTime.now().getMillis() < nextAsk) {
            return false;
        }
        // Checking also records the showing, so a second call within 7 days returns false.
        postpone(context, SHOWN_DELAY_DAYS);
        return true;
    }

    public static void reset(Context context) {
        // After an answer the next prompt is pushed back 120 days.
        postpone(context, ANSWERED_DELAY_DAYS);
    }

    private static void postpone(Context context, int days) {
        prefs(context).edit().putLong(context.getString(R.string.param_rating_next_ask),
                DateTime.now().plusDays(days).getMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
