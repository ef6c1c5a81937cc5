/*
 * Holds typed references to the views of the fragment_euro_numbers_stats layout: a header layout,
 * four header texts, a recycler list, a swipe-refresh container, a progress bar, a last-update
 * text and two tutorial texts under a RelativeLayout root. inflate builds the view tree and hands
 * it to bind, which also works on a view inflated elsewhere. bind resolves eleven children in a
 * fixed order and only constructs the binding when every one is found, so no public field is null
 * on a live instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class EuroNumbersStatsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView lastSeenHeader;

  @NonNull
  public final TextView numberHeader;

  @NonNull
  public final TextView seenCountHeader;

  @NonNull
  public final TextView seenPercentHeader;

  @NonNull
  public final TextView lastUpdateText;

  @NonNull
  public final TextView tutorialContent;

  @NonNull
  public final TextView tutorialTitle;

  private EuroNumbersStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView lastSeenHeader, @NonNull TextView numberHeader,
      @NonNull TextView seenCountHeader, @NonNull TextView seenPercentHeader,
      @NonNull TextView lastUpdateText, @NonNull TextView tutorialContent,
      @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.lastSeenHeader = lastSeenHeader;
    this.numberHeader = numberHeader;
    this.seenCountHeader = seenCountHeader;
    this.seenPercentHeader = seenPercentHeader;
    this.lastUpdateText = lastUpdateText;
    this.tutorialContent = tutorialContent;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its view argument.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; pass a non-null parent when attachToParent is true,
   * since the root is added with addView after inflation rather than by the inflater.
   */
  @NonNull
  public static EuroNumbersStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the parent's layout params to the
    // root without adding it.
    View root = inflater.inflate(R.layout.fragment_euro_numbers_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuroNumbersStatsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id pointing at the view that was
    // not found; the eleven lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.llHeaderStatsEuroNumber;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pgLoadingStatsNumber;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEuroNumberStatsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srfNumberStatsList;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtEuroLastSeenHeader;
      TextView lastSeenHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenHeader == null) {
        break missingId;
      }

      id = R.id.txtEuroNumberHeader;
      TextView numberHeader = ViewBindings.findChildViewById(rootView, id);
      if (numberHeader == null) {
        break missingId;
      }

      id = R.id.txtEuroSeenCountHeader;
      TextView seenCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (seenCountHeader == null) {
        break missingId;
      }

      id = R.id.txtEuroSeenPourcentageHeader;
      TextView seenPercentHeader = ViewBindings.findChildViewById(rootView, id);
      if (seenPercentHeader == null) {
        break missingId;
      }

      id = R.id.txtLastUpdate;
      TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = R.id.txtTutorialContent;
      TextView tutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContent == null) {
        break missingId;
      }

      id = R.id.txtTutorialTitle;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list; several parameters
      // share the TextView type, so a swap here would compile but bind the wrong header.
      return new EuroNumbersStatsBinding((RelativeLayout) rootView, headerLayout, progressBar,
          recyclerView, refreshLayout, lastSeenHeader, numberHeader, seenCountHeader,
          seenPercentHeader, lastUpdateText, tutorialContent, tutorialTitle);
    }
    // Converts the failing id into its resource name, such as the entry for txtLastUpdate when
    // that view is absent, so the exception text identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
