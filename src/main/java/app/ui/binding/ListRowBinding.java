/*
 * Holds the four text views of a statistics list row and the StatisticsItemViewModel they show.
 * The item is assigned by the subclass, while the views arrive once through the constructor and
 * are never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.stats.StatisticsItemViewModel;

public abstract class ListRowBinding extends ViewDataBinding {
    @Nullable
    protected StatisticsItemViewModel item;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView detailText;

    

    /**
     * The local field count tells the base class how many observation slots the subclass uses.
     */
    protected ListRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleText, TextView subtitleText, TextView labelText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.detailText = detailText;
    }
}
