/*
 * Display state for one extra line's result: its label, whether it won, and the won amount
 * formatted in the country's currency for the draw date. The line's target must already be set
 * before hasWinnings or getWinningsText is called, as findExtra in ExtraWinningDao does on a
 * match.
 */
package app.viewmodel.draw;

import android.content.Context;

import androidx.databinding.BaseObservable;

import model.BallSelection;

import calvoro.currency.EuroCountry;

import format.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Currency;

import org.joda.time.LocalDate;

public class PrizeItemViewModel extends BaseObservable {
    private BallSelection extra;
    private int index;
    private Context context;
    private EuroCountry country;
    private LocalDate drawDate;

    /**
     * Starts index at 0.
     */
    public PrizeItemViewModel(Context context, BallSelection extra, LocalDate drawDate, EuroCountry country) {
        this(context, extra, drawDate, country, 0);
    }

    public PrizeItemViewModel(Context context, BallSelection extra, LocalDate drawDate, EuroCountry country,
                              int index) {
        this.extra = extra;
        this.country = country;
        this.context = context;
        this.index = index;
        this.drawDate = drawDate;
    }

    private String getExtraName() {
        return extra.getLabel();
    }

    /**
     * True only for an amount above zero; a zero amount reads as no win.
     */
    public boolean hasWinnings() {
        return extra.getTarget().getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    public String getLabel() {
        return getExtraName();
    }

    public String getWinningsText() {
        Currency currency = country.getCurrency(context, drawDate);
        return CurrencyFormatter.formatPriceShort(context, currency, extra.getTarget().getAmount());
    }

}
