// Replacement for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters): ViewBindingAdapter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground needs API 16; the library uses setBackgroundDrawable below that.
        view.setBackground(drawable);
    }
}
