/*
 * Abstract data-binding base for the fragment_enjoy_app layout, holding two buttons, a label and
 * the bindable EnjoyAppHandler model that concrete subclasses such as RateFirstStepBinding store
 * in setModel and wire to the buttons. The static bind methods let the data binding library build
 * the concrete binding for an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;

import handlers.EnjoyAppHandler;

public abstract class EnjoyAppBinding extends ViewDataBinding {
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView rateLabel;

  /**
   * Kept protected so the subclass setter can assign it before requesting a rebind.
   */
  @Bindable
  protected EnjoyAppHandler model;

  protected EnjoyAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, TextView rateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.rateLabel = rateLabel;
  }

  public abstract void setModel(@Nullable EnjoyAppHandler model);

  public static EnjoyAppBinding bind(@NonNull View view) {
    // Delegates with the library's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnjoyAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (EnjoyAppBinding)ViewDataBinding.bind(component, view, R.layout.fragment_enjoy_app);
  }
}
