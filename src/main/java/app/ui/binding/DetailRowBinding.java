/*
 * Connects one StatRowViewModel to a five-view row layout through the androidx ViewDataBinding
 * base. The row has the four text labels from FourLabelBinding plus the root LinearLayout, whose
 * background switches between two color resources. Changes arrive either as setItem calls or as
 * property notifications routed through onFieldChange. Each one only sets a bit in dirtyFlags
 * under the object's lock. setItem schedules the rebind itself; for notifications, a true result
 * lets the base class do so. executeBindings later takes and clears those bits, calls only the
 * getters whose bits are set and writes only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;
import ui.stats.StatRowViewModel;

/**
 * Binds one StatRowViewModel row: number, percentage, seen count and last-seen date into four
 * labels, plus an alternating background.
 */
public class DetailRowBinding extends FourLabelBinding {
    /**
     * Null here means mapBindings receives no extra table of views to look up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout; only its background is bound, never any text.
     */
    private final LinearLayout rootLayout;

    public DetailRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of five views from the root; the private constructor reads
        // index 0 as the root layout and 1 to 4 as labelOne, labelTwo, labelThree and labelFour.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Only variable id 11 is accepted, and its value is handed to setItem. Every other id returns
     * false, so a caller can tell that the variable does not belong to this layout. A value that
     * is not a StatRowViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        switch (variableId) {
            case 11:
                setItem(((StatRowViewModel) variable));
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the flags with bit 6 alone rather than ORing it in. Bit 6 is part of every mask in
     * executeBindings, so the next pass rewrites all four labels and the background even when no
     * item has been set.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 6;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed; the test holds the same lock that every writer of
     * dirtyFlags takes.
     */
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
     * Registers this binding as listener on the new item under local field 0, the one local field
     * declared in the constructor, so the item's property notifications come back through
     * onFieldChange. Bit 0 is in every mask, so a new or null item redraws the whole row.
     */
    public void setItem(StatRowViewModel item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= (1L << 0);
        }
        // Notifies observers of this binding itself that variable 11 changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Local field 0 is the item registered in setItem; a notification for any other local field
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((StatRowViewModel) object, fieldId);

        }
        return false;
    }

    /**
     * Turns a property id from the item into one bit. Field id 0, the library's id for all
     * properties, sets bit 0 so the whole row redraws. Id 18 sets bit 1 for the background, 31
     * sets bit 2 for labelOne, 52 sets bit 3 for labelThree, 53 sets bit 4 for labelTwo and 29
     * sets bit 5 for labelFour. Unknown ids return false, so the base class schedules no rebind.
     */
    private boolean onChangeItem(StatRowViewModel object, int fieldId) {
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
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= (1L << 2);
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= (1L << 3);
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                dirtyFlags |= (1L << 4);
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= (1L << 5);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a notification that lands while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once, so every getter below is called on the same item.
        StatRowViewModel item = this.item;

        // These stay null, and the alternate flag false, when the item is null or their bit is
        // clear. A null item therefore yields null label text and the ordinary content background
        // color.
        String itemPercentageText = null;
        String itemWinners = null;
        String itemLabel = null;
        String itemCount = null;

        boolean itemAlternate = false;

        int rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor = 0;

        // 0x7f covers bits 0 to 6, every flag this binding sets; with none of them set, all
        // getters are skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask pairs bit 0 (item replaced) and bit 6 (invalidateAll) with one property
            // bit. 0x51 adds bit 4, so a lone notification with id 53 (flags 0x10) calls
            // getPercentageText and leaves the other getters uncalled.
            if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.percentageText
                    itemPercentageText = item.getPercentageText();
                }


            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (item != null) {
                    // read item.winners
                    itemWinners = item.getSeenCountText();
                }


            }
            // 0x43 is bits 0, 1 and 6. isOddPosition picks the color resource: true gives
            // listAlternativeColor, while false or a null item gives contentBackgroundColor,
            // resolved through rootLayout.
            if ((dirtyFlags & 0x43L) != 0) {

                if (item != null) {
                    // read item.alternate
                    itemAlternate = item.isOddPosition();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (itemAlternate) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read item.alternate ? @color/listAlternativeColor : @color/contentBackgroundColor
                rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor = getColorFromResource(rootLayout, (itemAlternate) ? R.color.listAlternativeColor : R.color.contentBackgroundColor);
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLastSeenText();
                }


            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (item != null) {
                    // read item.count
                    itemCount = item.getNumberText();
                }


            }
        }
        // Views are written under the same masks used for reading, so each view receives the value
        // just computed for it. For example, flags 0x8 from a seen-count change match only 0x49
        // and write labelThree alone.
        if ((dirtyFlags & 0x43L) != 0) {

            // Converters turns the color int into a drawable before it becomes the root's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutRootLayoutAndroidColorListAlternativeColorRootLayoutAndroidColorContentBackgroundColor));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // labelFour shows getLastSeenText, labelOne getNumberText, labelThree getSeenCountText
            // and labelTwo getPercentageText. The local variable names follow the layout
            // expressions instead of the getters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, itemLabel);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, itemCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, itemWinners);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, itemPercentageText);
        }
    }

    /**
     * Declares one local field, the item. FourLabelBinding takes labelFour, labelOne, labelThree,
     * labelTwo in that order, so array index 4 is passed first.
     */
    private DetailRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.labelFour.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned. It overwrites the all-ones starting
        // flags with bit 6, so the first executeBindings draws every view once.
        invalidateAll();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.alternate
        flag 2 (0x4L): item.count
        flag 3 (0x8L): item.winners
        flag 4 (0x10L): item.percentageText
        flag 5 (0x20L): item.label
        flag 6 (0x40L): null
    flag mapping end*/
}
