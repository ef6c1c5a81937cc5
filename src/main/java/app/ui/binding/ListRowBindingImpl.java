/*
 * Shows one StatisticsItemViewModel as a list row: date label, hit count, prize count and
 * percentage in four text views, with a background colour chosen by evenIndex. The item is
 * observed in slot 0, and each of its property changes sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits, rereads only the affected properties and updates
 * only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretra.calvoro.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.viewmodel.stats.StatisticsItemViewModel;

public class ListRowBindingImpl extends ListRowBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup; all five are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Maps five slots: the root in slot 0 and the four text views in slots 1 to 4.
     */
    public ListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));

    }
    private ListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes titleText, while slots 1 to 3 become subtitleText, labelText and
        // detailText. The 1 is the single observation slot, used for the item.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setItem((StatisticsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StatisticsItemViewModel Item) {
        // The new item is observed in slot 0 before it is stored, so its property changes reach
        // onChangeItem. Bit 0x1 is in every mask, so the whole row is redrawn.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StatisticsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(StatisticsItemViewModel Item, int fieldId) {
        // Each listed property id sets one bit read by exactly one block: 18 sets 0x2 (background,
        // mask 0x43), 31 sets 0x4 (hit count, 0x45), 52 sets 0x8 (prize count, 0x49), 53 sets 0x10
        // (percentage, 0x51) and 29 sets 0x20 (date label, 0x61). Id 0 sets 0x1, which every mask
        // contains, and unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the pass uses one item. With a null item all texts are set to
        // null, and the background uses contentBackgroundColor because evenIndex stays false.
        StatisticsItemViewModel item = this.item;
        String itemPrizeCountText = null;
        int itemEvenIndexColorInlistAlternativeColorContentBackgroundColor = 0;
        String itemPercentageText = null;
        String itemDateLabel = null;
        String itemHitCountText = null;
        boolean itemEvenIndex = false;
        // 0x7f covers bits 0x1 through 0x40, so no property is read when none of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x49L) != 0) {
                        if (item != null) {
                            // read item.prizeCountText
                            itemPrizeCountText = item.getPrizeCountText();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (item != null) {
                            // read item.dateLabel
                            itemDateLabel = item.getDateLabel();
                        }
                }
                // An item with evenIndex true gets listAlternativeColor, any other gets
                // contentBackgroundColor; the colour is resolved through the row root view.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (item != null) {
                            // read item.evenIndex
                            itemEvenIndex = item.isEvenIndex();
                        }
                        if ((dirtyFlags & 0x43L) != 0) {
                            if (itemEvenIndex) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read item.evenIndex ? @color/listAlternativeColor : @color/contentBackgroundColor
                        itemEvenIndexColorInlistAlternativeColorContentBackgroundColor = itemEvenIndex ?
                            getColorFromResource(mboundView0, R.color.listAlternativeColor) :
                            getColorFromResource(mboundView0, R.color.contentBackgroundColor);
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (item != null) {
                            // read item.percentageText
                            itemPercentageText = item.getPercentageText();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (item != null) {
                            // read item.hitCountText
                            itemHitCountText = item.getHitCountText();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The colour int is wrapped in a drawable so it can be set as the row root's
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemEvenIndexColorInlistAlternativeColorContentBackgroundColor));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // titleText shows the item's date label.
            TextViewBindingAdapter.setText(this.titleText, itemDateLabel);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemHitCountText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, itemPrizeCountText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, itemPercentageText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
