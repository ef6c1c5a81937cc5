/*
 * Binds twelve odds strings from an OddsFormatter to twelve text views under a ScrollView, writing
 * only the views whose dirty bits are set. setResult, or setVariable with id 38, stores the
 * formatter, registers it as observed local field 0 and sets a dirty bit. Property changes on the
 * formatter arrive through onFieldChange and set one bit per rank. executeBindings takes and
 * clears mDirtyFlags under the lock, reads only the ranks whose own bit, the whole-object bit or
 * the invalidate-all bit is set, and writes them to their text views. The constructor ends with
 * invalidateAll, so the first pass fills every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.odds.OddsFormatter;

/**
 * Data binding that shows the twelve values of an OddsFormatter in text views.
 * Extends BaseDataBinding and implements setResult to set the OddsFormatter and dirty flags.
 */
public class StatsItemBindingImpl extends BaseDataBinding {

    // no extra views with ids in this layout
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1L;

    // views
    private final ScrollView scrollRoot;
    /**
     * Each textFieldN shows oddsForRankN, and field names match the bindings array indexes, so
     * textField10 is element 10.
     */
    private final TextView textField1;
    private final TextView textField10;
    private final TextView textField11;
    private final TextView textField12;

    private final TextView textField2;
    private final TextView textField3;
    private final TextView textField4;
    private final TextView textField5;
    private final TextView textField6;
    private final TextView textField7;
    private final TextView textField8;
    private final TextView textField9;

    // maps the 13 bound views of the root and delegates
    public StatsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its bound views into an array of 13, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private StatsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field slot is reserved, slot 0, which setResult uses to observe the formatter.
        super(bindingComponent, root, 1);

        // bindings array: 0 => root (ScrollView), then textfields in index order
        this.scrollRoot = (ScrollView) bindings[0];
        // Each view's tag is cleared once the view has been mapped into its field.
        this.scrollRoot.setTag(null);

        this.textField1  = (TextView) bindings[1];
        this.textField1.setTag(null);

        this.textField10 = (TextView) bindings[10];
        this.textField10.setTag(null);

        this.textField11 = (TextView) bindings[11];
        this.textField11.setTag(null);

        this.textField12 = (TextView) bindings[12];
        this.textField12.setTag(null);

        this.textField2  = (TextView) bindings[2];
        this.textField2.setTag(null);

        this.textField3  = (TextView) bindings[3];
        this.textField3.setTag(null);

        this.textField4  = (TextView) bindings[4];
        this.textField4.setTag(null);

        this.textField5  = (TextView) bindings[5];
        this.textField5.setTag(null);

        this.textField6  = (TextView) bindings[6];
        this.textField6.setTag(null);

        this.textField7  = (TextView) bindings[7];
        this.textField7.setTag(null);

        this.textField8  = (TextView) bindings[8];
        this.textField8.setTag(null);

        this.textField9  = (TextView) bindings[9];
        this.textField9.setTag(null);

        // tag the root view with this binding
        setRootTag(root);
        // invalidateAll replaces the all-ones starting flags with the invalidate-all bit 0x2000
        // and schedules a rebind, so every text view is written on the first pass, with null while
        // no result is set.
        invalidateAll();
    }

    // set result and mark corresponding dirty bit
    @Override
    public void setResult(@Nullable OddsFormatter result) {
        // local field 0 observes the result
        updateRegistration(0, result);
        // Bit 0x1 is part of every rank's mask in executeBindings, so a new formatter refreshes
        // all twelve views.
        this.result = result;
        synchronized (this) {
            // mark result dirty (flag 1)
            mDirtyFlags |= 0x1L;
        }
        // notify that variable id 38 (result) changed
        notifyPropertyChanged(38);
        // requestRebind schedules executeBindings instead of running it here, and because bits
        // accumulate, several setResult calls can fold into one pass.
        super.requestRebind();
    }

    // called when a registered observable changes
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the registered formatter, is handled; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onResultChanged((OddsFormatter) object, fieldId);
        }
        return false;
    }

    // marks the dirty flag of the changed result property (0 = whole object)
    private boolean onResultChanged(OddsFormatter result, int fieldId) {
        // fieldId 0 means the whole object changed and sets the same bit as setResult. Ids 43 to
        // 51 map to bits 0x2 to 0x200 for ranks 1 to 9, and ids 40 to 42 map to bits 0x400 to
        // 0x1000 for ranks 10 to 12. For example, id 46 sets 0x10, which in executeBindings only
        // the rank 4 mask 0x2011 matches. An unknown id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any set bit counts as pending, including the invalidate-all bit left by the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assignment rather than OR drops any per-rank bits already set; nothing is lost because
     * 0x2000 is in every rank's mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000L; // flag bit for invalidating all bindings
        }
        requestRebind();
    }

    /**
     * Only variable id 38 is accepted and forwarded to setResult; a value of another type fails
     * the cast with ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        if (38 == variableId) {
            setResult((OddsFormatter) value);
            handled = true;
        }
        return handled;
    }

    /**
     * The flags are copied and reset under the same lock the setters use, so a bit set during this
     * pass survives for the next one instead of being cleared.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Strings start as null, so a view whose mask matches while result is null is set with
        // null.
        java.lang.String oddsForRank1 = null;
        java.lang.String oddsForRank10 = null;
        java.lang.String oddsForRank11 = null;
        java.lang.String oddsForRank12 = null;
        java.lang.String oddsForRank2 = null;
        java.lang.String oddsForRank3 = null;
        java.lang.String oddsForRank4 = null;
        java.lang.String oddsForRank5 = null;
        java.lang.String oddsForRank6 = null;
        java.lang.String oddsForRank7 = null;
        java.lang.String oddsForRank8 = null;
        java.lang.String oddsForRank9 = null;
        OddsFormatter result = this.result;

        // 0x3fff covers all fourteen bits in use, so this outer check skips every read when
        // nothing relevant is dirty.
        if ((dirty & 0x3fffL) != 0) {
            // Each mask is the invalidate-all bit 0x2000 plus the whole-result bit 0x1 plus that
            // rank's own bit, here 0x100 for rank 8. A change reported for rank 8 alone gives
            // dirty 0x100, which matches only this mask and the setText for textField8 below.
            if ((dirty & 0x2101) != 0) {
                if (result != null) {
                    oddsForRank8 = result.getOddsForRank8();
                }
            }
            if ((dirty & 0x2201) != 0) {
                if (result != null) {
                    oddsForRank9 = result.getOddsForRank9();
                }
            }
            if ((dirty & 0x2801) != 0) {
                if (result != null) {
                    oddsForRank11 = result.getOddsForRank11();
                }
            }
            if ((dirty & 0x2401) != 0) {
                if (result != null) {
                    oddsForRank10 = result.getOddsForRank10();
                }
            }
            if ((dirty & 0x3001) != 0) {
                if (result != null) {
                    oddsForRank12 = result.getOddsForRank12();
                }
            }
            if ((dirty & 0x2005) != 0) {
                if (result != null) {
                    oddsForRank2 = result.getOddsForRank2();
                }
            }
            if ((dirty & 0x2003) != 0) {
                if (result != null) {
                    oddsForRank1 = result.getOddsForRank1();
                }
            }
            if ((dirty & 0x2009) != 0) {
                if (result != null) {
                    oddsForRank3 = result.getOddsForRank3();
                }
            }
            if ((dirty & 0x2011) != 0) {
                if (result != null) {
                    oddsForRank4 = result.getOddsForRank4();
                }
            }
            if ((dirty & 0x2021) != 0) {
                if (result != null) {
                    oddsForRank5 = result.getOddsForRank5();
                }
            }
            if ((dirty & 0x2041) != 0) {
                if (result != null) {
                    oddsForRank6 = result.getOddsForRank6();
                }
            }
            if ((dirty & 0x2081) != 0) {
                if (result != null) {
                    oddsForRank7 = result.getOddsForRank7();
                }
            }
        }

        // Views are written with the same masks used for reading, so a view is set only when its
        // string was just read or result is null; views whose masks do not match keep their text.
        if ((dirty & 0x2003) != 0) {
            TextViewBindingAdapter.setText(this.textField1, oddsForRank1);
        }
        if ((dirty & 0x2401) != 0) {
            TextViewBindingAdapter.setText(this.textField10, oddsForRank10);
        }
        if ((dirty & 0x2801) != 0) {
            TextViewBindingAdapter.setText(this.textField11, oddsForRank11);
        }
        if ((dirty & 0x3001) != 0) {
            TextViewBindingAdapter.setText(this.textField12, oddsForRank12);
        }
        if ((dirty & 0x2005) != 0) {
            TextViewBindingAdapter.setText(this.textField2, oddsForRank2);
        }
        if ((dirty & 0x2009) != 0) {
            TextViewBindingAdapter.setText(this.textField3, oddsForRank3);
        }
        if ((dirty & 0x2011) != 0) {
            TextViewBindingAdapter.setText(this.textField4, oddsForRank4);
        }
        if ((dirty & 0x2021) != 0) {
            TextViewBindingAdapter.setText(this.textField5, oddsForRank5);
        }
        if ((dirty & 0x2041) != 0) {
            TextViewBindingAdapter.setText(this.textField6, oddsForRank6);
        }
        if ((dirty & 0x2081) != 0) {
            TextViewBindingAdapter.setText(this.textField7, oddsForRank7);
        }
        if ((dirty & 0x2101) != 0) {
            TextViewBindingAdapter.setText(this.textField8, oddsForRank8);
        }
        // Setting a new result gives dirty 0x1, which every mask here includes, so all twelve
        // views are rewritten in one pass.
        if ((dirty & 0x2201) != 0) {
            TextViewBindingAdapter.setText(this.textField9, oddsForRank9);
        }
    }
}
