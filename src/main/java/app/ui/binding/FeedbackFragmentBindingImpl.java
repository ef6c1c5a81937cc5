/*
 * Connects a FeedbackListener to the two buttons of the feedback layout. setListener stores the
 * handler, sets bit 0x1 and requests a rebind. executeBindings then points two reusable click
 * stubs at that handler and installs them on firstButton and secondButton, which forward clicks to
 * onFirstClick and onSecondClick. Nothing is observed, so rebinds come only from setListener or
 * invalidateAll.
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

import com.draretra.calvoro.R;

import feedback.FeedbackListener;

public class FeedbackFragmentBindingImpl extends FeedbackFragmentBinding  {

    /**
     * txtRateFeedbackStep has no binding tag, so it is looked up by id into slot 3, the stepText
     * argument; for the same reason stepText gets no setTag(null) below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRateFeedbackStep, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerOnFirstClickAndroidViewViewOnClickListener;
    /**
     * Each stub is created on the first bind that has a handler and reused afterwards; later
     * rebinds only change the handler it points to.
     */
    @Nullable
    private OnClickListenerImpl1 mHandlerOnSecondClickAndroidViewViewOnClickListener;

    public FeedbackFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));

    }
    private FeedbackFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observation slots, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the listener bit 0x1 it forms the 0x3
                // mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 16 is accepted; any other id returns false.
        if (16 == variableId) {
            setListener((FeedbackListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable FeedbackListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can concern this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackListener handler = this.handler;
        OnClickListenerImpl handlerOnFirstClick = null;
        OnClickListenerImpl1 handlerOnSecondClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler both locals stay null, so both buttons are left without a
                // click listener.
                if (handler != null) {
                    // read handler::onSecondClick
                    handlerOnSecondClick = (((mHandlerOnSecondClickAndroidViewViewOnClickListener == null) ? (mHandlerOnSecondClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnSecondClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onFirstClick
                    handlerOnFirstClick = (((mHandlerOnFirstClickAndroidViewViewOnClickListener == null) ? (mHandlerOnFirstClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnFirstClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(handlerOnFirstClick);
            this.secondButton.setOnClickListener(handlerOnSecondClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private FeedbackListener value;
        public OnClickListenerImpl setValue(FeedbackListener value) {
            this.value = value;
            // Returning null for a null handler means the button would get no listener at all
            // instead of this stub.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on setValue having received a non-null handler; executeBindings installs a
            // stub only after doing so.
            this.value.onFirstClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private FeedbackListener value;
        public OnClickListenerImpl1 setValue(FeedbackListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same forwarding as the first stub, but to onSecondClick.
            this.value.onSecondClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
