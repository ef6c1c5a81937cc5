/*
 * Fills a ticket list item from a TicketSummary: title, value, amount and summary texts, plus the
 * text colours of the value and amount views. setItem marks bit 0x1, each of six observed
 * properties marks its own bit from 0x2 to 0x40, and invalidateAll marks 0x80. executeBindings
 * takes and clears the bits, then reads and writes only the parts whose masks they hit. The card
 * and the divider are held but never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.draretra.calvoro.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ticket.TicketSummary;

public class TicketItemBindingImpl extends TicketItemBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The card and divider have no binding expression, so they are found by id into slots 5
        // and 6; slots 0 to 4 are the root and the four tagged text views.
        sViewsWithIds.put(R.id.cvTicket, 5);
        sViewsWithIds.put(R.id.vDividerTicket, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public TicketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));

    }
    private TicketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is titleText, 3 is valueText, 4 is amountText and 2 is countText.
        super(bindingComponent, root, 1
            , (CardView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.amountText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x80. That field is declared at
        // the end of the class, but like any field initializer it runs right after the superclass
        // constructor, before this line.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in all six masks, so a full refresh rewrites every text and colour.
                mDirtyFlags = 0x80L;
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
        // 58 is this layout's id for the item variable; any other id returns false.
        if (58 == variableId) {
            setItem((TicketSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TicketSummary Item) {
        // Switches the listener from the old item to the new one; null just unregisters it.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TicketSummary) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TicketSummary Item, int fieldId) {
        // One bit per property, as used by the masks in executeBindings: 30 goes to title (0x2),
        // 66 to summary (0x4), 62 to valueColor (0x8), 61 to value (0x10), 73 to amountColor
        // (0x20) and 72 to amount (0x40). fieldId 0 means all properties and acts like a new item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a property that changes mid-bind leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketSummary item = this.item;
        String itemValue = null;
        String itemTitle = null;
        int itemAmountColor = 0;
        String itemAmount = null;
        String itemSummary = null;
        int itemValueColor = 0;
        // 0xff covers all eight pending bits. Example: a change with fieldId 62 leaves 0x8, which
        // only 0x89 contains, so only getValueColor is read and only valueText's colour is set.
        if ((dirtyFlags & 0xffL) != 0) {

                if ((dirtyFlags & 0x91L) != 0) {
                        if (item != null) {
                            // read item.value
                            itemValue = item.getValue();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (item != null) {
                            // read item.title
                            itemTitle = item.getTitle();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (item != null) {
                            // read item.amountColor
                            itemAmountColor = item.getAmountColor();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (item != null) {
                            // read item.amount
                            itemAmount = item.getAmount();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (item != null) {
                            // read item.summary
                            itemSummary = item.getSummary();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (item != null) {
                            // read item.valueColor
                            itemValueColor = item.getValueColor();
                        }
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Colour is applied before the text; with a null item the colour stays 0, which as an
            // ARGB int is fully transparent.
            this.valueText.setTextColor(itemValueColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.amountText.setTextColor(itemAmountColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, itemAmount);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.countText, itemSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
