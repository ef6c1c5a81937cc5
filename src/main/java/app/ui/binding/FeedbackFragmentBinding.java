/*
 * Declares the views of the feedback prompt layout, two buttons and a step text, plus a
 * FeedbackListener field that a subclass fills through setListener. The static inflate methods
 * attach to an already inflated root by calling bind with the fragment_ask_feedback layout and
 * cast the result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;

import feedback.FeedbackListener;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {
    @Nullable
    protected FeedbackListener handler;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView stepText;

    

    /**
     * Subclasses pass in views they have already looked up, so these final fields are set once and
     * never reassigned.
     */
    protected FeedbackFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button firstButton, Button secondButton, TextView stepText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.stepText = stepText;
    }
    public abstract void setListener(@Nullable FeedbackListener Handler);


    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull View root) {
        // Without an explicit component, the default one registered with DataBindingUtil is used.
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull View root, @Nullable Object bindingComponent) {
        return (FeedbackFragmentBinding)bind(bindingComponent, root, R.layout.fragment_ask_feedback);
    }

}
