// Replacement for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters): Converters.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    /** Turns a colour bound to a drawable attribute (e.g. background) into a drawable of that colour. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
