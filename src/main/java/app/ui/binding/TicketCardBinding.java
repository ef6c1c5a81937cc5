/*
 * Holds the views of a card layout on top of ViewDataBinding: a CardView, a RelativeLayout, twelve
 * TextViews, a plain divider View and a TicketItem slot. Because it is abstract and implements
 * none of the binding steps, reading the item and writing the views are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.results.TicketItem;

public abstract class TicketCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final RelativeLayout contentLayout;
    public final View divider;
    public final TextView textView1;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * Reachable only from subclasses; this class never reads or writes it.
     */
    protected TicketItem item;

    /**
     * The divider comes last here even though it is declared third, and the text views come in
     * numeric order 1 to 12. Callers must match this parameter order rather than the field order;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected TicketCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CardView cardView, RelativeLayout contentLayout, TextView textView1, TextView textView2,
                                TextView textView3, TextView textView4, TextView textView5, TextView textView6,
                                TextView textView7, TextView textView8, TextView textView9, TextView textView10,
                                TextView textView11, TextView textView12, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.divider = divider;
    }
}
