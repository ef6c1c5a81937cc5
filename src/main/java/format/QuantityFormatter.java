package format;

import android.content.Context;

import res.StringRes;

public class QuantityFormatter {
    public static String formatCount(Context context, int count) {
        // The count_format resource must take one integer argument.
        String format = context.getString(StringRes.count_format);

        return String.format(format, count);
    }
}
