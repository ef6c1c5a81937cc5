/*
 * Row model for one prize tier: it formats the prize amount in the given currency, returns its
 * label, and builds a prize text from a localized prefix and the winner count. The zero-based
 * index decides alternate row styling.
 */
package app.viewmodel.prize;

import android.content.Context;

import com.draretra.calvoro.R;
import format.CurrencyFormatter;
import format.QuantityFormatter;
import java.util.Currency;
import app.viewmodel.BaseViewModel;
import prize.Prize;

public class PrizeTierViewModel extends BaseViewModel {

    private final Context context;
    private final Currency currency;
    private final int index;
    private final String label;

    protected final Prize prize;

    public PrizeTierViewModel(Context context, Currency currency, Prize prize, String label, int index) {
        this.context = context;
        this.currency = currency;
        this.prize = prize;
        this.label = label;
        this.index = index;
    }

    public String getAmountText() {
        return CurrencyFormatter.formatPriceAlt(context,currency,prize.getAmount());
    }

    /**
     * Index 1 and 3 give true, so every second tier row is styled differently.
     */
    public boolean isAlternate() {
        return (index + 1)%2== 0;
    }

    public String getLabel() {
        return label;
    }

    public String getPrizeText() {
        return context.getString(R.string.lbl_prize_prefix) + QuantityFormatter.formatCount(context, prize.getNbWinner());
    }
}
