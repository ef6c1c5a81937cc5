/*
 * Checks DrawCounter.countDraws with inclusive ends, starting from a Friday. From a Friday to the
 * next Friday, the days in range are Friday, Tuesday and Friday, so the count is 3. Turning the
 * first flag off lowers it to 2. A single day counts 1, and a Tuesday to Wednesday range counts 1.
 */
package app.jackpot.calendar;

import static org.junit.Assert.assertEquals;

import org.joda.time.LocalDate;
import org.junit.Test;

public class DrawCounterTest {
    /**
     * A Friday. The offsets below are counted from it: plusDays(4) is a Tuesday and plusDays(5) a
     * Wednesday.
     */
    private static final LocalDate FRIDAY = new LocalDate(2026, 12, 4);

    @Test
    public void countsTuesdayAndFridayDrawsInclusive() {
        assertEquals(3, DrawCounter.countDraws(FRIDAY, FRIDAY.plusWeeks(1), true, true));
        assertEquals(2, DrawCounter.countDraws(FRIDAY, FRIDAY.plusWeeks(1), false, true));
        assertEquals(1, DrawCounter.countDraws(FRIDAY, FRIDAY, true, true));
        // Tuesday to Wednesday holds the Tuesday draw only
        assertEquals(1, DrawCounter.countDraws(FRIDAY.plusDays(4), FRIDAY.plusDays(5), true, true));
    }
}
