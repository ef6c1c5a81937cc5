/*
 * Binds one JackpotItemViewModel to a three-view row: the amount text goes into titleView, the
 * date text into valueView, and an alternating background color onto the root LinearLayout.
 * setItem and property notifications only set bits in dirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, calls only the getters whose bits are set and
 * writes only their views. Bit 4, set by invalidateAll from the constructor, belongs to every
 * mask, so the first pass fills all three views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.jackpot.JackpotItemViewModel;
import com.draretra.calvoro.R;

public class HighlightRowBinding extends TwoLabelBinding {
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    public HighlightRowBinding(DataBindingComponent bindingComponent, View root) {
        // Collects three views from the root: index 0 is the layout, 1 is valueView and 2 is
        // titleView, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Accepts only variable id 28; any other id returns false and leaves the binding
            // unchanged.
            case 28:
                setItem(((JackpotItemViewModel) variable));
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the flags to bit 4 only, discarding other pending bits. Bit 4 sits in each mask, so
     * every view is rewritten on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener goes on local field 0 and bit 0 is set. Bit 0 is in every mask, so a new or
     * null item redraws the title, the value and the background.
     */
    public void setItem(JackpotItemViewModel item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= (1L << 0);
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((JackpotItemViewModel) object, fieldId);

        }
        return false;
    }

    /**
     * Field id 0, meaning all properties, sets bit 0. Id 18 sets bit 1 for the background, 5 sets
     * bit 2 for valueView and 4 sets bit 3 for titleView. Any other id returns false, so the base
     * class schedules no rebind.
     */
    private boolean onChangeItem(JackpotItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= (1L << 0);
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= (1L << 1);
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= (1L << 2);
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= (1L << 3);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taken and zeroed in one locked step; bits set by a notification during the writes below
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        JackpotItemViewModel item = this.item;

        String itemAmountText = null;
        String itemDateText = null;

        boolean itemAlternate = false;

        int rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor = 0;

        // 0x1f spans bits 0 to 4. 0x19 adds bit 3 to bits 0 and 4, so a lone notification with id
        // 4 (flags 0x8) calls only getAmountText.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.amountText
                    itemAmountText = item.getAmountText();
                }


            }
            // Mask 0x13 is bits 0, 1 and 4. isAlternate true picks listAlternativeColor; false, or
            // a null item, picks contentBackgroundColor.
            if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.alternate
                    itemAlternate = item.isAlternate();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (itemAlternate) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read item.alternate ? @color/listAlternativeColor : @color/contentBackgroundColor
                rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor = getColorFromResource(rootLayout, (itemAlternate) ? R.color.listAlternativeColor : R.color.contentBackgroundColor);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.dateText
                    itemDateText = item.getDateText();
                }


            }
        }
        // Each write reuses its read mask. For example, flags 0x4 from id 5 match 0x15 but miss
        // 0x13 and 0x19, so only valueView receives getDateText.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemAmountText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemDateText);
        }
    }

    /**
     * Declares one local field, the item. TwoLabelBinding takes titleView then valueView, so index
     * 2 becomes titleView and index 1 becomes valueView. Tags are cleared once the views are
     * found, and invalidateAll runs last so the first pass writes everything.
     */
    private HighlightRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.alternate
        flag 2 (0x4L): item.dateText
        flag 3 (0x8L): item.amountText
        flag 4 (0x10L): null
    flag mapping end*/
}
