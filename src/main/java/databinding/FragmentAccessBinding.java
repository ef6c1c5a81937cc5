/*
 * Looks up the five child views of an access screen layout by id and holds them with the root
 * ScrollView, which also fills the scrollView field. inflate inflates R.layout.fragment_stats_tab
 * and hands the result to bind. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.draretra.calvoro.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccessBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton rewardedAdButton;

  @NonNull
  public final AppCompatButton euroNumbersStatsButton;

  @NonNull
  public final AppCompatButton jackpotStatsButton;

  @NonNull
  public final AppCompatButton numbersStatsButton;

  @NonNull
  public final ProgressBar adLoadingIndicator;

  /**
   * Same object as the root returned by getRoot, taken from the root in bind rather than looked
   * up.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentAccessBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton rewardedAdButton, @NonNull AppCompatButton euroNumbersStatsButton,
      @NonNull AppCompatButton jackpotStatsButton, @NonNull AppCompatButton numbersStatsButton,
      @NonNull ProgressBar adLoadingIndicator, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.rewardedAdButton = rewardedAdButton;
    this.euroNumbersStatsButton = euroNumbersStatsButton;
    this.jackpotStatsButton = jackpotStatsButton;
    this.numbersStatsButton = numbersStatsButton;
    this.adLoadingIndicator = adLoadingIndicator;
    this.scrollView = scrollView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The view is added afterwards
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and stop at the first miss, with id already set to that view's
    // id. Example: if btnJackpot is absent, the message names it, and btnNumero and pgAdsLoading
    // are never looked up.
    missingId: {
      id = R.id.btnAccesStat;
      AppCompatButton rewardedAdButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedAdButton == null) {
        break missingId;
      }

      id = R.id.btnEuroNumbers;
      AppCompatButton euroNumbersStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (euroNumbersStatsButton == null) {
        break missingId;
      }

      id = R.id.btnJackpot;
      AppCompatButton jackpotStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (jackpotStatsButton == null) {
        break missingId;
      }

      id = R.id.btnNumero;
      AppCompatButton numbersStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (numbersStatsButton == null) {
        break missingId;
      }

      id = R.id.pgAdsLoading;
      ProgressBar adLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingIndicator == null) {
        break missingId;
      }

      // No lookup here: the cast throws a ClassCastException if the layout's root is not a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentAccessBinding((ScrollView) rootView, rewardedAdButton, euroNumbersStatsButton,
          jackpotStatsButton, numbersStatsButton, adLoadingIndicator, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
