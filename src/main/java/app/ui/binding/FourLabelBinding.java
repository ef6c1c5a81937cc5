/*
 * Holds the four TextViews and the StatRowViewModel used by DetailRowBinding, which assigns item
 * in setItem and fills the labels from it in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.stats.StatRowViewModel;

public abstract class FourLabelBinding extends ViewDataBinding {
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    protected StatRowViewModel item;

    /**
     * Labels are taken in declaration order (labelFour, labelOne, labelThree, labelTwo), not
     * numeric order, and subclasses must pass them that way.
     */
    protected FourLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView labelFour, TextView labelOne, TextView labelThree, TextView labelTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }
}
