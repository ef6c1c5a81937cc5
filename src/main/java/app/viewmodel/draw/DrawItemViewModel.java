/*
 * Bindable state for one played ticket within a draw's detail view. The constructor stores its
 * inputs and then fills two observable lists once. rankItems holds every coupon of the ticket.
 * jokerItems holds a PrizeItemViewModel for each line that JokerRules marks as joker, for
 * Slovakia, Finland and Iceland only. The getters expose the draw's numbers and bet lines and
 * format the ticket's total winnings in the country's currency at the draw date.
 */
package app.viewmodel.draw;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import app.lottery.Coupon;
import app.model.BetLine;
import app.model.Draw;
import app.rules.JokerRules;
import model.BallSelection;
import model.DrawNumber;

import com.draretra.calvoro.R;

import calvoro.currency.EuroCountry;

import format.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class DrawItemViewModel extends BaseObservable {
    public ObservableArrayList<Coupon> rankItems = new ObservableArrayList<>();
    public ObservableArrayList<PrizeItemViewModel> jokerItems = new ObservableArrayList<>();

    private Context context;
    private app.lottery.Draw ticket;
    private Draw draw;
    private EuroCountry country;

    /**
     * The fields must be assigned before the two create calls, because both read ticket, and
     * createJokerItems also reads country, context and draw.
     */
    public DrawItemViewModel(Context context, EuroCountry country, app.lottery.Draw ticket, Draw draw) {
        this.context = context;
        this.country = country;
        this.ticket = ticket;
        this.draw = draw;

        createRankItems();
        createJokerItems();
    }

    private boolean isJokerCountry() {
        switch (country) {
            case SLOVAKIA:
            case FINLAND:
            case ICELAND:
                return true;
            default:
                return false;
        }
    }

    /**
     * For any other country the list stays empty without asking JokerRules.
     */
    private void createJokerItems() {
        if (isJokerCountry()) {
            for (BallSelection line : ticket.getLines()) {
                if (JokerRules.isJoker(country, line)) {
                    PrizeItemViewModel item = new PrizeItemViewModel(context, line, draw.getDate(), country);
                    jokerItems.add(item);
                }
            }
        }
    }

    private void createRankItems() {
        for (Coupon coupon : ticket.getCoupons()) {
            rankItems.add(coupon);
        }
    }

    public List<DrawNumber> getMainNumbers() {
        return draw.getNumbers();
    }

    public List<BetLine> getBonusNumbers() {
        return draw.getBetLines();
    }

    public String getJokerTitle() {
        switch (country) {
            case SLOVAKIA:
                return context.getString(R.string.lbl_draw_detail_joker_slovakia_header);
            case FINLAND:
                return context.getString(R.string.lbl_draw_detail_joker_finland_header);
            case ICELAND:
                return context.getString(R.string.lbl_draw_detail_joker_iceland_header);

            default:
                return context.getString(R.string.lbl_additional_game_default_name);
        }
    }

    /**
     * Only an amount strictly above zero counts as a win.
     */
    public boolean hasWinnings() {
        return ticket.getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * The note must not be null, since equals is called on it. An empty note keeps the plain
     * winnings message; any other note wraps that message in a format that also carries the note.
     */
    public String getWinningsText() {
        Currency currency = country.getCurrency(context, draw.getDate());
        String amount = CurrencyFormatter.formatPriceShort(context, currency, ticket.getAmount());
        String msg = context.getString(R.string.lbl_draw_detail_ticket_winnings, amount);
        if (!ticket.getNote().equals("")) {
            msg = context.getString(R.string.lbl_draw_detail_winnings_with_ticket_name_format, ticket.getNote(), msg);
        }

        return msg;
    }
}
