/*
 * Binds the Slovakia joker entry layout, a LinearLayout root with a TextInputLayout and the
 * EditText that holds the joker value. inflate inflates the layout, adds it to the parent only
 * when asked, and passes the root to bind. bind requires both children and throws
 * NullPointerException naming the first one it cannot find; otherwise the private constructor
 * stores them.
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

public final class SlovakiaJokerBinding {
    private final LinearLayout root;

    public final TextInputLayout jokerLayout;

    public final EditText jokerValue;

    private SlovakiaJokerBinding(LinearLayout rootView, TextInputLayout jokerLayout,
            EditText jokerValue) {
        this.root = rootView;
        this.jokerLayout = jokerLayout;
        this.jokerValue = jokerValue;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SlovakiaJokerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView below does, so attachToParent true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.fragment_slovakia_joker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SlovakiaJokerBinding bind(View rootView) {
        int id;
        missingId: {
            TextInputLayout jokerLayout = ViewBindings.findChildViewById(rootView, R.id.tilSlovakiaJoker);
            if (jokerLayout == null) {
                id = R.id.tilSlovakiaJoker;
                break missingId;
            }
            EditText jokerValue = ViewBindings.findChildViewById(rootView, R.id.txtSlovakiaJokerValue);
            if (jokerValue == null) {
                id = R.id.txtSlovakiaJokerValue;
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new SlovakiaJokerBinding((LinearLayout) rootView, jokerLayout, jokerValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
