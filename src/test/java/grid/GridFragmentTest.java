/*
 * Drives the grid screen of MainActivity under Robolectric. setUp starts the activity through
 * Screens, shows the default grid fragment and idles the main looper, and tearDown finishes the
 * screens. Numbers are picked by posting NumberSelectionEvents on the default bus, and saving and
 * generating go through the fragment's menu. The saved grid is read from the sticky GridEvent. The
 * tests cover refusing an incomplete grid, saving a complete one, generating a grid from the
 * dialog's seek bar and reopening that dialog.
 */
package grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.presentation.view.number.NumberSelectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.changes.GridAction;
import app.changes.GridEvent;
import app.lottery.Coupon;
import model.NumberType;
import tutorial.Screens;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Screens.start();
        activity.showDefaultGridFragment();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        Screens.finish();
    }

    /**
     * The cast fails with a ClassCastException if the main content slot holds any other fragment.
     */
    private GridFragment grid() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
        return (GridFragment) fragment;
    }

    /**
     * Each value is posted as a separate SELECT event, so repeated values toggle the same ball in
     * turn.
     */
    private void tap(NumberType type, int... numbers) {
        for (int n : numbers) {
            EventBus.getDefault().post(new NumberSelectionEvent(NumberSelectionEvent.EventType.SELECT, type, (short) n));
        }
    }

    @Test
    public void savesAPickedGridAndRefusesAnIncompleteOne() throws Exception {
        tap(NumberType.NORMAL, 3, 14, 25, 36);
        tap(NumberType.SPECIAL, 2, 11);
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        // Four numbers and two stars are not enough to save, so no GridEvent is posted.
        assertNull(EventBus.getDefault().getStickyEvent(GridEvent.class));

        // Adding 47 gives five numbers; with stars 2 and 11 left selected, the saved grid has 5 +
        // 2 = 7 lines.
        tap(NumberType.NORMAL, 47);
        // a second tap on a number deselects it, a third selects it again
        tap(NumberType.SPECIAL, 11, 11);
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        ShadowLooper.idleMainLooper();

        GridEvent event = EventBus.getDefault().getStickyEvent(GridEvent.class);
        assertEquals(GridAction.NEW, event.getType());
        Coupon saved = event.getGrid();
        assertEquals(7, saved.getLines().size());
        // A successful save replaces the grid fragment in the main content slot.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment) instanceof GridFragment);
    }

    @Test
    public void generatesARandomGridWithTheCountsPickedInTheDialog() throws Exception {
        // Germany picks the counts in the dialog
        generateSixNumbersAndTwoStars();
        // a grid filled at once shows the system-play label as a tapped one does
        assertEquals(activity.getString(R.string.lbl_system_play, 6, 2),
                ((TextView) grid().requireView().findViewById(R.id.txtGridSystem)).getText().toString());
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        GridEvent event = EventBus.getDefault().getStickyEvent(GridEvent.class);
        // Six numbers plus two stars give the 8 saved lines.
        assertEquals(8, event.getGrid().getLines().size());
    }

    @Test
    public void theGenerateDialogReopensShowingTheCountsItWillSend() throws Exception {
        generateSixNumbersAndTwoStars();
        // opened again on the 6 numbers picked, which OK sends unless a bar moves
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_generate_grid));
        GenerateGridDialogFragment dialog = Screens.shown(activity, GenerateGridDialogFragment.class);
        assertEquals("6", ((TextView) dialog.requireView().findViewById(R.id.lblNormalNumberCount)).getText().toString());
        // Progress 1 is the step the label shows as 6 numbers, so the reopened dialog keeps the
        // last pick.
        assertEquals(1, ((SeekBar) dialog.requireView().findViewById(R.id.sbNormalNumber)).getProgress());
    }

    private void generateSixNumbersAndTwoStars() throws Exception {
        grid().onOptionsItemSelected(new RoboMenuItem(R.id.menu_generate_grid));
        GenerateGridDialogFragment dialog = Screens.shown(activity, GenerateGridDialogFragment.class);
        ((SeekBar) dialog.requireView().findViewById(R.id.sbNormalNumber)).setProgress(1);
        dialog.requireView().findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
    }
}
