/*
 * Holds typed references to the views of the fragment_draw_detail layout: an expandable list, a
 * progress bar and a date text under a RelativeLayout root. Both inflate overloads end in bind,
 * which looks up each child by id, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class DrawDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView dateText;

  private DrawDetailBinding(@NonNull RelativeLayout rootView, @NonNull ExpandableListView listView,
      @NonNull ProgressBar progressBar, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.dateText = dateText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_draw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just searched, so
    // the exception names the first missing view in lookup order.
    missingId: {
      id = R.id.lvDrawDetail;
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pgLoadingDrawDetail;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDrawDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other view type throws
      // ClassCastException.
      return new DrawDetailBinding((RelativeLayout) rootView, listView, progressBar, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
