// Replacement for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters): TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so a bound EditText keeps its cursor; null counts as empty. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
            view.setText(text);
        }
    }
}
