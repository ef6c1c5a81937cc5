package util;

import android.view.View;

/**
 * The app's visibility binding adapter: a bound boolean shows the view or removes it from the
 * layout.
 */
public final class VisibilityBindingAdapter {
    private VisibilityBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
