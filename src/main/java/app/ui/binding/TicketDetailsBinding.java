/*
 * Binds a TicketDetailsState and a DetailViewModel to the views of a ticket detail screen, and
 * tracks what needs refreshing in a single long of dirty bits. The setters and onFieldChange
 * record each change as one bit, and the setters request a rebind. executeBindings then takes and
 * clears the bits under the object's lock, reads the matching getters of the ticket state and
 * writes texts, checked states, visibility and grid contents. The two observable lists in the
 * state, coupons and extras, are registered as local fields 1 and 2 during executeBindings, so a
 * change to either list redraws only its twelve views. The view-model itself is not observed: it
 * only feeds seven small listener objects, which are created on first use and rebound each time
 * the view-model instance is replaced.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

import app.lottery.Coupon;
import model.BallSelection;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import detail.DetailViewModel;
import detail.TicketDetailsState;

/**
 * Every view this class touches is handed to the superclass constructor, and the ticketState and
 * detailViewModel fields it reads in executeBindings are inherited rather than declared here.
 */
public class TicketDetailsBinding extends FragmentTicketDetailBinding {

    // views with an id but no binding expression, mapped to their binding index
    private static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();
    static {
        // Each view listed here has an id but no expression, and is placed in a slot from 41 to 49
        // of the bindings array. Every slot must stay below the array size of 50 passed to
        // mapBindings in the public constructor, and no slot may be shared with a view that has an
        // expression (slots 0 to 40).
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.tilTicketName, 41);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.txtDrawTicketHeader, 42);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.rlDrawDay, 43);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.txtDrawDay, 44);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.txtValidFrom, 45);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.rlDrawingsCount, 46);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.txtDrawingsCount, 47);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.txtGridTicketHeader, 48);
        VIEW_ID_INDEXES.put(com.draretra.calvoro.R.id.llGrid, 49);
    }
    // listeners
    @Nullable
    private ThirdCheckBoxClickHandler thirdCheckBoxClickHandler;
    /**
     * The seven handler fields are created lazily in executeBindings and reused for the life of
     * the binding. Only their target view-model is swapped, so replacing the view-model does not
     * allocate new listeners.
     */
    @Nullable
    private FirstCheckBoxClickHandler firstCheckBoxClickHandler;
    @Nullable
    private SecondCheckBoxClickHandler secondCheckBoxClickHandler;
    @Nullable
    private SecondaryFabClickHandler secondaryFabClickHandler;
    @Nullable
    private PrimaryFabClickHandler primaryFabClickHandler;
    @Nullable
    private LayoutRowFourClickHandler layoutRowFourClickHandler;
    @Nullable
    private FocusChangeHandler focusChangeHandler;
    // state
    private long dirtyFlags = -1L;

    /**
     * The public constructor walks the inflated tree once with mapBindings, which fills a 50-slot
     * array. Views that have expressions go into slots 0 to 40, and the views named in
     * VIEW_ID_INDEXES, found by id, go into slots 41 to 49. The array is then handed to the
     * private constructor.
     */
    public TicketDetailsBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, VIEW_ID_INDEXES));
    }
    /**
     * Casts each array slot to the view type that the superclass constructor expects at that
     * position, so the slot order here must match the order of the superclass parameters. The 3 is
     * the count of observable local fields: 0 for the ticket state, 1 for coupons and 2 for ball
     * selections. These match the cases of onFieldChange.
     */
    private TicketDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[11]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[40]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[25]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[49]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ScrollView) bindings[0]
                , (com.google.android.material.textfield.TextInputLayout) bindings[41]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[47]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[28]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[37]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[38]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[39]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[29]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[30]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[31]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[32]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[33]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[34]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[35]
                , (com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView) bindings[36]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[48]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[12]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[21]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[22]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[23]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[13]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[14]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[15]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[16]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[17]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[18]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[19]
                , (com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView) bindings[20]
        );
        // The views that carry expressions get their tags cleared once they have been mapped into
        // the array, which leaves the tag free for other use.
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.checkBoxThree.setTag(null);
        this.editText.setTag(null);
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.layoutFirst.setTag(null);
        this.progressBar.setTag(null);
        this.layoutRowThree.setTag(null);
        this.layoutRowFour.setTag(null);
        this.scrollContent.setTag(null);
        this.textTwo.setTag(null);
        this.extraTicketOne.setTag(null);
        this.extraTicketTwo.setTag(null);
        this.extraTicketThree.setTag(null);
        this.extraTicketFour.setTag(null);
        this.extraTicketFive.setTag(null);
        this.extraTicketSix.setTag(null);
        this.extraTicketSeven.setTag(null);
        this.extraTicketEight.setTag(null);
        this.extraTicketNine.setTag(null);
        this.extraTicketTen.setTag(null);
        this.extraTicketEleven.setTag(null);
        this.extraTicketTwelve.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.editTextTwo.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.gridOne.setTag(null);
        this.gridTwo.setTag(null);
        this.gridThree.setTag(null);
        this.gridFour.setTag(null);
        this.gridFive.setTag(null);
        this.gridSix.setTag(null);
        this.gridSeven.setTag(null);
        this.gridEight.setTag(null);
        this.gridNine.setTag(null);
        this.gridTen.setTag(null);
        this.gridEleven.setTag(null);
        this.gridTwelve.setTag(null);
        // Ties this binding to its root view so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass writes every view even if no
        // variable has been set yet. With null variables, texts and grid inputs become null and
        // most visibility flags become false.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that the setters and onFieldChange use, so a bit set on
     * another thread is not missed. Any nonzero bit means a pass is still owed.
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
     * Replaces the flags with only 0x20000 instead of OR-ing it in. That is enough because 0x20000
     * is part of every mask tested in executeBindings, so this single bit makes every block run.
     * requestRebind then schedules the pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Ids 58 and 16 must match the ids that the setters pass to notifyPropertyChanged(). Any other id is rejected,
        // so the caller learns the variable does not belong to this layout.
        if (58 == variableId) {
            setTicketState((TicketDetailsState) variable);
        }
        else if (16 == variableId) {
            setDetailState((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which only the listener mask 0x20008 tests. Swapping the view-model therefore
     * rewires the click and focus listeners and touches no ticket views. The view-model is never
     * passed to updateRegistration, so changes inside it do not cause a rebind; only setting a new
     * instance does.
     */
    @Override
    public void setDetailState(@Nullable final DetailViewModel DetailState) {
        this.detailViewModel = DetailState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * updateRegistration comes first so that the previous state stops reporting to this binding
     * and the new one reports through local field 0 to onTicketChanged. Bit 0x1 is part of every
     * ticket-derived mask, so a new state refreshes all ticket views and re-registers both lists,
     * while the listeners stay untouched.
     */
    @Override
    public void setTicketState(@Nullable final TicketDetailsState TicketState) {
        updateRegistration(0, TicketState);
        this.ticketState = TicketState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Dispatches a change callback by the local field slot under which the object was registered
     * through updateRegistration. Returning true asks the base class to schedule a rebind.
     * Returning false, for an unknown slot or an unhandled property id, leaves the views as they
     * are.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTicketChanged((TicketDetailsState) object, fieldId);
            case 1 :
                return onCouponsChanged((ObservableArrayList<Coupon>) object, fieldId);
            case 2 :
                return onBallSelectionsChanged((ObservableArrayList<BallSelection>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id of the ticket state to a single dirty bit, so that a change refreshes
     * only the views whose mask contains that bit. Id 0, the id for a change of the whole object,
     * sets 0x1 and thus refreshes all ticket views, like setting a new state. For example, id 23
     * sets 0x10, which only mask 0x20011 tests, so only the progress bar and layoutRowThree are
     * rewritten.
     */
    private boolean onTicketChanged(TicketDetailsState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // Id 60 sets 0x20, which only mask 0x20021 tests, so only the ticket name in
            // editTextTwo is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 64) {
            // Id 64 sets 0x40, which only mask 0x20041 tests, so only the checked state of
            // checkBoxThree is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // Id 15 sets 0x80, which only mask 0x20081 tests, so only the checked state of
            // checkBoxTwo is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // Id 32 sets 0x400, which only mask 0x20401 tests, so only the drawings count shown in
            // editText is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Id 25 sets 0x4000, tested only by mask 0x24001 for the visibility of fabSecondary.
            // Id 13 below sets 0x8000, tested only by mask 0x28001 for the info text and its two
            // visibility targets.
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // Id 24 sets 0x10000, which only mask 0x30001 tests, so only the visibility of
            // fabPrimary is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the registered coupon list arrives with field id 0. It sets 0x2, which only mask
     * 0x20003 tests, so the twelve grids are redrawn and no other view is touched.
     */
    private boolean onCouponsChanged(ObservableArrayList<Coupon> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like onCouponsChanged, but for the list registered in slot 2. Bit 0x4 is tested only by mask
     * 0x20005, which drives the twelve extra-ticket views.
     */
    private boolean onBallSelectionsChanged(ObservableArrayList<BallSelection> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them inside one lock. A change that arrives during
     * the pass then sets fresh bits and schedules another pass instead of being lost. Each value
     * is computed, and each view written, only when the snapshot hits the mask for that value.
     * Every such mask is the value's own bit OR 0x1 (new ticket state) OR 0x20000 (invalidate
     * all). For example, 0x20401 fires on a drawings-count change, a new state, or invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TicketDetailsState ticket = this.ticketState;
        DetailViewModel detailState = this.detailViewModel;
        String infoText = null;
        boolean infoTextVisible = false;
        String drawingsCountText = null;
        String detailText = null;
        boolean primaryFabVisible = false;
        boolean textSixVisible = false;
        boolean loading = false;
        boolean notLoading = false;
        boolean thirdChecked = false;
        boolean secondChecked = false;
        String ticketName = null;
        boolean textTenVisible = false;
        boolean firstChecked = false;
        boolean textTwoVisible = false;
        boolean secondaryFabVisible = false;
        Coupon coupon0 = null;
        Coupon coupon1 = null;
        Coupon coupon2 = null;
        Coupon coupon3 = null;
        Coupon coupon4 = null;
        Coupon coupon5 = null;
        Coupon coupon6 = null;
        Coupon coupon7 = null;
        Coupon coupon8 = null;
        Coupon coupon9 = null;
        Coupon coupon10 = null;
        Coupon coupon11 = null;
        boolean coupon0Visible = false;
        boolean coupon1Visible = false;
        boolean coupon2Visible = false;
        boolean coupon3Visible = false;
        boolean coupon4Visible = false;
        boolean coupon5Visible = false;
        boolean coupon6Visible = false;
        boolean coupon7Visible = false;
        boolean coupon8Visible = false;
        boolean coupon9Visible = false;
        boolean coupon10Visible = false;
        boolean coupon11Visible = false;
        String ball0Code = null;
        String ball1Code = null;
        String ball2Code = null;
        String ball3Code = null;
        String ball4Code = null;
        String ball5Code = null;
        String ball6Code = null;
        String ball7Code = null;
        String ball8Code = null;
        String ball9Code = null;
        String ball10Code = null;
        String ball11Code = null;
        String ball0Value = null;
        String ball1Value = null;
        String ball2Value = null;
        String ball3Value = null;
        String ball4Value = null;
        String ball5Value = null;
        String ball6Value = null;
        String ball7Value = null;
        String ball8Value = null;
        String ball9Value = null;
        String ball10Value = null;
        String ball11Value = null;
        boolean ball0Visible = false;
        boolean ball1Visible = false;
        boolean ball2Visible = false;
        boolean ball3Visible = false;
        boolean ball4Visible = false;
        boolean ball5Visible = false;
        boolean ball6Visible = false;
        boolean ball7Visible = false;
        boolean ball8Visible = false;
        boolean ball9Visible = false;
        boolean ball10Visible = false;
        boolean ball11Visible = false;
        // 0x3fff7 covers every bit except 0x8. A pass triggered only by a new view-model therefore
        // skips all reads of the ticket state and leaves the locals below at their defaults, which
        // are never written to the views.
        if ((dirtyFlags & 0x3fff7L) != 0) {
            if ((dirtyFlags & 0x28001L) != 0) {
                if (ticket != null) {
                    infoText = ticket.getInfoText();
                }
                // The panel is hidden only for an empty string. A null text, including the case of
                // a null ticket, gives true: for example, null shows the views with no text, while
                // "" hides them.
                infoTextVisible = !(infoText != null ? infoText.isEmpty() : false);
            }
            if ((dirtyFlags & 0x20401L) != 0) {
                // A null ticket shows "0" rather than an empty field, because the count falls back
                // to 0 before String.valueOf.
                drawingsCountText = String.valueOf(ticket != null ? ticket.getDrawingsCount() : 0);
            }
            if ((dirtyFlags & 0x20201L) != 0) {
                if (ticket != null) {
                    detailText = ticket.getDetailText();
                }
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                if (ticket != null) {
                    primaryFabVisible = ticket.isPrimaryFabVisible();
                }
            }
            if ((dirtyFlags & 0x22001L) != 0) {
                if (ticket != null) {
                    textSixVisible = ticket.isNoGridHintVisible();
                }
            }
            if ((dirtyFlags & 0x20011L) != 0) {
                if (ticket != null) {
                    loading = ticket.isLoading();
                }
                // notLoading is always the opposite of loading, so exactly one of the progress bar
                // and layoutRowThree is shown. With no ticket, loading is false and the content
                // row is visible.
                notLoading = !loading;
            }
            if ((dirtyFlags & 0x20041L) != 0) {
                if (ticket != null) {
                    thirdChecked = ticket.isNotificationChecked();
                }
            }
            if ((dirtyFlags & 0x20081L) != 0) {
                if (ticket != null) {
                    secondChecked = ticket.isFridayChecked();
                }
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                if (ticket != null) {
                    ticketName = ticket.getTicketName();
                }
            }
            if ((dirtyFlags & 0x20801L) != 0) {
                if (ticket != null) {
                    textTenVisible = ticket.isNotificationHintVisible();
                }
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                if (ticket != null) {
                    firstChecked = ticket.isTuesdayChecked();
                }
            }
            if ((dirtyFlags & 0x20003L) != 0) {
                ObservableArrayList<Coupon> coupons = null;
                if (ticket != null) {
                    coupons = ticket.coupons;
                }
                // This must run on every pass, including when coupons is null, so that local field
                // 1 tracks the current list. onCouponsChanged only sees changes of the list
                // registered here.
                updateRegistration(1, coupons);
                // The count stays 0 when the list is null, so every grid is hidden. getFromList
                // yields null for an index past the end of the list, so a short list leaves the
                // unused slots null rather than throwing. For example, with three coupons, coupon0
                // to coupon2 are set and coupon3 to coupon11 are null.
                int couponCount = 0;
                if (coupons != null) {
                    coupon0 = getFromList(coupons, 0);
                    coupon6 = getFromList(coupons, 6);
                    coupon11 = getFromList(coupons, 11);
                    coupon3 = getFromList(coupons, 3);
                    coupon10 = getFromList(coupons, 10);
                    coupon2 = getFromList(coupons, 2);
                    coupon8 = getFromList(coupons, 8);
                    coupon5 = getFromList(coupons, 5);
                    coupon4 = getFromList(coupons, 4);
                    couponCount = coupons.size();
                    coupon7 = getFromList(coupons, 7);
                    coupon9 = getFromList(coupons, 9);
                    coupon1 = getFromList(coupons, 1);
                }
                // Slot i is shown when the list holds more than i items. With a count of 3, slots
                // 0, 1 and 2 are visible and the other nine are hidden, matching the non-null
                // coupons read above.
                coupon6Visible = couponCount > 6;
                coupon3Visible = couponCount > 3;
                coupon4Visible = couponCount > 4;
                coupon1Visible = couponCount > 1;
                coupon9Visible = couponCount > 9;
                coupon2Visible = couponCount > 2;
                coupon7Visible = couponCount > 7;
                coupon10Visible = couponCount > 10;
                coupon0Visible = couponCount > 0;
                coupon8Visible = couponCount > 8;
                coupon11Visible = couponCount > 11;
                coupon5Visible = couponCount > 5;
            }
            if ((dirtyFlags & 0x20101L) != 0) {
                if (ticket != null) {
                    textTwoVisible = ticket.isNoDrawDayWarningVisible();
                }
            }
            // Follows the same pattern as the coupons block, for the extras list registered under
            // local field 2. The registration runs on every pass so the slot always tracks the
            // current list, including when that list is null.
            if ((dirtyFlags & 0x20005L) != 0) {
                ObservableArrayList<BallSelection> ballSelections = null;
                if (ticket != null) {
                    ballSelections = ticket.extras;
                }
                updateRegistration(2, ballSelections);
                BallSelection ball0 = null;
                BallSelection ball1 = null;
                BallSelection ball2 = null;
                BallSelection ball3 = null;
                BallSelection ball4 = null;
                BallSelection ball5 = null;
                BallSelection ball6 = null;
                BallSelection ball7 = null;
                BallSelection ball8 = null;
                BallSelection ball9 = null;
                BallSelection ball10 = null;
                BallSelection ball11 = null;
                int ballCount = 0;
                if (ballSelections != null) {
                    ball1 = getFromList(ballSelections, 1);
                    ball9 = getFromList(ballSelections, 9);
                    ball10 = getFromList(ballSelections, 10);
                    ball7 = getFromList(ballSelections, 7);
                    ball4 = getFromList(ballSelections, 4);
                    ballCount = ballSelections.size();
                    ball8 = getFromList(ballSelections, 8);
                    ball5 = getFromList(ballSelections, 5);
                    ball2 = getFromList(ballSelections, 2);
                    ball6 = getFromList(ballSelections, 6);
                    ball3 = getFromList(ballSelections, 3);
                    ball11 = getFromList(ballSelections, 11);
                    ball0 = getFromList(ballSelections, 0);
                }
                // Key and label are read only from slots that exist. An empty slot leaves its code
                // and value null, and those nulls are passed to the hidden extra-ticket view.
                if (ball1 != null) {
                    ball1Value = ball1.getLabel();
                    ball1Code = ball1.getKey();
                }
                if (ball9 != null) {
                    ball9Value = ball9.getLabel();
                    ball9Code = ball9.getKey();
                }
                if (ball10 != null) {
                    ball10Code = ball10.getKey();
                    ball10Value = ball10.getLabel();
                }
                if (ball7 != null) {
                    ball7Value = ball7.getLabel();
                    ball7Code = ball7.getKey();
                }
                if (ball4 != null) {
                    ball4Value = ball4.getLabel();
                    ball4Code = ball4.getKey();
                }
                // Extra view i is visible when the list holds more than i selections. For example,
                // with two selections only ball0Visible and ball1Visible are true.
                ball4Visible = ballCount > 4;
                ball7Visible = ballCount > 7;
                ball2Visible = ballCount > 2;
                ball11Visible = ballCount > 11;
                ball5Visible = ballCount > 5;
                ball10Visible = ballCount > 10;
                ball8Visible = ballCount > 8;
                ball0Visible = ballCount > 0;
                ball3Visible = ballCount > 3;
                ball6Visible = ballCount > 6;
                ball9Visible = ballCount > 9;
                ball1Visible = ballCount > 1;
                if (ball8 != null) {
                    ball8Value = ball8.getLabel();
                    ball8Code = ball8.getKey();
                }
                if (ball5 != null) {
                    ball5Value = ball5.getLabel();
                    ball5Code = ball5.getKey();
                }
                if (ball2 != null) {
                    ball2Code = ball2.getKey();
                    ball2Value = ball2.getLabel();
                }
                if (ball6 != null) {
                    ball6Value = ball6.getLabel();
                    ball6Code = ball6.getKey();
                }
                if (ball3 != null) {
                    ball3Value = ball3.getLabel();
                    ball3Code = ball3.getKey();
                }
                if (ball11 != null) {
                    ball11Code = ball11.getKey();
                    ball11Value = ball11.getLabel();
                }
                if (ball0 != null) {
                    ball0Code = ball0.getKey();
                    ball0Value = ball0.getLabel();
                }
            }
            if ((dirtyFlags & 0x24001L) != 0) {
                if (ticket != null) {
                    secondaryFabVisible = ticket.isSecondaryFabVisible();
                }
            }
        }
        // These listeners stay null unless a view-model is present. When the view-model is
        // cleared, null is then written to every view, which removes the listeners that pointed to
        // the previous view-model.
        ThirdCheckBoxClickHandler thirdCheckBoxListener = null;
        FirstCheckBoxClickHandler firstCheckBoxListener = null;
        SecondCheckBoxClickHandler secondCheckBoxListener = null;
        SecondaryFabClickHandler secondaryFabListener = null;
        PrimaryFabClickHandler primaryFabListener = null;
        LayoutRowFourClickHandler layoutRowFourListener = null;
        FocusChangeHandler editTextFocusListener = null;
        // Each handler is created once and retargeted with setListener. setListener returns the
        // handler itself here, because detailState is known to be non-null at this point.
        if ((dirtyFlags & 0x20008L) != 0) {
            if (detailState != null) {
                if (this.thirdCheckBoxClickHandler == null) {
                    this.thirdCheckBoxClickHandler = new ThirdCheckBoxClickHandler();
                }
                thirdCheckBoxListener = this.thirdCheckBoxClickHandler.setListener(detailState);
                if (this.firstCheckBoxClickHandler == null) {
                    this.firstCheckBoxClickHandler = new FirstCheckBoxClickHandler();
                }
                firstCheckBoxListener = this.firstCheckBoxClickHandler.setListener(detailState);
                if (this.secondCheckBoxClickHandler == null) {
                    this.secondCheckBoxClickHandler = new SecondCheckBoxClickHandler();
                }
                secondCheckBoxListener = this.secondCheckBoxClickHandler.setListener(detailState);
                if (this.secondaryFabClickHandler == null) {
                    this.secondaryFabClickHandler = new SecondaryFabClickHandler();
                }
                secondaryFabListener = this.secondaryFabClickHandler.setListener(detailState);
                if (this.primaryFabClickHandler == null) {
                    this.primaryFabClickHandler = new PrimaryFabClickHandler();
                }
                primaryFabListener = this.primaryFabClickHandler.setListener(detailState);
                if (this.layoutRowFourClickHandler == null) {
                    this.layoutRowFourClickHandler = new LayoutRowFourClickHandler();
                }
                layoutRowFourListener = this.layoutRowFourClickHandler.setListener(detailState);
                if (this.focusChangeHandler == null) {
                    this.focusChangeHandler = new FocusChangeHandler();
                }
                editTextFocusListener = this.focusChangeHandler.setListener(detailState);
            }
        }
        // Runs whenever the listener bit or invalidateAll is set, even when all listeners are
        // null, so the views never keep a listener bound to a replaced view-model.
        if ((dirtyFlags & 0x20008L) != 0) {
            this.checkBoxOne.setOnClickListener(firstCheckBoxListener);
            this.checkBoxTwo.setOnClickListener(secondCheckBoxListener);
            this.checkBoxThree.setOnClickListener(thirdCheckBoxListener);
            this.editText.setOnFocusChangeListener(editTextFocusListener);
            this.fabPrimary.setOnClickListener(primaryFabListener);
            this.fabSecondary.setOnClickListener(secondaryFabListener);
            this.layoutRowFour.setOnClickListener(layoutRowFourListener);
        }
        // Each write is guarded by the same mask that its value was computed under. A view is
        // therefore never overwritten with the false or null default of a value that was not
        // computed in this pass.
        if ((dirtyFlags & 0x21001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, firstChecked);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, secondChecked);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxThree, thirdChecked);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            TextViewBindingAdapter.setText(this.editText, drawingsCountText);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.fabPrimary, primaryFabVisible);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.fabSecondary, secondaryFabVisible);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // The layoutFirst container and textFive share one flag, so the info text and its
            // container appear and disappear together.
            util.VisibilityBindingAdapter.setVisible(this.layoutFirst, infoTextVisible);
            TextViewBindingAdapter.setText(this.textFive, infoText);
            util.VisibilityBindingAdapter.setVisible(this.textFive, infoTextVisible);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.progressBar, loading);
            util.VisibilityBindingAdapter.setVisible(this.layoutRowThree, notLoading);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.textTwo, textTwoVisible);
        }
        // The extra-ticket views are not filled in index order. extraTicketOne shows item 0,
        // extraTicketTwo to extraTicketFour show items 9 to 11, and extraTicketFive to
        // extraTicketTwelve show items 1 to 8. A hidden view still receives its null code and
        // value, which clears any text left from a longer list.
        if ((dirtyFlags & 0x20005L) != 0) {
            this.extraTicketOne.setEtv_code(ball0Code);
            this.extraTicketOne.setEtv_value(ball0Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketOne, ball0Visible);
            this.extraTicketTwo.setEtv_code(ball9Code);
            this.extraTicketTwo.setEtv_value(ball9Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketTwo, ball9Visible);
            this.extraTicketThree.setEtv_code(ball10Code);
            this.extraTicketThree.setEtv_value(ball10Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketThree, ball10Visible);
            this.extraTicketFour.setEtv_code(ball11Code);
            this.extraTicketFour.setEtv_value(ball11Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketFour, ball11Visible);
            this.extraTicketFive.setEtv_code(ball1Code);
            this.extraTicketFive.setEtv_value(ball1Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketFive, ball1Visible);
            this.extraTicketSix.setEtv_code(ball2Code);
            this.extraTicketSix.setEtv_value(ball2Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketSix, ball2Visible);
            this.extraTicketSeven.setEtv_code(ball3Code);
            this.extraTicketSeven.setEtv_value(ball3Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketSeven, ball3Visible);
            this.extraTicketEight.setEtv_code(ball4Code);
            this.extraTicketEight.setEtv_value(ball4Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketEight, ball4Visible);
            this.extraTicketNine.setEtv_code(ball5Code);
            this.extraTicketNine.setEtv_value(ball5Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketNine, ball5Visible);
            this.extraTicketTen.setEtv_code(ball6Code);
            this.extraTicketTen.setEtv_value(ball6Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketTen, ball6Visible);
            this.extraTicketEleven.setEtv_code(ball7Code);
            this.extraTicketEleven.setEtv_value(ball7Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketEleven, ball7Visible);
            this.extraTicketTwelve.setEtv_code(ball8Code);
            this.extraTicketTwelve.setEtv_value(ball8Value);
            util.VisibilityBindingAdapter.setVisible(this.extraTicketTwelve, ball8Visible);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.textSix, textSixVisible);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            TextViewBindingAdapter.setText(this.editTextTwo, ticketName);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            TextViewBindingAdapter.setText(this.textNine, detailText);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            util.VisibilityBindingAdapter.setVisible(this.textTen, textTenVisible);
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            // The grids are not filled in index order. gridOne shows coupon 0, gridTwo to gridFour
            // show coupons 9 to 11, and gridFive to gridTwelve show coupons 1 to 8. A grid past
            // the end of the list receives a null coupon and is hidden in the same pass.
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridOne, coupon0);
            util.VisibilityBindingAdapter.setVisible(this.gridOne, coupon0Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridTwo, coupon9);
            util.VisibilityBindingAdapter.setVisible(this.gridTwo, coupon9Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridThree, coupon10);
            util.VisibilityBindingAdapter.setVisible(this.gridThree, coupon10Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridFour, coupon11);
            util.VisibilityBindingAdapter.setVisible(this.gridFour, coupon11Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridFive, coupon1);
            util.VisibilityBindingAdapter.setVisible(this.gridFive, coupon1Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridSix, coupon2);
            util.VisibilityBindingAdapter.setVisible(this.gridSix, coupon2Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridSeven, coupon3);
            util.VisibilityBindingAdapter.setVisible(this.gridSeven, coupon3Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridEight, coupon4);
            util.VisibilityBindingAdapter.setVisible(this.gridEight, coupon4Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridNine, coupon5);
            util.VisibilityBindingAdapter.setVisible(this.gridNine, coupon5Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridTen, coupon6);
            util.VisibilityBindingAdapter.setVisible(this.gridTen, coupon6Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridEleven, coupon7);
            util.VisibilityBindingAdapter.setVisible(this.gridEleven, coupon7Visible);
            com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView.applyDrawResult(this.gridTwelve, coupon8);
            util.VisibilityBindingAdapter.setVisible(this.gridTwelve, coupon8Visible);
        }
    }
    /**
     * Attached to checkBoxOne, whose checked state comes from isTuesdayChecked, and forwards
     * clicks to onTuesdayToggled. setListener returns null for a null view-model, so the caller
     * can hand its result straight to setOnClickListener and clear the listener in that case.
     */
    public static class FirstCheckBoxClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public FirstCheckBoxClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Only reached through a handler that was attached after setListener received a
            // non-null view-model.
            this.value.onTuesdayToggled(view);
        }
    }
    /**
     * Attached to checkBoxTwo, whose checked state comes from isFridayChecked, and forwards clicks
     * to onFridayToggled. Its setListener follows the same null rule as the other handlers.
     */
    public static class SecondCheckBoxClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public SecondCheckBoxClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onFridayToggled(view);
        }
    }
    /**
     * Attached to fabSecondary and forwards clicks to onNewGridClick. The button's visibility
     * comes from isSecondaryFabVisible under mask 0x24001.
     */
    public static class SecondaryFabClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public SecondaryFabClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onNewGridClick(view);
        }
    }
    /**
     * Attached to fabPrimary and forwards clicks to onNewExtraClick. The button's visibility comes
     * from isPrimaryFabVisible under mask 0x30001.
     */
    public static class PrimaryFabClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public PrimaryFabClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onNewExtraClick(view);
        }
    }
    /**
     * Attached to layoutRowFour and forwards clicks on that row to onDatePickerClick.
     */
    public static class LayoutRowFourClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public LayoutRowFourClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onDatePickerClick(view);
        }
    }
    /**
     * Attached to checkBoxThree, whose checked state comes from isNotificationChecked, and
     * forwards clicks to onNotificationToggled.
     */
    public static class ThirdCheckBoxClickHandler implements android.view.View.OnClickListener{
        private DetailViewModel value;
        public ThirdCheckBoxClickHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onNotificationToggled(view);
        }
    }
    /**
     * Attached to editText, the field that shows the drawings count, and passes each focus gain or
     * loss along with the view to onNumberFieldFocusChange.
     */
    public static class FocusChangeHandler implements android.view.View.OnFocusChangeListener{
        private DetailViewModel value;
        public FocusChangeHandler setListener(DetailViewModel value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            // Receives both focus gains and losses. The view-model decides which of the two it
            // acts on from hasFocus.
            this.value.onNumberFieldFocusChange(view, hasFocus);
        }
    }
    }
