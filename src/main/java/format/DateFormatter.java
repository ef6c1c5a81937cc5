/*
 * Formats a Joda LocalDate through Android DateUtils, which applies the user's locale and date
 * order.
 */
package format;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.LocalDate;

public class DateFormatter {
    public static String formatDate(Context context, LocalDate date) {
        // Midnight of the date in the Joda default time zone becomes the instant to format.
        long millis = date.toDateTimeAtStartOfDay().getMillis();

        // Adds the weekday name, which formatDateShort leaves out.
        return DateUtils.formatDateTime(
                context, millis,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_NUMERIC_DATE
        );
    }

    public static String formatDateShort(Context context, LocalDate date) {
        long millis = date.toDateTimeAtStartOfDay().getMillis();

        return DateUtils.formatDateTime(
                context, millis,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE
        );
    }
}
