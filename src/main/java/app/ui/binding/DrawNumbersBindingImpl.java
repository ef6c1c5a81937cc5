/*
 * Binds one TicketItem to a card of draw numbers: title, detail, label, five main numbers, two
 * extra numbers, subtitle, divider and the card's background colour. setModel and the change
 * callbacks only record which parts are stale, as bits in mDirtyFlags, and request a rebind.
 * executeBindings later takes and clears those bits under the lock, rereads only the model
 * properties whose bits are set, and pushes them into the matching views. The model and its two
 * number lists each sit in their own observation slot, so edits inside either list also lead to a
 * rebind.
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
import app.results.TicketItem;
import util.VisibilityBindingAdapter;

public class DrawNumbersBindingImpl extends TicketCardBinding  {

    /**
     * Views with no binding tag must be found by id; rlDrawNumbers goes into slot 15 of the
     * bindings array, which the private constructor passes on as the RelativeLayout argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDrawNumbers, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Builds a 16-slot view array from the inflated root, with slots 0 to 14 found by tag and slot
     * 15 by id, and hands it to the private constructor.
     */
    public DrawNumbersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));

    }
    private DrawNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots: 0 for mainNumbers, 1 for extraNumbers and 2
        // for the model itself, matching the cases in onFieldChange. Slot 0 holds the root, which
        // is kept in mboundView0 rather than passed up.
        super(bindingComponent, root, 3
            , (CardView) bindings[1]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (View) bindings[12]
            );
        // Binding tags are cleared once the views are mapped; slot 15 was found by id, so it has
        // no tag to clear and is skipped here.
        this.cardView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.divider.setTag(null);
        // The root is linked back to this binding first, then invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-refresh bit; every block mask in executeBindings includes it,
                // so the next pass rewrites every view.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; it holds no nested bindings that could
            // have pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one this layout accepts; any other id returns false so the
        // caller can tell the value was not applied.
        if (6 == variableId) {
            setModel((TicketItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TicketItem Model) {
        // The new model takes over observation slot 2 before the field is replaced, so its
        // property changes reach onChangeModel. Bit 0x4 is in every model-dependent mask, so a new
        // model refreshes all views, and the two number lists are registered again during that
        // pass.
        updateRegistration(2, Model);
        this.item = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot; slots 0 and 1 are filled inside executeBindings, slot 2
        // by setModel.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMainNumbers((androidx.databinding.ObservableArrayList<Short>) object, fieldId);
            case 1 :
                return onChangeModelExtraNumbers((androidx.databinding.ObservableArrayList<Short>) object, fieldId);
            case 2 :
                return onChangeModel((TicketItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMainNumbers(androidx.databinding.ObservableArrayList<Short> ModelMainNumbers, int fieldId) {
        // Any change to the main-number list sets bit 0x1, which only mask 0x1005 contains, so
        // just the five main-number views are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExtraNumbers(androidx.databinding.ObservableArrayList<Short> ModelExtraNumbers, int fieldId) {
        // The extra-number list works the same way with bit 0x2, which only mask 0x1006 contains,
        // covering the two extra-number views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(TicketItem Model, int fieldId) {
        // Each listed property id sets one bit that exactly one view block tests, while id 0 sets
        // 0x4, the same bit as a new model, so every block refreshes. For example, id 5 sets 0x10;
        // of all the masks only 0x1014 contains it, so the next pass rereads just the label into
        // textView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Any other property id leaves the flags as they are and reports that this binding does
        // not depend on it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock; changes arriving while this pass runs
        // set fresh bits and are handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass uses one model. With a null model every local
        // keeps its default of null, false or 0, and that is what the views receive.
        TicketItem model = item;
        int modelAlternateCardBackgroundColorAndroidColorContentBackgroundColorCardBackgroundColor = 0;
        String modelTitle = null;
        boolean modelHighlighted = false;
        androidx.databinding.ObservableArrayList<Short> modelMainNumbers = null;
        androidx.databinding.ObservableArrayList<Short> modelExtraNumbers = null;
        String mainNumber0Text = null;
        String mainNumber1Text = null;
        String mainNumber2Text = null;
        String mainNumber3Text = null;
        String mainNumber4Text = null;
        String extraNumber0Text = null;
        String extraNumber1Text = null;
        String modelSubtitle = null;
        boolean modelIsAlternate = false;
        boolean modelEnabled = false;
        String modelDetail = null;
        int modelTextColor = 0;
        boolean modelDivider = false;
        String modelLabel = null;
        // 0x1fff covers the thirteen bits 0x1 through 0x1000, so all reads are skipped when none
        // of them is set.
        if ((dirtyFlags & 0x1fffL) != 0) {

                if ((dirtyFlags & 0x1044L) != 0) {
                        if (model != null) {
                            // read model.highlighted
                            modelHighlighted = model.isHighlighted();
                        }
                }
                if ((dirtyFlags & 0x1024L) != 0) {
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getJokerTitle();
                        }
                }
                // With alternate true the card gets contentBackgroundColor, otherwise
                // contentHeaderBackgroundColor; a null model counts as not alternate. The same
                // flag later controls textView12's visibility.
                if ((dirtyFlags & 0x100cL) != 0) {
                        if (model != null) {
                            // read model.alternate
                            modelIsAlternate = model.getAlternate();
                        }
                        if ((dirtyFlags & 0x100cL) != 0) {
                            if (modelIsAlternate) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read model.alternate ? @color/contentBackgroundColor : @color/contentHeaderBackgroundColor
                        modelAlternateCardBackgroundColorAndroidColorContentBackgroundColorCardBackgroundColor = modelIsAlternate ?
                            getColorFromResource(cardView, R.color.contentBackgroundColor) :
                            getColorFromResource(cardView, R.color.contentHeaderBackgroundColor);
                }
                // The list is read again and slot 0 is registered on it, so a list replaced on the
                // model is the one observed from now on.
                if ((dirtyFlags & 0x1005L) != 0) {

                        if (model != null) {
                            // read model.mainNumbers
                            modelMainNumbers = model.mainNumbers;
                        }
                        updateRegistration(0, modelMainNumbers);

                        Short mainNumber0 = null;
                        Short mainNumber1 = null;
                        Short mainNumber2 = null;
                        Short mainNumber3 = null;
                        Short mainNumber4 = null;
                        if (modelMainNumbers != null) {
                            // Positions 0 to 4 go in order to textView4 through textView8 in the
                            // write phase below.
                            mainNumber0 = getFromList(modelMainNumbers, 0);
                            mainNumber3 = getFromList(modelMainNumbers, 3);
                            mainNumber1 = getFromList(modelMainNumbers, 1);
                            mainNumber4 = getFromList(modelMainNumbers, 4);
                            mainNumber2 = getFromList(modelMainNumbers, 2);
                        }
                        // a missing list or entry is shown as 0
                        mainNumber0Text = String.valueOf(safeUnbox(mainNumber0));
                        mainNumber3Text = String.valueOf(safeUnbox(mainNumber3));
                        mainNumber1Text = String.valueOf(safeUnbox(mainNumber1));
                        mainNumber4Text = String.valueOf(safeUnbox(mainNumber4));
                        mainNumber2Text = String.valueOf(safeUnbox(mainNumber2));
                }
                if ((dirtyFlags & 0x1204L) != 0) {
                        if (model != null) {
                            // read model.subtitle
                            modelSubtitle = model.getSubtitle();
                        }
                }
                // isJokerOrWinners only drives the divider view's visibility.
                if ((dirtyFlags & 0x1104L) != 0) {
                        if (model != null) {
                            // read model.divider
                            modelDivider = model.isJokerOrWinners();
                        }
                }
                if ((dirtyFlags & 0x1084L) != 0) {
                        if (model != null) {
                            // read model.detail
                            modelDetail = model.getWinnersText();
                        }
                }
                if ((dirtyFlags & 0x1014L) != 0) {
                        if (model != null) {
                            // read model.label
                            modelLabel = model.getLabel();
                        }
                }
                if ((dirtyFlags & 0x1404L) != 0) {
                        if (model != null) {
                            // read model.textColor
                            modelTextColor = model.getAmountColor();
                        }
                }
                // Slot 1 is registered on the current extra-number list in the same way; positions
                // 0 and 1 go to textView9 and textView10.
                if ((dirtyFlags & 0x1006L) != 0) {

                        if (model != null) {
                            // read model.extraNumbers
                            modelExtraNumbers = model.extraNumbers;
                        }
                        updateRegistration(1, modelExtraNumbers);

                        Short extraNumber0 = null;
                        Short extraNumber1 = null;
                        if (modelExtraNumbers != null) {
                            extraNumber1 = getFromList(modelExtraNumbers, 1);
                            extraNumber0 = getFromList(modelExtraNumbers, 0);
                        }
                        extraNumber1Text = String.valueOf(safeUnbox(extraNumber1));
                        extraNumber0Text = String.valueOf(safeUnbox(extraNumber0));
                }
                // isNotWinner only controls whether textView11 is visible.
                if ((dirtyFlags & 0x1804L) != 0) {
                        if (model != null) {
                            // read model.enabled
                            modelEnabled = model.isNotWinner();
                        }
                }
        }
        // The write phase repeats the read-phase masks, so a view is touched only when its inputs
        // were reread in this pass.
        if ((dirtyFlags & 0x100cL) != 0) {

            this.cardView.setCardBackgroundColor(modelAlternateCardBackgroundColorAndroidColorContentBackgroundColorCardBackgroundColor);
            // textView12 is shown only for alternate items; its text and colour are set separately
            // under masks 0x1204 and 0x1404.
            VisibilityBindingAdapter.setVisible(this.textView12, modelIsAlternate);
        }
        if ((dirtyFlags & 0x1024L) != 0) {

            TextViewBindingAdapter.setText(this.textView1, modelTitle);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            // highlighted controls both textView1 and textView2, whose texts come from the title
            // and detail blocks.
            VisibilityBindingAdapter.setVisible(this.textView1, modelHighlighted);
            VisibilityBindingAdapter.setVisible(this.textView2, modelHighlighted);
        }
        if ((dirtyFlags & 0x1084L) != 0) {

            TextViewBindingAdapter.setText(this.textView2, modelDetail);
        }
        if ((dirtyFlags & 0x1014L) != 0) {

            TextViewBindingAdapter.setText(this.textView3, modelLabel);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            TextViewBindingAdapter.setText(this.textView4, mainNumber0Text);
            TextViewBindingAdapter.setText(this.textView5, mainNumber1Text);
            TextViewBindingAdapter.setText(this.textView6, mainNumber2Text);
            TextViewBindingAdapter.setText(this.textView7, mainNumber3Text);
            TextViewBindingAdapter.setText(this.textView8, mainNumber4Text);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            TextViewBindingAdapter.setText(this.textView9, extraNumber0Text);
            TextViewBindingAdapter.setText(this.textView10, extraNumber1Text);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            VisibilityBindingAdapter.setVisible(this.textView11, modelEnabled);
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            TextViewBindingAdapter.setText(this.textView12, modelSubtitle);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            // The amount colour is applied as a raw colour int, which stays 0 when the model is
            // null.
            this.textView12.setTextColor(modelTextColor);
        }
        if ((dirtyFlags & 0x1104L) != 0) {

            VisibilityBindingAdapter.setVisible(this.divider, modelDivider);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
