package converter;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Stores dates as epoch milliseconds at the start of the day in the default time zone, so stored
 * values sort in date order (database columns, preferences and intent extras).
 */
public final class DateConverter {

    private DateConverter() {
    }

    /**
     * The time of day is dropped, so two times on one day store equal values.
     */
    public static long toStoredValue(LocalDate date) {
        return date.toDateTimeAtStartOfDay().getMillis();
    }

    /**
     * Read back in the default time zone, the zone toStoredValue used.
     */
    public static LocalDate fromMillis(long millis) {
        return new LocalDate(millis);
    }

    /**
     * The local time is resolved in the default time zone.
     */
    public static long toMillis(LocalDateTime dateTime) {
        return dateTime.toDateTime().getMillis();
    }

    public static LocalDateTime toLocalDateTime(long millis) {
        return new LocalDateTime(millis);
    }
}
