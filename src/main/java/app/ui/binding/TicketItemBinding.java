/*
 * Declares the card, four text views and a divider of a ticket list item, plus the TicketSummary
 * item that TicketItemBindingImpl reads to fill the texts and their colours.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ticket.TicketSummary;

public abstract class TicketItemBinding extends ViewDataBinding {
    /**
     * Nullable and set through setItem in the subclass; a null item leaves the text views blank.
     */
    @Nullable
    protected TicketSummary item;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;

    

    /**
     * Views are stored in argument order.
     */
    protected TicketItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardView, TextView titleText, TextView valueText, TextView amountText, TextView countText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.countText = countText;
        this.divider = divider;
    }
}
