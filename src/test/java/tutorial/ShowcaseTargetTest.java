/*
 * Checks the first-visit save tutorial of GridFragment. After Screens.start, the save-grid flag is
 * cleared again, the grid screen is opened and its ShowcaseView is read from the private field
 * tutorial. Once the overlay shows, pressing save must set the flag, post no sticky GridEvent and
 * dismiss the overlay.
 */
package tutorial;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.changes.GridEvent;
import com.github.amlcurran.showcaseview.ShowcaseView;
import org.robolectric.util.ReflectionHelpers;
import grid.GridFragment;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTargetTest {

    @After
    public void tearDown() {
        Screens.finish();
    }

    @Test
    public void theFirstGridVisitShowsTheSaveTutorialAndTheFirstSaveOnlyClosesIt() throws Exception {
        MainActivity activity = Screens.start();
        Context context = activity;
        // The flag is cleared only after start, because start sets every tutorial flag to true.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.param_tutorial_save_grid_done), false).apply();
        activity.showDefaultGridFragment();
        GridFragment grid = Screens.shown(activity, GridFragment.class);

        ShowcaseView overlay = ReflectionHelpers.getField(grid, "tutorial");
        Screens.waitFor(overlay::isShowing);
        grid.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        // No sticky GridEvent means this first save press only closed the tutorial and did not
        // save a grid.
        assertNull(EventBus.getDefault().getStickyEvent(GridEvent.class));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.param_tutorial_save_grid_done), false));
        Screens.waitFor(() -> !overlay.isShowing());
    }
}
