package grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import org.robolectric.RuntimeEnvironment;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.presentation.view.number.NumberSelectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.changes2.GridAction;
import app.changes2.GridEvent;
import app.lottery.Coupon;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // the tutorial overlay is another test's subject
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.param_tutorial_save_grid_done), true).apply();
        EventBus.getDefault().removeAllStickyEvents();
        // the app leaves WorkManager to its manifest initializer, which a test run does not start
        try {
            WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyDone) {
            // kept from an earlier test in this JVM
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showDefaultGridFragment();
        ShadowLooper.idleMainLooper();
    }

    private GridFragment grid() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
        return (GridFragment) fragment;
    }

    private void tap(NumberType type, int... numbers) {
        for (int n : numbers) {
            EventBus.getDefault().post(new NumberSelectionEvent(NumberSelectionEvent.EventType.SELECT, type, (short) n));
        }
    }

    @Test
    public void savesAPickedGridAndRefusesAnIncompleteOne() {
        tap(NumberType.NORMAL, 3, 14, 25, 36);
        tap(NumberType.SPECIAL, 2, 11);
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        assertNull(EventBus.getDefault().getStickyEvent(GridEvent.class));

        tap(NumberType.NORMAL, 47);
        // a second tap on a number deselects it, a third selects it again
        tap(NumberType.SPECIAL, 11, 11);
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        ShadowLooper.idleMainLooper();

        GridEvent event = EventBus.getDefault().getStickyEvent(GridEvent.class);
        assertEquals(GridAction.NEW, event.getType());
        Coupon saved = event.getGrid();
        assertEquals(7, saved.getLines().size());
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment) instanceof GridFragment);
    }

    @Test
    public void generatesARandomFivePlusTwoGrid() {
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_generate_grid));
        ShadowLooper.idleMainLooper();
        assertTrue(grid().isVisible());
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        GridEvent event = EventBus.getDefault().getStickyEvent(GridEvent.class);
        assertEquals(7, event.getGrid().getLines().size());
    }
}
