/*
 * Inflates each bound layout of the result, draw, jackpot and odds screens, binds a view model to
 * it and reads the texts and visibilities the views end up with. bind inflates without a parent
 * and lets DataBindingUtil attach the generated binding; executePendingBindings applies the first
 * values at once, and nextFrame idles the main looper so a later observed change is rebound. draw
 * builds a draw dated on the fixed Friday, and the test for each screen then checks both the first
 * bind and, where the model is observable, the rebind after a change.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.probabilites.ProbabilitesActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import app.model.BetLine;
import app.model.Draw;
import app.odds.OddsFormatter;
import app.results.JackpotViewModel;
import app.results.TicketItem;
import app.viewmodel.draw.DrawItemViewModel;
import app.viewmodel.draw.DrawViewModel;
import app.lottery.Coupon;
import app.winning.BetResultRecord;
import databinding.DrawDetailChildWinningsBindingImpl;
import app.viewmodel.prize.BetLineViewModel;
import calvoro.currency.EuroCountry;
import format.CurrencyFormatter;
import format.DateFormatter;
import lottery.Lottery;
import model.DrawNumber;
import model.NumberType;
import pricing.Quote;

/**
 * Each bound layout family, inflated and bound as the screens do it: DataBindingUtil finds the
 * binding class through the app's mapper, a view model fills the views, and an observed change
 * rebinds them on the next frame.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Lottery lottery = new Lottery((short) 1, "EUROJACKPOT");
    private static final LocalDate FRIDAY = new LocalDate(2026, 12, 4);

    /**
     * The binding type is inferred from the caller's variable, so a wrong type for the layout only
     * fails at the assignment.
     */
    private <T extends ViewDataBinding> T bind(int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null, false);
        return DataBindingUtil.bind(view);
    }

    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first five numbers become normal numbers and any further ones special numbers, so
     * draw(…, 7, 9) gives two specials.
     */
    private Draw draw(int... numbers) {
        Draw draw = new Draw(lottery);
        draw.setDate(FRIDAY);
        for (int i = 0; i < numbers.length; i++) {
            DrawNumber number = new DrawNumber();
            number.setNumber((short) numbers[i]);
            number.setType(i < 5 ? NumberType.NORMAL : NumberType.SPECIAL);
            draw.getNumbers().add(number);
        }
        return draw;
    }

    @Test
    public void oddsScreenShowsTheOddsOfEveryRank() {
        ProbabilitesActivity activity = Robolectric.buildActivity(ProbabilitesActivity.class).setup().get();
        // The rows container sits under the ScrollView in the content view; its child 0 is the
        // toolbar and children 1 to 12 are the rank rows, rank 1 first.
        ViewGroup rows = (ViewGroup) ((ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        OddsFormatter odds = new OddsFormatter(activity);
        assertEquals(activity.getString(R.string.menu_item_odds), ((Toolbar) rows.getChildAt(0)).getTitle().toString());
        // under the title, each line gives its rank's combination and odds
        assertEquals("5 + 2 " + odds.getOddsForRank1(), line((ViewGroup) rows.getChildAt(1)));
        assertEquals("2 + 1 " + odds.getOddsForRank12(), line((ViewGroup) rows.getChildAt(12)));
    }

    /**
     * Joins the combination text and the odds text of one row with a space, matching the "5 + 2
     * odds" form asserted above.
     */
    private static String line(ViewGroup row) {
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }

    @Test
    public void drawCardShowsTheNumbersAndFollowsTheirList() {
        new CountryDetector(context).setCountry(EuroCountry.GERMANY);
        TicketItem item = new TicketItem(context, Currency.getInstance("EUR"), draw(3, 14, 25, 36, 47, 2));
        DrawNumbersBindingImpl binding = bind(R.layout.draw_item);
        binding.setVariable(6, item);
        binding.executePendingBindings();
        assertEquals("3", binding.textView4.getText().toString());
        assertEquals("47", binding.textView8.getText().toString());
        assertEquals("2", binding.textView9.getText().toString());
        // a second euro number that the draw lacks shows as 0
        assertEquals("0", binding.textView10.getText().toString());
        assertEquals(DateFormatter.formatDate(context, FRIDAY), binding.textView3.getText().toString());

        // Changing the observable number list does not update the view at once; the new value
        // shows only after the next frame.
        item.mainNumbers.set(0, (short) 9);
        nextFrame();
        assertEquals("9", binding.textView4.getText().toString());
    }

    @Test
    public void jackpotCardShowsAmountAndDateInTheCountrysCurrency() {
        new CountryDetector(context).setCountry(EuroCountry.HUNGARY);
        Quote quote = new Quote(lottery);
        quote.setAmount(new BigDecimal("120000000"));
        quote.setDate(FRIDAY);
        JackpotViewModel jackpot = new JackpotViewModel(context, Currency.getInstance("HUF"), quote);
        JackpotCardBindingImpl binding = bind(R.layout.jackpot_item);
        binding.setVariable(27, jackpot);
        binding.executePendingBindings();
        // Hungary shows the jackpot in euro
        assertEquals(CurrencyFormatter.formatPrice(context, Currency.getInstance("EUR"), quote.getAmount()),
                binding.primaryText.getText().toString());
        assertEquals(DateFormatter.formatDate(context, FRIDAY), binding.secondaryText.getText().toString());
    }

    @Test
    public void drawDetailRowsShowTheResultAndAlternatePrizeRows() {
        Draw draw = draw(5, 10, 15, 20, 25, 7);
        BetLine line = new BetLine();
        line.setRank((short) 1);
        line.setQuantity(3);
        line.setAmount(new BigDecimal("1000"));
        // The same prize line is added twice to give the list two rows, so the alternate
        // background can be checked on the second row.
        draw.getBetLines().addAll(Arrays.asList(line, line));
        DrawViewModel model = new DrawViewModel(context, EuroCountry.GERMANY, draw, Arrays.asList(), Arrays.asList("1st", "2nd"), Arrays.asList());

        StatsSummaryBinding result = bind(R.layout.draw_detail_child_result);
        result.setVariable(6, model);
        result.executePendingBindings();
        assertEquals("5", result.firstLabel.getText().toString());
        assertEquals("25", result.fifthLabel.getText().toString());
        assertEquals("7", result.sixthLabel.getText().toString());
        // The draw has a single special number, so the seventh label shows a space.
        assertEquals(" ", result.seventhLabel.getText().toString());

        int alternate = ContextCompat.getColor(context, R.color.listAlternativeColor);
        int plain = ContextCompat.getColor(context, R.color.contentBackgroundColor);
        for (int index = 0; index < 2; index++) {
            BetLineViewModel row = model.bets.get(index);
            DrawDetailChildPrizeBindingImpl prize = bind(R.layout.draw_detail_child_prize);
            prize.setVariable(37, row);
            prize.executePendingBindings();
            assertEquals(row.getLabel(), prize.firstText.getText().toString());
            assertEquals(row.getPrizeText(), prize.secondText.getText().toString());
            assertEquals(row.getAmountText(), prize.thirdText.getText().toString());
            View rowLayout = (View) prize.firstText.getParent();
            // Row 0 keeps the plain background and row 1 takes the alternate color, so rows
            // alternate starting from the plain one.
            assertEquals(index == 1 ? alternate : plain, ((ColorDrawable) rowLayout.getBackground()).getColor());
        }
    }

    /**
     * Each coupon gets the same prize, rank details "2;0;EUR" and amount 12.5; only the id
     * differs.
     */
    private static Coupon scored(long id) {
        Coupon coupon = new Coupon(id);
        BetResultRecord prize = new BetResultRecord();
        prize.setRankDetails("2;0;EUR");
        prize.setAmount(new BigDecimal("12.5"));
        coupon.setPrize(prize);
        return coupon;
    }

    @Test
    public void winningsRowShowsOneGridPerCouponOfTheTicket() {
        new CountryDetector(context).setCountry(EuroCountry.GERMANY);
        app.lottery.Draw ticket = new app.lottery.Draw(lottery, 4);
        ticket.addCoupon(scored(1));
        ticket.addCoupon(scored(2));
        ticket.setAmount(new BigDecimal("12.5"));
        DrawItemViewModel item = new DrawItemViewModel(context, EuroCountry.GERMANY, ticket, draw(5, 10, 15, 20, 25, 7, 9));
        DrawDetailChildWinningsBindingImpl binding = bind(R.layout.draw_detail_child_winnings);
        binding.setVariable(72, item);
        binding.executePendingBindings();
        assertEquals(item.getWinningsText(), binding.titleView.getText().toString());
        // With two coupons the second grid view shows and the third stays hidden.
        assertEquals(View.VISIBLE, binding.userGrid2.getVisibility());
        assertEquals(View.GONE, binding.userGrid3.getVisibility());

        // Adding a third coupon to the observed rank items shows the third grid after the next
        // frame.
        item.rankItems.add(scored(3));
        nextFrame();
        assertEquals(View.VISIBLE, binding.userGrid3.getVisibility());
    }
}
