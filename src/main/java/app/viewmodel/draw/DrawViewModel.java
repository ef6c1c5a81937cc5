package app.viewmodel.draw;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import app.model.Draw;
import prize.PrizeGroup;
import app.viewmodel.prize.BetLineViewModel;
import app.viewmodel.prize.BetSlipViewModel;

import calvoro.currency.EuroCountry;

import java.util.Currency;
import java.util.List;

/**
 * The draw plays the bet slip role here: the parent gets the draw and the rank titles, and each
 * played ticket becomes a draw item.
 */
public class DrawViewModel extends BetSlipViewModel {
    public ObservableArrayList<DrawItemViewModel> drawItems = new ObservableArrayList<>();
    public ObservableArrayList<TicketViewModel> ticketItems = new ObservableArrayList<>();

    private Context context;

    private List<String> jokerRankTitles;
    private EuroCountry country;

    public DrawViewModel(Context context, EuroCountry country, Draw draw, List<app.lottery.Draw> tickets,
                         List<String> rankTitles, List<String> jokerRankTitles) {
        // the draw view model is a BetSlipViewModel
        // the Draw is the betslip
        // and the 'tickets' are dealt with in the draw items
        super(context, country.getCurrency(context, draw.getDate()), draw, rankTitles);

        this.context = context;
        this.country = country;
        this.jokerRankTitles = jokerRankTitles;

        // Both builders clear their own list first, so building again replaces the entries rather
        // than appending to them.
        ticketItems.clear();

        createTicketItems(draw.getPrizeGroups());
        createDrawItems(tickets, draw);
        // handle euro currency
        if (this.country == EuroCountry.HUNGARY) {
            applyEuroCurrency();
        }
    }

    private void createTicketItems(List<PrizeGroup> prizeGroups) {
        ticketItems.clear();

        for (PrizeGroup group : prizeGroups) {
            // The currency is looked up per group from the country and the draw date, so every
            // group of one draw ends up with the same currency.
            ticketItems.add(new TicketViewModel(context, country.getCurrency(context, betSlip.getDate())
                    , group, jokerRankTitles, country));
        }
    }

    private void applyEuroCurrency() {
        // in Hungary, lines with a quantity of 1 or 2 are forced to the Euro currency.
        for (BetLineViewModel line : bets) {
            // Lines of any other quantity keep the currency chosen by the country for the draw
            // date.
            if (line.getQuantity() == 1 || line.getQuantity() == 2) {
                line.setCurrency(Currency.getInstance("EUR"));
            }
        }
    }

    private void createDrawItems(List<app.lottery.Draw> tickets, Draw draw) {
        drawItems.clear();

        // we will need to have one item per played tickets
        for (app.lottery.Draw ticket : tickets) {
            drawItems.add(new DrawItemViewModel(context, country, ticket, draw));
        }
    }

    /**
     * Left empty, so this view model releases nothing.
     */
    @Override
    public void release() {
    }
}
