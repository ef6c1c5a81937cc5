/*
 * Bindable row model for one jackpot entry: it formats the amount in the given currency and the
 * date in short form, and flags every second row so the list can style it differently.
 */
package app.viewmodel.jackpot;

import android.content.Context;

import androidx.databinding.BaseObservable;

import java.util.Currency;

import stats.JackpotStat;
import format.CurrencyFormatter;
import format.DateFormatter;

public class JackpotItemViewModel extends BaseObservable {
    private Context context;
    private Currency currency;
    private JackpotStat stat;
    private int position;

    public JackpotItemViewModel(Context context, Currency currency, JackpotStat stat, int position) {
        this.context = context;
        this.currency = currency;
        this.stat = stat;
        this.position = position;
    }

    public String getAmountText() {
        return CurrencyFormatter.formatPrice(context, currency, stat.getAmount());
    }

    public String getDateText() {
        return DateFormatter.formatDateShort(context, stat.getDate());
    }

    /**
     * Positions are zero-based, so position 1 (the second row) is alternate and position 0 or 2 is
     * not.
     */
    public boolean isAlternate() {
        return (position+1)%2== 0;
    }
}
