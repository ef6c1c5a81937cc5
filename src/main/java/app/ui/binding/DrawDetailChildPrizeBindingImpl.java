/*
 * Shows a BetLineViewModel in a prize row: label, prizeText and amountText go to firstText,
 * secondText and thirdText, and alternate chooses between two colour resources for the row
 * background. Bits in mDirtyFlags record what changed: 0x1 for the model, 0x2 to 0x10 for single
 * properties and 0x20 for a full refresh. executeBindings consumes them in one pass, reading each
 * getter and writing each view only when its mask matches.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretra.calvoro.R;

import app.viewmodel.prize.BetLineViewModel;

public class DrawDetailChildPrizeBindingImpl extends app.ui.binding.DrawDetailChildPrizeBinding {

    /**
     * There are no id-only views, so this is null and every slot is filled from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout rowLayout;

    /**
     * Begins as all ones; the constructor's invalidateAll replaces that with 0x20 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DrawDetailChildPrizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 hold rootLayout, then rowLayout, then the three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DrawDetailChildPrizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes firstText, slot 4 secondText and slot 3 thirdText; changing the layout's
        // view order means updating these casts together.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation tags that mapBindings relied on, so the binding no longer uses
        // getTag on these views.
        this.rootLayout.setTag(null);
        this.rowLayout = (android.widget.RelativeLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs just 0x20, because each read mask includes it.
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
        // Accepts only variable id 37; for any other id it returns false and leaves the binding
        // alone.
        if (37 == variableId) {
            setViewModel((BetLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BetLineViewModel ViewModel) {
        // Re-targets the property listener at the new model; with null, the old listener is
        // dropped and none is added.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((BetLineViewModel) object, fieldId);
        }
        return false;
    }
    // Each observed property marks its own dirty bit.
    private boolean onViewModelFieldChanged(BetLineViewModel ViewModel, int fieldId) {
        // Example: fieldId 68 sets 0x10, which among the masks only 0x31 holds, so only
        // getPrizeText runs and only secondText is rewritten. fieldId 0 stands for all properties
        // and sets the same bit as a new model.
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
        // Copy and reset under one lock, so bits set by a concurrent change are kept for the next
        // pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelAlternate = false;
        int ViewModelBackgroundColor = 0;
        java.lang.String ViewModelLabel = null;
        java.lang.String ViewModelAmountText = null;
        java.lang.String ViewModelPrizeText = null;
        app.viewmodel.prize.BetLineViewModel ViewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29: model, bit 0x8 or full refresh; amountText goes to thirdText.
            if (((dirtyFlags & 0x29L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.amountText
                    ViewModelAmountText = ViewModel.getAmountText();
                }
            }

            // 0x25: model, bit 0x4 or full refresh; label goes to firstText.
            if (((dirtyFlags & 0x25L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.label
                    ViewModelLabel = ViewModel.getLabel();
                }
            }

            // 0x23: model, bit 0x2 or full refresh; alternate picks the row colour.
            if (((dirtyFlags & 0x23L) != 0)) {
                // With a null model, alternate stays false, so the row falls back to
                // contentBackgroundColor while every text is set to null.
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

            // 0x31: model, bit 0x10 or full refresh; prizeText goes to secondText.
            if (((dirtyFlags & 0x31L) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.prizeText
                    ViewModelPrizeText = ViewModel.getPrizeText();
                }
            }
        }
        // All view writes follow the reads and are gated by the same masks, so a view whose bits
        // are clear keeps its current content.
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, ViewModelLabel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, ViewModelPrizeText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, ViewModelAmountText);
        }
    }
}
