package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.draretra.calvoro.R;

import app.ui.util.ViewFinder;

public final class StatsTabBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton accesStatButton;

  @NonNull
  public final AppCompatButton euroNumbersButton;

  @NonNull
  public final AppCompatButton jackpotButton;

  @NonNull
  public final AppCompatButton numeroButton;

  @NonNull
  public final ProgressBar adsProgress;

  @NonNull
  public final ScrollView scrollView;

  private StatsTabBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton accesStatButton, @NonNull AppCompatButton euroNumbersButton,
      @NonNull AppCompatButton jackpotButton, @NonNull AppCompatButton numeroButton,
      @NonNull ProgressBar adsProgress, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.accesStatButton = accesStatButton;
    this.euroNumbersButton = euroNumbersButton;
    this.jackpotButton = jackpotButton;
    this.numeroButton = numeroButton;
    this.adsProgress = adsProgress;
    this.scrollView = scrollView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so the layout params
    // come from the parent but the returned root is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.fragment_stats_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child by ID and fails fast on the first one missing; the labelled
   * block lets all lookups share one error path.
   */
  @NonNull
  public static StatsTabBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error message can name exactly which view was
    // absent.
    int id;
    missingId: {
      id = R.id.btnAccesStat;
      AppCompatButton accesStatButton = ViewFinder.find(rootView, id);
      if (accesStatButton == null) {
        break missingId;
      }

      id = R.id.btnEuroNumbers;
      AppCompatButton euroNumbersButton = ViewFinder.find(rootView, id);
      if (euroNumbersButton == null) {
        break missingId;
      }

      id = R.id.btnJackpot;
      AppCompatButton jackpotButton = ViewFinder.find(rootView, id);
      if (jackpotButton == null) {
        break missingId;
      }

      id = R.id.btnNumero;
      AppCompatButton numeroButton = ViewFinder.find(rootView, id);
      if (numeroButton == null) {
        break missingId;
      }

      id = R.id.pgAdsLoading;
      ProgressBar adsProgress = ViewFinder.find(rootView, id);
      if (adsProgress == null) {
        break missingId;
      }

      // The root itself serves as scrollView, so this cast and the one below throw
      // ClassCastException if the layout root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new StatsTabBinding((ScrollView) rootView, accesStatButton, euroNumbersButton,
          jackpotButton, numeroButton, adsProgress, scrollView);
    }
    // Reached only by a break, so id is always the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
