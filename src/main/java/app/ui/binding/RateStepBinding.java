/*
 * Tracks pending work in pendingFlags: bit 0 is set by setListener and bit 1 by invalidateAll,
 * which the constructor calls so a first pass always runs. executeBindings snapshots and clears
 * the flags under the lock. For a non-null RatingListener it binds two reused click adapters: one
 * calls onLaterClick for firstButton and one calls onRateClick for secondButton. A null listener
 * clears both buttons' click handlers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;

import ui.listener.RatingListener;

/**
 * Data binding for the rating step layout: it maps the layout's views, keeps the bound
 * RatingListener and wires both buttons' click listeners to it on each rebind.
 */
public class RateStepBinding extends RatingFragmentBinding {

    @Nullable
    private static final SparseIntArray ID_TO_INDEX;

    static {
        ID_TO_INDEX = new SparseIntArray();
        // The text view is the only view resolved through this id map, into slot 3 of the four
        // slots mapBindings returns.
        ID_TO_INDEX.put(R.id.txtRateStep, 3);
    }

    /**
     * Starts at -1 so every bit reads as dirty before invalidateAll sets it to 2.
     */
    private long pendingFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    private RateStepCancelListener cancelListener;

    private RateStepConfirmListener confirmListener;

    @SuppressWarnings("all")
    public RateStepBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ID_TO_INDEX));
    }

    private RateStepBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 becomes firstButton and slot 2 secondButton; a local field count of 0 means no
        // observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableFound = true;
        // Only the listener's variable id is accepted; any other id returns false and leaves state
        // unchanged.
        if (16 == variableId) {
            setListener((RatingListener) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setListener(@Nullable RatingListener model) {
        // Assigned before the flag so the rebind reads the new listener; OR keeps any pending
        // invalidation bit, e.g. 2 | 1 = 3.
        this.listener = model;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0L;
        synchronized (this) {
            // Clearing under the lock lets a setListener that lands during this pass set bit 0
            // again and schedule another pass.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        RateStepConfirmListener androidViewViewOnClickListener0 = null;
        RateStepCancelListener androidViewViewOnClickListener1 = null;
        RatingListener model = this.listener;

        if ((pendingFlags & 0x3L) != 0) {
            if (model != null) {
                // Adapters are created on first need and rebound afterwards, so swapping listeners
                // allocates nothing new.
                if (cancelListener == null) {
                    cancelListener = new RateStepCancelListener();
                }
                androidViewViewOnClickListener1 = cancelListener.bindModel(model);
                if (confirmListener == null) {
                    confirmListener = new RateStepConfirmListener();
                }
                androidViewViewOnClickListener0 = confirmListener.bindModel(model);
            }

            if ((pendingFlags & 0x3L) != 0) {
                // With a null listener both locals are still null here, so any earlier click
                // handler is removed.
                this.firstButton.setOnClickListener(androidViewViewOnClickListener1);
                this.secondButton.setOnClickListener(androidViewViewOnClickListener0);
            }
        }
    }


    // Listener Stub Implementations
    public static class RateStepCancelListener implements View.OnClickListener {
        private RatingListener model;

        public RateStepCancelListener bindModel(RatingListener model) {
            this.model = model;
            if (model == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View arg0) {
            this.model.onLaterClick(arg0);
        }
    }

    public static class RateStepConfirmListener implements View.OnClickListener {
        private RatingListener model;

        public RateStepConfirmListener bindModel(RatingListener model) {
            this.model = model;
            if (model == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View arg0) {
            this.model.onRateClick(arg0);
        }
    }

}
