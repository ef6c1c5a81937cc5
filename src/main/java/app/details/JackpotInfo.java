/*
 * Bindable card model that formats a Quote's amount in the current currency, and its date. During
 * construction a subclass registers, through addField, the binding ids that depend on the
 * currency; setCurrency notifies each of them again.
 */
package app.details;

import android.content.Context;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import format.CurrencyFormatter;
import format.DateFormatter;
import pricing.Quote;

/**
 * Card model of the next jackpot: its amount and its draw date. Subclasses register, in addFields,
 * the property ids that setCurrency reports as changed.
 */
public abstract class JackpotInfo extends BaseObservable {

    private final Context context;
    private Currency currency;
    private final Quote quote;
    private final List<Integer> fields = new ArrayList<>();

    public JackpotInfo(Context context, Currency currency, Quote quote) {
        this.context = context;
        this.currency = currency;
        this.quote = quote;
        // Called from the constructor, so a subclass's addFields runs before that subclass's own
        // field initializers.
        addFields();
    }

    public abstract void addFields();

    protected void addField(int fieldId) {
        fields.add(fieldId);
    }

    public void setCurrency(Currency currency) {
        // The currency is replaced before notifying, so views that re-read the properties format
        // with the new one. Only ids registered through addField are refreshed.
        this.currency = currency;
        for (int fieldId : fields) {
            notifyPropertyChanged(fieldId);
        }
    }

    public String getCalvoRoValue() {
        return CurrencyFormatter.formatPrice(context, currency, quote.getAmount());
    }

    public String getEuroGrosJackpotValue() {
        return DateFormatter.formatDate(context, quote.getDate());
    }
}
