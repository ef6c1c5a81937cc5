/*
 * Holds the views of the ticket detail screen and two bindable variables, a DetailViewModel and a
 * TicketDetailsState, for a subclass that writes them into the views. The static bind methods
 * attach to an already inflated view through DataBindingUtil and cast the result to this type.
 * Among the views are twelve ExtraTicketView fields and twelve UserFilledGridView fields, one of
 * each per numbered name from One to Twelve.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView;
import com.draretra.calvoro.presentation.ticket.details.extra.ExtraTicketView;

import detail.DetailViewModel;
import detail.TicketDetailsState;

/**
 * Every view field is final and assigned once in the constructor, so those references stay fixed
 * for the life of the binding; only the two bindable fields can change.
 */
public abstract class FragmentTicketDetailBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabSecondary;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout layoutRowOne;

  @NonNull
  public final RelativeLayout layoutRowTwo;

  @NonNull
  public final RelativeLayout layoutRowThree;

  @NonNull
  public final RelativeLayout layoutRowFour;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Twelve ExtraTicketView fields follow, extraTicketOne to extraTicketTwelve, each a separate
   * view of the same type. Code that walks them has to list all twelve, because the class offers
   * no array over them.
   */
  @NonNull
  public final ExtraTicketView extraTicketOne;

  @NonNull
  public final ExtraTicketView extraTicketTwo;

  @NonNull
  public final ExtraTicketView extraTicketThree;

  @NonNull
  public final ExtraTicketView extraTicketFour;

  @NonNull
  public final ExtraTicketView extraTicketFive;

  @NonNull
  public final ExtraTicketView extraTicketSix;

  @NonNull
  public final ExtraTicketView extraTicketSeven;

  @NonNull
  public final ExtraTicketView extraTicketEight;

  @NonNull
  public final ExtraTicketView extraTicketNine;

  @NonNull
  public final ExtraTicketView extraTicketTen;

  @NonNull
  public final ExtraTicketView extraTicketEleven;

  @NonNull
  public final ExtraTicketView extraTicketTwelve;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  /**
   * Twelve UserFilledGridView fields, gridOne to gridTwelve, match the count of ExtraTicketView
   * fields above; like those, they are separate fields with no collection over them.
   */
  @NonNull
  public final UserFilledGridView gridOne;

  @NonNull
  public final UserFilledGridView gridTwo;

  @NonNull
  public final UserFilledGridView gridThree;

  @NonNull
  public final UserFilledGridView gridFour;

  @NonNull
  public final UserFilledGridView gridFive;

  @NonNull
  public final UserFilledGridView gridSix;

  @NonNull
  public final UserFilledGridView gridSeven;

  @NonNull
  public final UserFilledGridView gridEight;

  @NonNull
  public final UserFilledGridView gridNine;

  @NonNull
  public final UserFilledGridView gridTen;

  @NonNull
  public final UserFilledGridView gridEleven;

  @NonNull
  public final UserFilledGridView gridTwelve;

  @Bindable
  protected DetailViewModel detailViewModel;

  /**
   * Set through setTicketState.
   */
  @Bindable
  protected TicketDetailsState ticketState;

  /**
   * Parameter order matches field order, and the subclass passes views by position. Because many
   * neighbouring parameters share a type, swapping two of them still compiles but wires the wrong
   * view.
   */
  protected FragmentTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxOne, CheckBox checkBoxTwo, CheckBox checkBoxThree, EditText editText,
      FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, LinearLayout layoutFirst,
      LinearLayout layoutSecond, ProgressBar progressBar, RelativeLayout layoutRowOne,
      RelativeLayout layoutRowTwo, RelativeLayout layoutRowThree, RelativeLayout layoutRowFour,
      ScrollView scrollContent, TextInputLayout inputLayout, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, ExtraTicketView extraTicketOne,
      ExtraTicketView extraTicketTwo, ExtraTicketView extraTicketThree,
      ExtraTicketView extraTicketFour, ExtraTicketView extraTicketFive,
      ExtraTicketView extraTicketSix, ExtraTicketView extraTicketSeven,
      ExtraTicketView extraTicketEight, ExtraTicketView extraTicketNine,
      ExtraTicketView extraTicketTen, ExtraTicketView extraTicketEleven,
      ExtraTicketView extraTicketTwelve, TextView textFive, TextView textSix, TextView textSeven,
      EditText editTextTwo, TextView textEight, TextView textNine, TextView textTen,
      UserFilledGridView gridOne, UserFilledGridView gridTwo, UserFilledGridView gridThree,
      UserFilledGridView gridFour, UserFilledGridView gridFive, UserFilledGridView gridSix,
      UserFilledGridView gridSeven, UserFilledGridView gridEight, UserFilledGridView gridNine,
      UserFilledGridView gridTen, UserFilledGridView gridEleven, UserFilledGridView gridTwelve) {
    // _localFieldCount sizes the base class's table of observed objects; the views are then stored
    // exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.editText = editText;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.progressBar = progressBar;
    this.layoutRowOne = layoutRowOne;
    this.layoutRowTwo = layoutRowTwo;
    this.layoutRowThree = layoutRowThree;
    this.layoutRowFour = layoutRowFour;
    this.scrollContent = scrollContent;
    this.inputLayout = inputLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.extraTicketOne = extraTicketOne;
    this.extraTicketTwo = extraTicketTwo;
    this.extraTicketThree = extraTicketThree;
    this.extraTicketFour = extraTicketFour;
    this.extraTicketFive = extraTicketFive;
    this.extraTicketSix = extraTicketSix;
    this.extraTicketSeven = extraTicketSeven;
    this.extraTicketEight = extraTicketEight;
    this.extraTicketNine = extraTicketNine;
    this.extraTicketTen = extraTicketTen;
    this.extraTicketEleven = extraTicketEleven;
    this.extraTicketTwelve = extraTicketTwelve;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.editTextTwo = editTextTwo;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.gridOne = gridOne;
    this.gridTwo = gridTwo;
    this.gridThree = gridThree;
    this.gridFour = gridFour;
    this.gridFive = gridFive;
    this.gridSix = gridSix;
    this.gridSeven = gridSeven;
    this.gridEight = gridEight;
    this.gridNine = gridNine;
    this.gridTen = gridTen;
    this.gridEleven = gridEleven;
    this.gridTwelve = gridTwelve;
  }

  public abstract void setDetailState(@Nullable DetailViewModel detailState);

  public abstract void setTicketState(@Nullable TicketDetailsState ticketState);

  /**
   * Uses the default DataBindingComponent registered through DataBindingUtil, which may be null
   * when none was set.
   */
  public static FragmentTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an untyped component. ViewDataBinding.bind looks up the binding for
   * R.layout.fragment_ticket_detail on the given view, and the cast assumes that binding is a
   * FragmentTicketDetailBinding.
   */
  @Deprecated
  public static FragmentTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTicketDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_ticket_detail);
  }
}
