/*
 * Exercises `MainActivity` against a test database and the local replacement backend, with Germany
 * stored as the country. One test refreshes the draws, then changes the country and expects the
 * draw and jackpot tables emptied and the chooser opened. Another saves a ticket for the newest
 * draw and expects its winnings both in the tickets list and on a draw card. A third checks that
 * answering the enjoy prompt negatively after a ticket reload leads to the feedback dialog rather
 * than the rating one. Services the app starts run through `Screens.runStartedServices`, and the
 * views are searched by their visible labels.
 */
package com.draretra.calvoro.presentation.globalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.countryChooser.CountryChooserActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import app.db.TestDatabase;
import backend.LocalBackend;
import calvoro.currency.EuroCountry;
import refresh.TicketsReloadEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.draretra.lotterylibrary.presentation.view.number.NumberSelectionEvent;
import org.joda.time.LocalDate;
import org.robolectric.fakes.RoboMenuItem;
import grid.GridFragment;
import model.NumberType;
import ticket.ui.TicketDetailFragment;
import ui.datepicker.DateSelectedEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Both helpers are cleaned up: activities launched here and whatever the tutorial helper
        // started.
        Screens.closeAll();
        tutorial.Screens.finish();
    }
    @Rule
    public final LocalBackend backend = new LocalBackend();
    private SQLiteDatabase db;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Kept so the tests can count rows in the draw and jackpot tables directly.
        db = TestDatabase.open();
        Screens.startWorkManager();
        // Clears sticky events, so a refresh or reload event left by an earlier test cannot
        // trigger behaviour here.
        EventBus.getDefault().removeAllStickyEvents();
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.GERMANY);
    }

    /**
     * Stores the launched activity in `main` as well as returning it, because later steps use the
     * field.
     */
    private MainActivity launch() {
        main = Screens.launch(MainActivity.class, null).get();
        return main;
    }

    @Test
    public void changeCountryClearsTheDataAndReturnsToTheChooser() throws Exception {
        // The refresh item starts a service that `runStartedServices` runs against the local
        // backend. The row counts that follow confirm there is data for the country change to
        // remove.
        shadowOf(launch()).clickMenuItem(R.id.menu_refresh_draws);
        Screens.runStartedServices();
        assertTrue(DatabaseUtils.queryNumEntries(db, "draw") > 0);
        assertTrue(DatabaseUtils.queryNumEntries(db, "jackpot") > 0);

        // The draw list leaves the screen, as it does behind the menu.
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(2);
        // Idling the main looper lets the page change take effect before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.menu_change_country);
        // Runs the services the country change started. They must finish before the tables are
        // checked.
        Screens.runStartedServices();

        assertEquals(0, DatabaseUtils.queryNumEntries(db, "draw"));
        // no jackpot of the old country is left to show under the next one's currency
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "jackpot"));
        // The stored country is reset to `UNKNOWN`, and `next` asserts that the chooser is the
        // screen started.
        assertEquals(EuroCountry.UNKNOWN, new CountryDetector(main).getCountry());
        assertTrue(main.isFinishing());
        Screens.next(main, CountryChooserActivity.class);
    }

    @Test
    public void aSavedTicketShowsOnTheTicketsTabAndItsWinningsOnTheDrawCard() throws Exception {
        // This test starts through the tutorial helper's `start` instead of `launch`.
        main = tutorial.Screens.start();
        shadowOf(main).clickMenuItem(R.id.menu_refresh_draws);
        Screens.runStartedServices();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The floating button opens the ticket detail screen, which `shown` waits for and returns.
        main.findViewById(R.id.fabNewTicket).performClick();
        TicketDetailFragment ticket = tutorial.Screens.shown(main, TicketDetailFragment.class);
        // one grid of the newest draw (2020-05-05: 1 7 39 41 46 + 6 10), both draw days, from that day
        main.showDefaultGridFragment();
        GridFragment grid = tutorial.Screens.shown(main, GridFragment.class);
        // Posts one selection event per number, marking 6 and 10 as `SPECIAL` and the rest as
        // `NORMAL`. The grid thus receives 5 + 2 numbers of the newest draw.
        for (int n : new int[]{1, 7, 39, 41, 46, 6, 10}) {
            EventBus.getDefault().post(new NumberSelectionEvent(NumberSelectionEvent.EventType.SELECT,
                    n == 6 || n == 10 ? NumberType.SPECIAL : NumberType.NORMAL, (short) n));
        }
        // Saving the grid returns to the ticket detail, which is fetched again because the earlier
        // reference may no longer be the shown fragment.
        grid.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
        ticket = tutorial.Screens.shown(main, TicketDetailFragment.class);
        // Buttons are found by their visible label within the ticket's view tree.
        buttonLabelled(ticket.requireView(), main.getString(R.string.lbl_ticket_save_option)).performClick();
        buttonLabelled(ticket.requireView(), main.getString(R.string.lbl_ticket_auto_save)).performClick();
        // The tag must match the one the ticket screen expects for its start date picker.
        EventBus.getDefault().post(new DateSelectedEvent(new LocalDate(2020, 5, 5), "DatePickerFromTag"));
        ticket.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_ticket));
        Screens.runStartedServices();

        // The expected winnings as displayed, including grouping, two decimals and the euro sign.
        String winnings = "38,000,000.00 €";
        RecyclerView tickets = main.findViewById(R.id.rvTicketList);
        // Waits until the ticket list holds the saved ticket, then searches its first laid-out row
        // for the winnings label.
        tutorial.Screens.waitFor(() -> tickets.getAdapter().getItemCount() == 1);
        assertNotNull(buttonLabelled(laidOut(tickets).getChildAt(0), winnings));
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(0);
        RecyclerView draws = main.findViewById(R.id.rvDrawList);
        tutorial.Screens.waitFor(() -> buttonLabelled(laidOut(draws), winnings) != null);
    }

    /**
     * A `RecyclerView` creates its child rows only when measured and laid out. This forces an
     * exact 1000 by 3000 pixel pass, so `getChildAt` and the label search find rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void notEnjoyingTheAppAfterATicketSaveLeadsToTheFeedbackDialog() {
        // Stores 1 as the next-ask value for ratings. The test then expects the enjoy prompt to
        // appear after a ticket reload.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(RuntimeEnvironment.getApplication().getString(R.string.param_rating_next_ask), 1L).apply();
        FragmentManager fragments = launch().getSupportFragmentManager();

        // Posted as sticky, so the activity receives it even if it subscribes after the post.
        // Idling the looper then delivers it and shows the prompt.
        EventBus.getDefault().postSticky(new TicketsReloadEvent());
        shadowOf(Looper.getMainLooper()).idle();
        View enjoy = fragments.findFragmentByTag("EnjoyAppFragment").requireView();
        buttonLabelled(enjoy, main.getString(R.string.btn_enjoy_negative)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the negative answer, the feedback fragment must be present and the rating fragment
        // absent.
        assertNotNull(fragments.findFragmentByTag("AskFeedbackFragment"));
        assertNull(fragments.findFragmentByTag("AskRatingFragment"));
    }

    /**
     * Depth-first search that returns the first view whose text equals `label`, checking the view
     * itself before its children in order. It returns null when nothing matches. `contentEquals`
     * compares characters, so styled text also matches.
     */
    private static View buttonLabelled(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = buttonLabelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
