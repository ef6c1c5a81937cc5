/*
 * Bindable card model built from a Draw. The constructor sorts the draw's numbers into main and
 * extra lists by type, and the getters format its date and amount. setCurrency notifies every id a
 * subclass registered in addFields, so the amount is re-read in the new currency.
 */
package app.details;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.model.Draw;
import format.CurrencyFormatter;
import format.DateFormatter;
import model.DrawNumber;
import model.NumberType;

/**
 * Card model of one draw of the draw list: its numbers split by kind, its date and its winnings.
 * Subclasses register, in addFields, the property ids that setCurrency reports as changed.
 */
public abstract class TicketInfo extends BaseObservable {

    public final ObservableArrayList<Short> mainNumbers = new ObservableArrayList<>();
    public final ObservableArrayList<Short> extraNumbers = new ObservableArrayList<>();

    protected final Draw draw;
    private final Context context;
    private Currency currency;
    private final List<Integer> fields = new ArrayList<>();

    public TicketInfo(Context context, Currency currency, Draw draw) {
        this.context = context;
        this.currency = currency;
        this.draw = draw;
        // A number whose type is neither NORMAL nor SPECIAL goes into neither list. Within each
        // list, numbers keep the order of draw.getNumbers().
        for (DrawNumber number : draw.getNumbers()) {
            if (number.getType() == NumberType.NORMAL) {
                mainNumbers.add(number.getNumber());
            } else if (number.getType() == NumberType.SPECIAL) {
                extraNumbers.add(number.getNumber());
            }
        }
        // Runs last, after both lists are filled, so a subclass's addFields can read them. The
        // subclass's own field initializers have not run yet.
        addFields();
    }

    public abstract void addFields();

    protected void addField(int fieldId) {
        fields.add(fieldId);
    }

    public Context getContext() {
        return context;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
        for (int fieldId : fields) {
            notifyPropertyChanged(fieldId);
        }
    }

    public boolean isJoker() {
        // True whenever the draw has at least one prize group, whether or not this draw won.
        return !draw.getPrizeGroups().isEmpty();
    }

    public boolean isWinner() {
        return draw.isWinner();
    }

    public boolean getAlternate() {
        // Returns the same value as isWinner under a second getter name.
        return isWinner();
    }

    public String getLabel() {
        return DateFormatter.formatDate(context, draw.getDate());
    }

    public String getSubtitle() {
        // A null amount shows as an empty string rather than a formatted zero.
        return draw.getAmount() == null ? "" : CurrencyFormatter.formatPriceShort(context, currency, draw.getAmount());
    }
}
