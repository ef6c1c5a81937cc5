// Replacement for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters): CompoundButtonBindingAdapter.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Checks or unchecks only on a change, so the button's listener does not fire for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
