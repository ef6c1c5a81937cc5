/*
 * Concrete data binding for the first rating step. setModel and setVariable store an
 * EnjoyAppHandler and set one bit in pendingFlags, invalidateAll sets another, and each requests a
 * rebind. executeBindings then reads and clears the flags and, when either bit is set, points both
 * buttons at listener objects bound to the current model, or clears them for a null model.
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

import handlers.EnjoyAppHandler;

/**
 * Data binding for the first rating step. It wires the two buttons to the EnjoyAppHandler's positive
 * and negative calls.
 */
public class RateFirstStepBinding extends EnjoyAppBinding {

    @Nullable
    private static final SparseIntArray ID_TO_INDEX;

    static {
        ID_TO_INDEX = new SparseIntArray();
        // The text view is the only entry found by id, stored at slot 3 of the four-slot array
        // mapBindings returns.
        ID_TO_INDEX.put(R.id.txtRateFirstStep, 3);
    }

    /**
     * Bit 0 marks a model change and bit 1 a full invalidation; -1 marks everything dirty until
     * the constructor's invalidateAll replaces it with 2.
     */
    private long pendingFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    private EnjoyPositiveListener positiveListener;

    private EnjoyNegativeListener negativeListener;

    @SuppressWarnings("all")
    public RateFirstStepBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ID_TO_INDEX));
    }

    private RateFirstStepBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1], (TextView) bindings[3]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets pendingFlags to 2 and requests a rebind, so the first executeBindings runs the
        // wiring pass even if no model is ever set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableFound = true;
        if (16 == variableId) {
            setModel((EnjoyAppHandler) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setModel(@Nullable EnjoyAppHandler model) {
        // The model is stored before the flag is set so the rebind sees it; OR-ing keeps a pending
        // invalidation bit, e.g. 2 | 1 = 3.
        this.model = model;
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
            // Reading and clearing under the lock means a setModel arriving during this method
            // sets bit 0 again and triggers another pass instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        EnjoyNegativeListener androidViewViewOnClickListener0 = null;
        EnjoyPositiveListener androidViewViewOnClickListener1 = null;
        EnjoyAppHandler model = this.model;

        // Flags 2 from the constructor, 1 from setModel or 3 for both all pass this mask, so the
        // listeners are rebuilt on each; the listener objects are made once and rebound, so later
        // model changes allocate nothing.
        if ((pendingFlags & 0x3L) != 0) {
            if (model != null) {
                if (positiveListener == null) {
                    positiveListener = new EnjoyPositiveListener();
                }
                androidViewViewOnClickListener1 = positiveListener.bindModel(model);
                if (negativeListener == null) {
                    negativeListener = new EnjoyNegativeListener();
                }
                androidViewViewOnClickListener0 = negativeListener.bindModel(model);
            }

            if ((pendingFlags & 0x3L) != 0) {
                // When model is null both locals stay null, so setOnClickListener(null) removes
                // any listener a previous model left.
                this.positiveButton.setOnClickListener(androidViewViewOnClickListener1);
                this.negativeButton.setOnClickListener(androidViewViewOnClickListener0);
            }
        }
    }


    // Listener Stub Implementations
    public static class EnjoyPositiveListener implements View.OnClickListener {
        private EnjoyAppHandler model;

        public EnjoyPositiveListener bindModel(EnjoyAppHandler model) {
            this.model = model;
            if (model == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View arg0) {
            this.model.onPositiveClick(arg0);
        }
    }

    public static class EnjoyNegativeListener implements View.OnClickListener {
        private EnjoyAppHandler model;

        public EnjoyNegativeListener bindModel(EnjoyAppHandler model) {
            this.model = model;
            if (model == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View arg0) {
            this.model.onNegativeClick(arg0);
        }
    }

}
