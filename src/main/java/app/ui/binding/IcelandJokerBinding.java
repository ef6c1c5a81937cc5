/*
 * Binds the Iceland joker entry layout, a LinearLayout root holding a TextInputLayout and the
 * EditText for the joker value. inflate inflates the layout, optionally adds it to the parent and
 * passes the root to bind. bind looks up both children and throws NullPointerException naming the
 * first missing id; only when both are found does the private constructor store the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.draretra.calvoro.R;

public final class IcelandJokerBinding {
    private final LinearLayout root;

    public final TextInputLayout jokerLayout;

    public final EditText jokerValue;

    private IcelandJokerBinding(LinearLayout rootView, TextInputLayout jokerLayout,
            EditText jokerValue) {
        this.root = rootView;
        this.jokerLayout = jokerLayout;
        this.jokerValue = jokerValue;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static IcelandJokerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_iceland_joker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IcelandJokerBinding bind(View rootView) {
        int id;
        // Lookups run in order with the text input layout first, so when both views are missing
        // the error names tilIcelandJoker.
        missingId: {
            TextInputLayout jokerLayout = ViewBindings.findChildViewById(rootView, R.id.tilIcelandJoker);
            if (jokerLayout == null) {
                id = R.id.tilIcelandJoker;
                break missingId;
            }
            EditText jokerValue = ViewBindings.findChildViewById(rootView, R.id.txtIcelandJokerValue);
            if (jokerValue == null) {
                id = R.id.txtIcelandJokerValue;
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new IcelandJokerBinding((LinearLayout) rootView, jokerLayout, jokerValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
