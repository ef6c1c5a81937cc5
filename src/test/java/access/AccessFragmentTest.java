/*
 * Robolectric test of the statistics buttons on the home pager's third page. It forces the country
 * to Finland and clears sticky EventBus events before launching MainActivity. It then checks the
 * button state before a rewarded ad, after the reward is paid and the tab resumes, and after the
 * stored access time is moved into the past. tearDown closes the launched screens, so no activity
 * carries over to another test.
 */
package access;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.Screens;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.country.CountryDetector;
import calvoro.currency.EuroCountry;

@RunWith(RobolectricTestRunner.class)
public class AccessFragmentTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Runs everything queued on the main looper so posted UI work happens before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With access, btnJackpot is visible and btnAccesStat is gone. Without access, it is the
     * reverse. The two are checked together so exactly one is shown.
     */
    private static void assertButtons(Activity activity, boolean access) {
        assertEquals(access ? View.VISIBLE : View.GONE, activity.findViewById(R.id.btnJackpot).getVisibility());
        assertEquals(access ? View.GONE : View.VISIBLE, activity.findViewById(R.id.btnAccesStat).getVisibility());
    }

    @Test
    public void theStatsButtonsShowOnlyWhileTheAccessBoughtByARewardLasts() {
        Screens.startWorkManager();
        EventBus.getDefault().removeAllStickyEvents();
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.FINLAND);
        ActivityController<MainActivity> controller = Screens.launch(MainActivity.class, null);
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // Page index 2 is the tab that holds both buttons.
        pager.setCurrentItem(2);
        idle();
        assertButtons(main, false);

        // Sets the reward that RewardedAd hands out next, before the click that shows the ad.
        RewardedAd.nextReward = new RewardItem() { };
        main.findViewById(R.id.btnAccesStat).performClick();
        // The ad covers the app: the tab is paused when the reward is paid.
        controller.pause();
        idle();
        controller.resume();
        idle();
        assertButtons(main, true);

        // The access time is set to one second ago, so the access has already ended.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putLong(main.getString(R.string.date_free_access_stats), System.currentTimeMillis() - 1000).apply();
        // Switching away and back makes the tab show again and re-read the preference, which the
        // last assertion needs.
        pager.setCurrentItem(0);
        pager.setCurrentItem(2);
        idle();
        assertButtons(main, false);
    }
}
