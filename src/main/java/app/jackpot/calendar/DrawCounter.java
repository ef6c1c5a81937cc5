package app.jackpot.calendar;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class DrawCounter {
    /**
     * Counts the ticked draw days between given dates, 1st and last date included; the first draw
     * is the first ticked day on or after the 1st date, and no ticked day counts no draw.
     * */
    public static int countDraws(LocalDate firstDrawDate,
                                 LocalDate lastDrawDate,
                                 boolean fridayToTuesday,
                                 boolean tuesdayToFriday) {
        if (!fridayToTuesday && !tuesdayToFriday) return 0;
        while (!(fridayToTuesday && firstDrawDate.getDayOfWeek() == DateTimeConstants.TUESDAY)
                && !(tuesdayToFriday && firstDrawDate.getDayOfWeek() == DateTimeConstants.FRIDAY)) {
            firstDrawDate = firstDrawDate.plusDays(1);
        }
        if (firstDrawDate.isAfter(lastDrawDate)) return 0;
        int count = 1;  // one draw for first date

        // Returns 1 when the first draw is lastDrawDate.
        // A last step that passes lastDrawDate is not counted.
        while (firstDrawDate.isBefore(lastDrawDate)) {
            switch (firstDrawDate.getDayOfWeek()) {
                case DateTimeConstants.FRIDAY: {
                    if (fridayToTuesday) {
                        // Adding a week and moving back within that ISO week lands on the next
                        // Tuesday. A Friday to the next Friday with both flags set counts Fri,
                        // Tue, Fri, so 3.
                        firstDrawDate = firstDrawDate
                                .plusWeeks(1)
                                .withDayOfWeek(DateTimeConstants.TUESDAY);
                    } else {
                        firstDrawDate = firstDrawDate.plusWeeks(1);
                    }
                    break;
                }
                case DateTimeConstants.TUESDAY: {
                    if (tuesdayToFriday) {
                        firstDrawDate = firstDrawDate.withDayOfWeek(DateTimeConstants.FRIDAY);
                    } else {
                        firstDrawDate = firstDrawDate.plusWeeks(1);
                    }
                    break;
                }
                default: {
                    firstDrawDate = firstDrawDate.plusWeeks(1);
                    break;
                }
            }

            if (!firstDrawDate.isAfter(lastDrawDate)) {
                count += 1;
            }
        }

        return count;
    }
}
