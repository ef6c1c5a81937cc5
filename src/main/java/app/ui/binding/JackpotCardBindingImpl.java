package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretra.calvoro.R;

import app.results.JackpotViewModel;

/**
 * Binds the two jackpot value strings of a JackpotViewModel into the card's text views.
 */
public class JackpotCardBindingImpl extends app.ui.binding.JackpotCardBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry IDs but no binding expressions are mapped to fixed slots 3 to 5 so they
        // can be passed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvJackpot, 3);
        sViewsWithIds.put(R.id.txtJackpot, 4);
        sViewsWithIds.put(R.id.vDividerJackpot, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public JackpotCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 and 2 the bound texts, 3 to 5 the ID-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private JackpotCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only views with expressions have their binding tags cleared; the ID-only views keep
        // theirs.
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit, included in both masks below.
                mDirtyFlags = 0x8L;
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
        // Variable ID 27 is viewModel for this layout.
        if (27 == variableId) {
            setViewModel((JackpotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable JackpotViewModel ViewModel) {
        // Replaces the observed model in slot 0 so later value changes trigger rebinds.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((JackpotViewModel) object, fieldId);
        }
        return false;
    }
    // Each observed property marks its own dirty bit.
    private boolean onViewModelFieldChanged(JackpotViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 5 sets bit 0x2, read by the 0xb mask for euroGrosJackpotValue; field 4 sets
            // 0x4, read by 0xd for calvoRoValue.
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps changes made during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelEuroGrosJackpotValue = null;
        java.lang.String ViewModelCalvoRoValue = null;
        app.viewmodel.jackpot.JackpotViewModel ViewModel = this.viewModel;

        // 0xf covers model, both value bits and full refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.euroGrosJackpotValue
                    ViewModelEuroGrosJackpotValue = ViewModel.getEuroGrosJackpotValue();
                }
            }

            if (((dirtyFlags & 0xdL) != 0)) {
                if (ViewModel != null) {
                    // read viewModel.calvoRoValue
                    ViewModelCalvoRoValue = ViewModel.getCalvoRoValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model writes null text, clearing both values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, ViewModelCalvoRoValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, ViewModelEuroGrosJackpotValue);
        }
    }
}
