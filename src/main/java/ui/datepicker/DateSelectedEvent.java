/*
 * Immutable event pairing a chosen date with a string key that tells receivers which requester it
 * answers.
 */
package ui.datepicker;

import org.joda.time.LocalDate;

public class DateSelectedEvent {

    private final LocalDate date;
    private final String key;

    public DateSelectedEvent(LocalDate date, String key) {
        this.date = date;
        this.key = key;
    }

    public LocalDate getDate() {
        return this.date;
    }

    public String getKey() {
        return this.key;
    }
}
