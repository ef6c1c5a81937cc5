/*
 * Declares the two buttons and step text of the rating prompt, plus a protected RatingListener
 * field that subclasses assign in setListener. The views arrive through the constructor and stay
 * fixed. The static inflate methods call bind on an already inflated root with the
 * fragment_ask_rating layout, using the default component when none is given, and cast the result
 * to this type.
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

import ui.listener.RatingListener;

/**
 * Base for the rating prompt; the same button and step layout as feedback but with a
 * RatingListener.
 */
public abstract class RatingFragmentBinding extends ViewDataBinding {
    @Nullable
    protected RatingListener listener;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView stepText;

    

    protected RatingFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button firstButton, Button secondButton, TextView stepText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.stepText = stepText;
    }
    public abstract void setListener(@Nullable RatingListener Listener);


    @NonNull
    public static RatingFragmentBinding inflate(@NonNull View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RatingFragmentBinding inflate(@NonNull View root, @Nullable Object bindingComponent) {
        return (RatingFragmentBinding)bind(bindingComponent, root, R.layout.fragment_ask_rating);
    }

}
