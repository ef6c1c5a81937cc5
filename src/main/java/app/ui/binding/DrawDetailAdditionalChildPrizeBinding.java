/*
 * Abstract data binding that holds three text views for prize tier content and a nullable
 * PrizeTierViewModel slot. The constructor passes the framework arguments on to ViewDataBinding
 * and stores the views, and subclasses assign the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.prize.PrizeTierViewModel;

/**
 * Base binding class for prize tier content with three text views.
 */
public abstract class DrawDetailAdditionalChildPrizeBinding extends ViewDataBinding {

    // Variable
    @Nullable protected PrizeTierViewModel viewModel;

    // Layout views
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * The three labels are final and assigned only here, so a subclass must hand over every view
     * at construction.
     */
    protected DrawDetailAdditionalChildPrizeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
