/*
 * Declares the card, three text views and a divider of a jackpot card, plus the bindable
 * JackpotViewModel whose values JackpotCardBindingImpl writes into primaryText and secondaryText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.results.JackpotViewModel;

public abstract class JackpotCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView jackpotCard;

  @NonNull
  public final TextView jackpotText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View dividerView;

  @Bindable
  protected JackpotViewModel viewModel;

  /**
   * Stores the views as passed; the subclass chooses which inflated view goes to each parameter.
   */
  protected JackpotCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView jackpotCard, TextView jackpotText, TextView primaryText, TextView secondaryText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jackpotCard = jackpotCard;
    this.jackpotText = jackpotText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.dividerView = dividerView;
  }
}
