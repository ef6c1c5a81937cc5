/*
 * Fills the count_format string resource with an integer count.
 */
package format;

import android.content.Context;

import com.draretra.calvoro.R;

public class QuantityFormatter {
    public static String formatCount(Context context, int count) {
        String format = context.getString(R.string.count_format);

        return String.format(format, count);
    }
}
