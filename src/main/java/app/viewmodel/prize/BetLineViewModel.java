/*
 * Row model for one bet line in a bet slip list. It formats the amount in the current currency,
 * exposes the quantity and label, and builds a prize text from a localized prefix and the
 * formatted quantity. The zero-based index decides alternate row styling.
 */
package app.viewmodel.prize;

import android.content.Context;

import com.draretra.calvoro.R;
import format.CurrencyFormatter;
import format.QuantityFormatter;
import java.util.Currency;
import app.viewmodel.BaseViewModel;
import app.model.BetLine;

public class BetLineViewModel extends BaseViewModel {

    private final Context context;
    private Currency currency;
    private final int index;
    private final String label;

    protected final BetLine betLine;

    public BetLineViewModel(Context context, Currency currency, BetLine betLine, String label, int index) {
        this.context = context;
        this.currency = currency;
        this.betLine = betLine;
        this.label = label;
        this.index = index;
    }

    /**
     * Only later getAmountText calls use the new currency; this method raises no change
     * notification, so bound views refresh only when something else notifies them.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getAmountText() {
        return CurrencyFormatter.formatPriceAlt(context,currency,betLine.getAmount());
    }

    public boolean isAlternate() {
        // The zero-based index makes the second and fourth rows (index 1 and 3) alternate.
        return (index + 1)%2== 0;
    }

    public int getQuantity() {
        return betLine.getQuantity();
    }

    public String getLabel() {
        return label;
    }

    public String getPrizeText() {
        return context.getString(R.string.lbl_prize_prefix) + QuantityFormatter.formatCount(context, betLine.getQuantity());
    }
}
