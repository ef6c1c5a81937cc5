/*
 * Holds typed references to the views of the fragment_draw_tab layout: a progress bar, a recycler
 * list, a swipe-refresh container and two tutorial texts, all under a RelativeLayout root. The
 * inflate overloads inflate that layout and pass the root to bind. bind resolves five children by
 * id in a fixed order and throws on the first that is absent, so an instance only exists with all
 * five fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class DrawTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tutorialContent;

  @NonNull
  public final TextView tutorialTitle;

  private DrawTabBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tutorialContent, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tutorialContent = tutorialContent;
    this.tutorialTitle = tutorialTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no container layout params and stays detached
    // until a caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done afterwards with addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_draw_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawTabBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id holding that view's id, and getResourceName
    // below turns it into a name for the message; for example, a missing rvDrawList is the one
    // reported even if later views are missing too.
    missingId: {
      id = R.id.pgLoadingDraws;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDrawList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srfDrawList;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      return new DrawTabBinding((RelativeLayout) rootView, progressBar, recyclerView, refreshLayout,
          tutorialContent, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
