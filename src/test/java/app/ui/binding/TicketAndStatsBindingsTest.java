/*
 * Binds the ticket editor layout to a TicketDetailsState and checks what shows for a loading
 * state, an empty ticket, a ticket with a day and a grid, and a country with a joker game; it also
 * checks how the state turns a number of draws into an end date and back. A last test binds a
 * number statistics row. The context is themed with AppTheme so the layouts inflate with the app's
 * theme, and editor sets the country on a CountryDetector before building the state from it.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draretra.calvoro.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.viewmodel.stats.StatisticsItemViewModel;
import stats.NumberStat;
import calvoro.currency.EuroCountry;
import detail.TicketDetailsState;
import lottery.Lottery;
import model.DrawNumber;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class TicketAndStatsBindingsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private static final LocalDate FRIDAY = new LocalDate(2026, 12, 4);

    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TicketDetailsState editor(EuroCountry country) {
        CountryDetector detector = new CountryDetector(context);
        detector.setCountry(country);
        return new TicketDetailsState(context, detector);
    }

    @Test
    public void ticketEditorShowsWhatTheTicketNeeds() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_ticket_detail, null, false);
        FragmentTicketDetailBinding binding = FragmentTicketDetailBinding.bind(view);
        TicketDetailsState state = editor(EuroCountry.GERMANY);
        binding.setTicketState(state);
        binding.executePendingBindings();
        // Before a ticket is set the state is still loading, so the progress bar shows and the
        // third row stays hidden.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        assertEquals(View.GONE, binding.layoutRowThree.getVisibility());

        state.setTicket(new Draw(new Lottery((short) 1, "EUROJACKPOT"), -1));
        // Setting the ticket and ending the loading only reach the views on the next frame.
        state.setLoading(false);
        nextFrame();
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutRowThree.getVisibility());
        // no draw day and no grid yet: both hints show, no grid view does
        assertEquals(View.VISIBLE, binding.textTwo.getVisibility());
        assertEquals(View.VISIBLE, binding.textSix.getVisibility());
        assertEquals(View.GONE, binding.gridOne.getVisibility());
        // no joker game in Germany: the extras block and its button stay hidden
        assertEquals(View.GONE, binding.layoutFirst.getVisibility());
        assertEquals(View.GONE, binding.fabPrimary.getVisibility());
        assertEquals(View.VISIBLE, binding.fabSecondary.getVisibility());

        Coupon grid = new Coupon();
        DrawNumber number = new DrawNumber();
        number.setType(NumberType.NORMAL);
        number.setNumber((short) 12);
        grid.addLine(number);
        // Ticking Tuesday checks checkBoxOne and leaves checkBoxTwo unchecked; with a day and one
        // grid the state counts as valid.
        state.setTuesdayChecked(true);
        state.addGrid(grid);
        nextFrame();
        assertTrue(binding.checkBoxOne.isChecked());
        assertFalse(binding.checkBoxTwo.isChecked());
        assertEquals(View.GONE, binding.textTwo.getVisibility());
        assertEquals(View.GONE, binding.textSix.getVisibility());
        assertEquals(View.VISIBLE, binding.gridOne.getVisibility());
        assertEquals(View.GONE, binding.gridFive.getVisibility());
        assertTrue(state.isValid());
    }

    @Test
    public void jokerCountryShowsTheExtrasBlock() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_ticket_detail, null, false);
        FragmentTicketDetailBinding binding = FragmentTicketDetailBinding.bind(view);
        TicketDetailsState state = editor(EuroCountry.FINLAND);
        state.setTicket(new Draw(new Lottery((short) 1, "EUROJACKPOT"), -1));
        binding.setTicketState(state);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.layoutFirst.getVisibility());
        assertEquals(context.getString(R.string.lbl_draw_detail_joker_finland_header), binding.textFive.getText().toString());
        assertEquals(View.VISIBLE, binding.fabPrimary.getVisibility());
    }

    @Test
    public void numberOfDrawsSetsTheEndDate() {
        TicketDetailsState state = editor(EuroCountry.GERMANY);
        Draw ticket = new Draw(new Lottery((short) 1, "EUROJACKPOT"), -1);
        ticket.setStartDate(FRIDAY);
        state.setTicket(ticket);
        state.setTuesdayChecked(true);
        state.setFridayChecked(true);
        // Five draws from Friday 4 December end on Friday 18 December, two weeks after the start.
        state.setDrawingsCount(5);
        // Friday, Tuesday, Friday, Tuesday, Friday
        assertEquals(FRIDAY.plusWeeks(2), ticket.getEndDate());
        assertEquals(5, state.getDrawingsCount());
        // moving the start keeps the number of draws
        state.setStartDate(FRIDAY.plusDays(4));
        assertEquals(5, state.getDrawingsCount());
    }

    @Test
    public void numberOfDrawsCountsOnlyTickedDaysFromANonDrawStart() {
        TicketDetailsState state = editor(EuroCountry.GERMANY);
        Draw ticket = new Draw(new Lottery((short) 1, "EUROJACKPOT"), -1);
        ticket.setStartDate(FRIDAY.plusDays(8));
        state.setTicket(ticket);
        // Saturday 12 Dec 2026, no day ticked: no draw, and setting a number ends
        state.setDrawingsCount(3);
        // With no day ticked the count read back is 0, whatever number was set.
        assertEquals(0, state.getDrawingsCount());
        state.setTuesdayChecked(true);
        state.setFridayChecked(true);
        state.setDrawingsCount(6);
        // Tue 15, Fri 18, Tue 22, Fri 25, Tue 29, Fri 1 Jan
        assertEquals(new LocalDate(2027, 1, 1), ticket.getEndDate());
        assertEquals(6, state.getDrawingsCount());
    }

    @Test
    public void numberStatsRowShowsCountsAndShare() {
        NumberStat stat = new NumberStat();
        stat.setNumber((short) 17);
        stat.setSeenCount(3);
        stat.setLastSeen(FRIDAY);
        View view = LayoutInflater.from(context).inflate(R.layout.row_number_stat_number_item, null, false);
        ListRowBinding binding = DataBindingUtil.bind(view);
        // The row shows the number, its seen count and the share: 3 out of the 12 passed gives
        // "25.0 %".
        binding.setVariable(33, new StatisticsItemViewModel(context, stat, 12, 1));
        binding.executePendingBindings();
        assertEquals("17", binding.subtitleText.getText().toString());
        assertEquals("3", binding.labelText.getText().toString());
        assertEquals("25.0 %", binding.detailText.getText().toString());
    }
}
