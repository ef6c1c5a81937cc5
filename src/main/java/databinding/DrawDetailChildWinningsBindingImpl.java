/*
 * Data binding for one ticket row in a draw's detail screen. It observes a DrawItemViewModel and
 * that model's coupon list, and on each rebind shows the winnings title, the joker subtitle and up
 * to twelve grids. Setting the state, or a change in either observed object, sets a dirty bit.
 * executeBindings takes and clears the bits under the lock, then updates only the views those bits
 * concern, hiding grids that have no coupon.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lottery.Coupon;
import app.ui.binding.GridBoardBinding;
import app.viewmodel.draw.DrawItemViewModel;
import com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView;

/**
 * Binds one played ticket of a draw (draw_detail_child_winnings, variable 72): the winnings text,
 * the joker title, and one grid per coupon of the ticket, scored against the draw's numbers.
 * Slots: 0 root, 1 title, 2 subtitle, 3 to 14 the grids 1 to 12.
 */
public class DrawDetailChildWinningsBindingImpl extends GridBoardBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** 0x1 the state, 0x2 its coupon list, 0x4 invalidate all. */
    private long mDirtyFlags = -1L;

    /**
     * Grid k shows coupon k of the list, so the order of this array must match userGrid1 to
     * userGrid12.
     */
    private final UserFilledGridView[] grids;

    public DrawDetailChildWinningsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the two text views and the twelve grids, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DrawDetailChildWinningsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: local field 0 is the state and 1 its coupon list.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (UserFilledGridView) bindings[3], (UserFilledGridView) bindings[4], (UserFilledGridView) bindings[5],
                (UserFilledGridView) bindings[6], (UserFilledGridView) bindings[7], (UserFilledGridView) bindings[8],
                (UserFilledGridView) bindings[9], (UserFilledGridView) bindings[10], (UserFilledGridView) bindings[11],
                (UserFilledGridView) bindings[12], (UserFilledGridView) bindings[13], (UserFilledGridView) bindings[14]);
        grids = new UserFilledGridView[] {userGrid1, userGrid2, userGrid3, userGrid4, userGrid5, userGrid6,
                userGrid7, userGrid8, userGrid9, userGrid10, userGrid11, userGrid12};
        // Clears the tags left on each view once the binding has mapped them.
        for (int i = 0; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Starts with every view marked dirty so the first pass fills them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed: 0x4 alone passes both masks in executeBindings, 0x5 and
            // 0x7, so every view is redrawn.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 72 is the id of the state variable; any other id returns false so the caller knows it
        // was not applied.
        if (72 == variableId) {
            setState((DrawItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setState(@Nullable DrawItemViewModel state) {
        // Moves observer slot 0 from the previous state to this one, so changes of the old state
        // no longer mark this binding dirty.
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes, field id 0, are handled. A state change sets 0x1 and a change
        // of the coupon list sets 0x2, so an edited list redraws only the grids.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DrawItemViewModel state = this.state;
        ObservableList<Coupon> coupons = state != null ? state.rankItems : null;
        // Re-registered on each pass, so a new state moves the observer to its own list.
        updateRegistration(1, coupons);
        // 0x5 means the state changed or all was invalidated; a list-only change, 0x2, leaves the
        // titles alone.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean winnings = state != null && state.hasWinnings();
            boolean joker = state != null && !state.jokerItems.isEmpty();
            // Null text while hidden, so a previous state's text does not remain.
            TextViewBindingAdapter.setText(titleView, winnings ? state.getWinningsText() : null);
            util.VisibilityBindingAdapter.setVisible(titleView, winnings);
            TextViewBindingAdapter.setText(subtitleView, joker ? state.getJokerTitle() : null);
            util.VisibilityBindingAdapter.setVisible(subtitleView, joker);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            for (int k = 0; k < grids.length; k++) {
                Coupon coupon = getFromList(coupons, k);
                if (coupon != null) {
                    // coupons is non-null only when state is, and getFromList returns null past
                    // the end or for a null list, so state is non-null here; e.g. with 3 coupons,
                    // grids 4 to 12 get null and are hidden.
                    UserFilledGridView.applyFoundNumbers(grids[k], state.getMainNumbers());
                    UserFilledGridView.applyTicketNumbers(grids[k], state.getBonusNumbers());
                    UserFilledGridView.applyDrawResult(grids[k], coupon);
                }
                util.VisibilityBindingAdapter.setVisible(grids[k], coupon != null);
            }
        }
    }
}
