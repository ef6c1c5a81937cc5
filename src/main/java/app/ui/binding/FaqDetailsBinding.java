/*
 * Wraps the question-and-answer layout. inflate builds the view tree, bind looks up its three
 * required children by id, and the private constructor stores them with the root so callers reach
 * the views through final fields. A binding can only be created through bind, which throws an
 * exception naming the first missing id instead of returning a partial object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class FaqDetailsBinding {
    private final RelativeLayout root;

    public final View separator;

    public final TextView answer;

    public final TextView question;

    private FaqDetailsBinding(RelativeLayout rootView, View separator, TextView answer,
            TextView question) {
        this.root = rootView;
        this.separator = separator;
        this.answer = answer;
        this.question = question;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static FaqDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FaqDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by addView below;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_faq_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FaqDetailsBinding bind(View rootView) {
        int id;
        // Each lookup leaves this block at the first missing view, with id set to that view's id
        // for the error message below.
        missingId: {
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }
            TextView answer = ViewBindings.findChildViewById(rootView, R.id.txtAnswer);
            if (answer == null) {
                id = R.id.txtAnswer;
                break missingId;
            }
            TextView question = ViewBindings.findChildViewById(rootView, R.id.txtQuestion);
            if (question == null) {
                id = R.id.txtQuestion;
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new FaqDetailsBinding((RelativeLayout) rootView, separator, answer, question);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
