package app.viewmodel.draw;

import android.content.Context;

import prize.PrizeGroup;
import app.viewmodel.prize.PrizeTiersViewModel;

import calvoro.currency.EuroCountry;

import java.util.Currency;
import java.util.List;

/**
 * Shows one prize group's tiers through PrizeTiersViewModel, using the inherited subtitle as its
 * header and keeping the country passed in.
 */
public class TicketViewModel extends PrizeTiersViewModel {
    private EuroCountry country;

    public TicketViewModel(Context context, Currency currency, PrizeGroup prizeGroup, List<String> rankTitles, EuroCountry country) {
        super(context, currency, prizeGroup, rankTitles);
        this.country = country;
    }

    public String getHeader() {
        return getSubtitle();
    }
}
