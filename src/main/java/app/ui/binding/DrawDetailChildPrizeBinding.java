/*
 * Declares the three bound text views and the BetLineViewModel variable for a prize row; a
 * subclass supplies the views from the inflated layout and binds the model to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.prize.BetLineViewModel;

public abstract class DrawDetailChildPrizeBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected BetLineViewModel viewModel;

  /**
   * Stores the three views the subclass pulls out of its bindings array; _localFieldCount is how
   * many observed objects the base class tracks.
   */
  protected DrawDetailChildPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
