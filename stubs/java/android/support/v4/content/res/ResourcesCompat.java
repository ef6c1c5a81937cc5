package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Replacement for the support-library ResourcesCompat that ShowcaseView 5.4.3 calls (the one
 * member it uses), forwarding to its AndroidX successor as Jetifier would.
 */
public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
