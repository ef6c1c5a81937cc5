package ticketbase;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.lottery.Draw;
import app.lottery.DrawSlot;
import com.draretra.calvoro.R;
import format.CurrencyFormatter;
import format.DateFormatter;
import format.QuantityFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Row of the ticket list (ticket_item): the ticket's name, its grid count, its validity and its
 * winnings.
 */
public abstract class DrawTicketBase extends BaseObservable {
    private final Context context;
    private final Currency currency;
    protected final Draw draw;
    /** Bound property ids that follow the ticket's winnings, named by the subclass in onInit. */
    private final List<Integer> winningsFieldIds = new ArrayList<>();

    /**
     * onInit runs inside this constructor, before any subclass field is initialised, so it may use
     * only what is set here; winningsFieldIds is already created by then.
     */
    public DrawTicketBase(Context context, Currency currency, Draw draw) {
        this.context = context;
        this.currency = currency;
        this.draw = draw;
        onInit();
    }

    public abstract void onInit();

    protected void addWinningsField(int fieldId) {
        winningsFieldIds.add(fieldId);
    }

    public List<DrawSlot> getSlots() {
        return draw.getSlots();
    }

    public boolean hasWinnings() {
        // compareTo rather than equals, so 0.00 counts as zero; a negative amount also counts as
        // no winnings.
        return draw.getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    public String getTitle() {
        return draw.getNote();
    }

    public String getValue() {
        // Counts the ticket's grids (its coupons).
        return QuantityFormatter.formatCount(context, draw.getCoupons().size());
    }

    /** An ended ticket shows its grid count greyed. */
    public int getValueColor() {
        return ContextCompat.getColor(context, draw.isActive() ? R.color.primaryTextLightBackground : android.R.color.darker_gray);
    }

    public String getAmount() {
        // Formatted in the currency given at construction, not looked up again.
        return CurrencyFormatter.formatPriceShort(context, currency, draw.getAmount());
    }

    /** The validity, e.g. "1/6/2026 – 30/6/2026". */
    public String getSummary() {
        return DateFormatter.formatDateShort(context, draw.getStartDate()) + " – " + DateFormatter.formatDateShort(context, draw.getEndDate());
    }
}
