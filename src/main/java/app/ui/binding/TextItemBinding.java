package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.draw.TicketViewModel;

/**
 * Holds one text view and the bindable TicketViewModel whose header TextItemBindingImpl shows in
 * it.
 */
public abstract class TextItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  @Bindable
  protected TicketViewModel viewModel;

  /**
   * Stores the single text view; _localFieldCount goes to the base class unchanged.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
