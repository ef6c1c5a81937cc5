/*
 * Holds typed references to the fragment_finland_joker layout: a Material TextInputLayout and an
 * EditText under a LinearLayout root. inflate produces the tree and bind resolves both children by
 * id, throwing if either is absent, so both fields are always set on an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.draretra.calvoro.R;

public final class FinlandJokerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout jokerInputLayout;

  @NonNull
  public final EditText jokerValueInput;

  private FinlandJokerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout jokerInputLayout, @NonNull EditText jokerValueInput) {
    this.rootView = rootView;
    this.jokerInputLayout = jokerInputLayout;
    this.jokerValueInput = jokerValueInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinlandJokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching; addView below attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finland_joker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinlandJokerBinding bind(@NonNull View rootView) {
    int id;
    // If the input layout is missing, the search stops there and the message names it, without
    // checking the EditText.
    missingId: {
      id = R.id.tilFinlandJoker;
      TextInputLayout jokerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jokerInputLayout == null) {
        break missingId;
      }

      id = R.id.txtFinlandJokerValue;
      EditText jokerValueInput = ViewBindings.findChildViewById(rootView, id);
      if (jokerValueInput == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FinlandJokerBinding((LinearLayout) rootView, jokerInputLayout, jokerValueInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
