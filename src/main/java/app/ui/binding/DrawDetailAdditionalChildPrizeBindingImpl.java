/*
 * Binds a PrizeTierViewModel to a row of three labels inside a RelativeLayout, and paints the row
 * from the model's alternate flag. setViewModel registers a property listener and marks bit 0x1.
 * Property changes reach onFieldChange and mark one bit each, and invalidateAll marks 0x20 for a
 * full refresh. executeBindings then takes and clears the pending bits, calls only the getters
 * whose masks match and writes only those views. With a null model the labels are cleared and the
 * row gets contentBackgroundColor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretra.calvoro.R;

import app.viewmodel.prize.PrizeTierViewModel;

public class DrawDetailAdditionalChildPrizeBindingImpl extends app.ui.binding.DrawDetailAdditionalChildPrizeBinding {

    /**
     * Null because all five views carry binding tags, so mapBindings finds each one by tag and
     * none by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.RelativeLayout rowLayout;

    /**
     * Pending-change bits. The field starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DrawDetailAdditionalChildPrizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 is the RelativeLayout row, and 2 to 4 are the
        // labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DrawDetailAdditionalChildPrizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, with slot 0 being the view model. bindings[2]
        // becomes labelOne, [4] becomes labelTwo and [3] becomes labelThree, so slot order and
        // field order differ.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // The tags only served mapBindings; clearing them leaves getTag on these views free for
        // other code.
        this.contentLayout.setTag(null);
        this.rowLayout = (android.widget.RelativeLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already hits every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id this layout gives its view model variable; any other id returns false and
        // changes nothing.
        if (37 == variableId) {
            setViewModel((PrizeTierViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PrizeTierViewModel ViewModel) {
        // Moves the property listener from the previous model to this one, or only removes it when
        // the argument is null.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 sits in every mask, so a new model refreshes all three labels and the
            // background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((PrizeTierViewModel) object, fieldId);
        }
        return false;
    }
    // Each observed property marks its own dirty bit.
    private boolean onViewModelFieldChanged(PrizeTierViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and counts like a new model. Example: fieldId 18
        // sets only 0x2, and of the masks only 0x23 contains it, so just the background is
        // recomputed. Returning true asks the base class for a rebind; unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 39: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 68: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change arriving while views are being
            // written sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelAmountText = null;
        boolean ViewModelAlternate = false;
        int ViewModelBackgroundColor = 0;
        java.lang.String ViewModelLabel = null;
        java.lang.String ViewModelPrizeText = null;
        app.viewmodel.prize.PrizeTierViewModel ViewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is model, property bit 0x8 and full refresh; amountText feeds labelThree.
            if (((dirtyFlags & 0x29L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.amountText
                    ViewModelAmountText = ViewModel.getAmountText();
                }
            }

            // 0x25 is model, property bit 0x4 and full refresh; label of the model is shown
            // in labelOne.
            if (((dirtyFlags & 0x25L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.label
                    ViewModelLabel = ViewModel.getLabel();
                }
            }

            // 0x23 is model, property bit 0x2 and full refresh; alternate drives the row background.
            if (((dirtyFlags & 0x23L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.alternate
                    ViewModelAlternate = ViewModel.isAlternate();
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(ViewModelAlternate) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.alternate ? @color/listAlternativeColor : @color/contentBackgroundColor
                    ViewModelBackgroundColor = ViewModelAlternate ? getColorFromResource(rowLayout, R.color.listAlternativeColor) : getColorFromResource(rowLayout, R.color.contentBackgroundColor);
            }

            // 0x31 is model, property bit 0x10 and full refresh; prizeText feeds the labelTwo view.
            if (((dirtyFlags & 0x31L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.prizeText
                    ViewModelPrizeText = ViewModel.getPrizeText();
                }
            }
        }
        // Writes come after all reads and reuse the read masks. Example: after invalidateAll, 0x20
        // AND each of 0x23, 0x25, 0x31 and 0x29 is non-zero, so all four views are written.
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, ViewModelLabel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, ViewModelPrizeText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, ViewModelAmountText);
        }
    }
}
