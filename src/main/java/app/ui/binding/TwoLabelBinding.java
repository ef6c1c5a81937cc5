/*
 * Holds a title TextView, a value TextView and the JackpotItemViewModel that HighlightRowBinding
 * stores in setItem and reads in executeBindings, on top of ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.jackpot.JackpotItemViewModel;

public abstract class TwoLabelBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView valueView;
    protected JackpotItemViewModel item;

    protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
