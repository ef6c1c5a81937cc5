/*
 * Builds jackpot details the same way as its JackpotInfo parent, then switches the currency to
 * euro when CountryDetector reports Hungary or Poland. The addFields override adds nothing.
 */
package app.results;

import android.content.Context;

import java.util.Currency;

import app.country.CountryDetector;
import app.details.JackpotInfo;
import calvoro.currency.EuroCountry;
import pricing.Quote;

public class JackpotViewModel extends JackpotInfo {

    public JackpotViewModel(Context context, Currency currency, Quote quote) {
        super(context, currency, quote);

        EuroCountry country = new CountryDetector(context).getCountry();
        if (country == EuroCountry.HUNGARY || country == EuroCountry.POLAND) {
            setCurrency(Currency.getInstance("EUR"));
        }
    }

    @Override
    public void addFields() {

    }
}
