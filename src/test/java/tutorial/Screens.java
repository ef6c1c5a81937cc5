/*
 * Shared helpers for Robolectric screen tests that keep one ActivityController for MainActivity in
 * a static field. start opens the test database, marks the four tutorials done, makes sure a
 * country is set, clears sticky EventBus events, calls the app's startWorkManager and builds the
 * activity. finish tears that activity down and must run after each test, as the test classes do
 * in @After. shown and waitFor run the main looper so that fragment transactions and loader
 * results take effect.
 */
package tutorial;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.country.CountryDetector;
import app.db.TestDatabase;
import calvoro.currency.EuroCountry;

/**
 * Starts MainActivity for the screen tests, with the tutorials marked done.
 */
public final class Screens {
    /**
     * Holds a single activity at a time. start overwrites it without ending the previous one, so
     * each start needs a matching finish.
     */
    private static ActivityController<MainActivity> controller;

    private Screens() {
    }

    public static MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a fresh helper on this test's database file
        TestDatabase.open();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.param_tutorial_save_grid_done), true)
                .putBoolean(context.getString(R.string.param_tutorial_save_ticket_done), true)
                .putBoolean(context.getString(R.string.param_tutorial_draw_done), true)
                .putBoolean(context.getString(R.string.param_tutorial_stats_done), true)
                .apply();
        CountryDetector country = new CountryDetector(context);
        if (country.getCountry() == EuroCountry.UNKNOWN) {
            // the country chooser runs before MainActivity
            country.setCountry(EuroCountry.GERMANY);
        }
        // Sticky events left by an earlier test could otherwise reach the new activity's sticky
        // subscribers when they register.
        EventBus.getDefault().removeAllStickyEvents();
        com.draretra.calvoro.presentation.globalActivity.Screens.startWorkManager();
        // setup takes the activity through create, start, post-create, resume and visible, so it
        // is fully shown on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the activity, so its screens leave the shared event bus. */
    public static void finish() {
        // Does nothing when start never ran or finish already ran. Either way the sticky events
        // are still cleared.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** What a full-screen ad does to the activity below it. */
    public static void pauseAndResume() {
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; loaders finish on a worker thread. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time, because the awaited work runs on another
        // thread. Between checks the main looper is idled to deliver posted results, and the
        // thread sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit before the search.
        ShadowLooper.idleMainLooper();
        return (T) find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first, in each manager's fragment order, and also descends into the child
     * managers of fragments of other types. It returns the first added match, or null when there
     * is none.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return fragment;
            }
            Fragment child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
