/*
 * Shows the numbers of one DrawViewModel in seven labels inherited from StatsDetailBinding. The
 * first five labels take up to five entries of its normalNumbers list, and the last two take up to
 * two entries of specialNumbers, with a single space where a list is too short. Three objects are
 * observed: the two lists under local fields 0 and 1 and the view model under local field 2.
 * setItem or a change notification sets a bit. executeBindings then re-reads the lists,
 * re-registers on the list objects the view model now holds, derives per-slot bits from the list
 * sizes and reads only indexes within those sizes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.draw.DrawViewModel;

public class StatsSummaryBinding extends StatsDetailBinding {
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    public StatsSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Collects eight views: index 0 is the root LinearLayout, and indexes 1 to 7 are the
        // labels passed on to the parent constructor in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Only variable id 6 is accepted; a value that is not a DrawViewModel throws
            // ClassCastException.
            case 6:
                setItem(((DrawViewModel) variable));
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Leaves only bit 3 set. Bit 3 is in both the normal mask (0xd) and the special mask (0xe), so
     * the next pass rewrites all seven labels.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 3;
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
     * The view model is observed under local field 2 and stored in the parent's viewModel field.
     * Bit 2 belongs to both masks, so replacing the view model re-reads both lists.
     */
    public void setItem(DrawViewModel item) {
        updateRegistration(2, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= (1L << 2);
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Local fields 0 and 1 are the lists registered during executeBindings, and 2 is the view
     * model from setItem. The list cast is unchecked, so a wrong element type surfaces only when
     * an element is unboxed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemNormalNumbers((ObservableList<Short>) object, fieldId);

            case 1:
                return onChangeItemSpecialNumbers((ObservableList<Short>) object, fieldId);

            case 2:
                return onChangeItem((DrawViewModel) object, fieldId);

        }
        return false;
    }

    /**
     * Only field id 0, the all-properties id, counts; notifications naming a single property are
     * ignored. A replaced list reference is therefore picked up only after an id-0 notification or
     * a new setItem.
     */
    private boolean onChangeItem(DrawViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= (1L << 2);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 from the normal list sets bit 0. That bit lies only in mask 0xd, so just the
     * first five labels refresh.
     */
    private boolean onChangeItemNormalNumbers(ObservableList<Short> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= (1L << 0);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 from the special list sets bit 1. That bit lies only in mask 0xe, so only the
     * sixth and seventh labels refresh.
     */
    private boolean onChangeItemSpecialNumbers(ObservableList<Short> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= (1L << 1);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock. The per-slot bits added below (0x10 up to 0x20000) go
        // only into this local copy and are not stored back.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DrawViewModel item = viewModel;
        ObservableList<Short> itemNormalNumbers = null;
        ObservableList<Short> itemSpecialNumbers = null;

        String firstNormalNumber = null;
        String secondNormalNumber = null;
        String thirdNormalNumber = null;
        String fourthNormalNumber = null;
        String fifthNormalNumber = null;
        String firstSpecialNumber = null;
        String secondSpecialNumber = null;

        boolean normalNumbersHasOne = false;
        boolean normalNumbersHasTwo = false;
        boolean normalNumbersHasThree = false;
        boolean normalNumbersHasFour = false;
        boolean normalNumbersHasFive = false;
        boolean specialNumbersHasOne = false;
        boolean specialNumbersHasTwo = false;

        // 0xf covers bits 0 to 3. Mask 0xd (bits 0, 2, 3) drives the normal list and 0xe (bits 1,
        // 2, 3) the special list, so a change inside one list never re-reads the other.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.normalNumbers
                        itemNormalNumbers = item.normalNumbers;
                    }
                // Re-registering on each pass keeps the listener on whichever list object the view
                // model holds now. With a null view model the list is null and local field 0 is
                // left unobserved.
                updateRegistration(0, itemNormalNumbers);

                // A null list counts as size 0, which makes every has-flag false and every normal
                // slot blank.
                int normalNumbersSize = 0;
                    if (itemNormalNumbers != null) {
                        // read item.normalNumbers.size()
                        normalNumbersSize = itemNormalNumbers.size();
                    }
                // Each flag says whether an index exists. Size 3 gives HasOne, HasTwo and HasThree
                // true, and HasFour and HasFive false.
                normalNumbersHasTwo = normalNumbersSize > 1;
                normalNumbersHasThree = normalNumbersSize > 2;
                normalNumbersHasFour = normalNumbersSize > 3;
                normalNumbersHasFive = normalNumbersSize > 4;
                normalNumbersHasOne = normalNumbersSize > 0;
                // The outcome is recorded as one bit of a pair per slot: index 0 uses 0x800/0x400,
                // 1 uses 0x20/0x10, 2 uses 0x200/0x100, 3 uses 0x80/0x40 and 4 uses 0x2000/0x1000.
                // Only the first bit of each pair is tested later, to gate that slot's element
                // read.
                if((dirtyFlags & 0xdL) != 0) {
                    if(normalNumbersHasTwo) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(normalNumbersHasThree) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(normalNumbersHasFour) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(normalNumbersHasFive) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(normalNumbersHasOne) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Same steps for specialNumbers under local field 1, with only two slots.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.specialNumbers
                        itemSpecialNumbers = item.specialNumbers;
                    }
                updateRegistration(1, itemSpecialNumbers);

                int specialNumbersSize = 0;
                    if (itemSpecialNumbers != null) {
                        // read item.specialNumbers.size()
                        specialNumbersSize = itemSpecialNumbers.size();
                    }
                specialNumbersHasOne = specialNumbersSize > 0;
                specialNumbersHasTwo = specialNumbersSize > 1;
                // Index 0 sets 0x20000 when present and 0x10000 when not; index 1 sets 0x8000 or
                // 0x4000.
                if((dirtyFlags & 0xeL) != 0) {
                    if(specialNumbersHasOne) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(specialNumbersHasTwo) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }

        // An element is read only when its present bit was set above, so getFromList is asked only
        // for indexes the size check found in range. safeUnbox turns a null element into 0 before
        // String.valueOf, so such an element shows as "0".
        if ((dirtyFlags & 0x800L) != 0) {

                    // read item.normalNumbers[0]
                    firstNormalNumber = String.valueOf(safeUnbox(itemNormalNumbers != null ? getFromList(itemNormalNumbers, 0) : null));
        }
        if ((dirtyFlags & 0x8000L) != 0) {

                    // read item.specialNumbers[1]
                    secondSpecialNumber = String.valueOf(safeUnbox(itemSpecialNumbers != null ? getFromList(itemSpecialNumbers, 1) : null));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    // read item.normalNumbers[3]
                    fourthNormalNumber = String.valueOf(safeUnbox(itemNormalNumbers != null ? getFromList(itemNormalNumbers, 3) : null));
        }
        if ((dirtyFlags & 0x20L) != 0) {

                    // read item.normalNumbers[1]
                    secondNormalNumber = String.valueOf(safeUnbox(itemNormalNumbers != null ? getFromList(itemNormalNumbers, 1) : null));
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                    // read item.specialNumbers[0]
                    firstSpecialNumber = String.valueOf(safeUnbox(itemSpecialNumbers != null ? getFromList(itemSpecialNumbers, 0) : null));
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                    // read item.normalNumbers[4]
                    fifthNormalNumber = String.valueOf(safeUnbox(itemNormalNumbers != null ? getFromList(itemNormalNumbers, 4) : null));
        }
        if ((dirtyFlags & 0x200L) != 0) {

                    // read item.normalNumbers[2]
                    thirdNormalNumber = String.valueOf(safeUnbox(itemNormalNumbers != null ? getFromList(itemNormalNumbers, 2) : null));
        }



        // slots past the end of a list show a blank
        if ((dirtyFlags & 0xdL) != 0) {

                // With a normal list of size 3, slots one to three keep the values read above.
                // Slots four and five were never read and become a single space rather than null.
                secondNormalNumber = (normalNumbersHasTwo) ? secondNormalNumber : " ";

                fourthNormalNumber = (normalNumbersHasFour) ? fourthNormalNumber : " ";

                thirdNormalNumber = (normalNumbersHasThree) ? thirdNormalNumber : " ";

                firstNormalNumber = (normalNumbersHasOne) ? firstNormalNumber : " ";

                fifthNormalNumber = (normalNumbersHasFive) ? fifthNormalNumber : " ";


        } else {
            thirdNormalNumber = null;
            firstNormalNumber = null;
            fifthNormalNumber = null;
            fourthNormalNumber = null;
            secondNormalNumber = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // With one special number, the sixth label shows it and the seventh shows a single
                // space.
                firstSpecialNumber = (specialNumbersHasOne) ? firstSpecialNumber : " ";

                secondSpecialNumber = (specialNumbersHasTwo) ? secondSpecialNumber : " ";


        } else {
            secondSpecialNumber = null;
            firstSpecialNumber = null;
        }
        // Labels are written only under the mask of the list that was re-read; firstLabel to
        // fifthLabel take normal indexes 0 to 4 in order.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, firstNormalNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, secondNormalNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, thirdNormalNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, fourthNormalNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLabel, fifthNormalNumber);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // sixthLabel takes special index 0 and seventhLabel takes index 1.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthLabel, firstSpecialNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhLabel, secondSpecialNumber);
        }
    }

    /**
     * Declares 3 local fields: the two lists and the view model. Array indexes 1 to 7 go to the
     * parent in order and index 0 is the root. invalidateAll runs after the tags are cleared so
     * the first pass fills all seven labels.
     */
    private StatsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.seventhLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item.normalNumbers
        flag 1 (0x2L): item.specialNumbers
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
