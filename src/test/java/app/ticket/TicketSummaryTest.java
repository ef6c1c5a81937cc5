/*
 * Checks that a ticket summary ends with its draw count, here for a ticket playing on Tuesdays and
 * Fridays over one week.
 */
package app.ticket;

import static org.junit.Assert.assertTrue;

import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.Weekday;
import lottery.Lottery;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Currency;

@RunWith(RobolectricTestRunner.class)
public class TicketSummaryTest {

    @Test
    public void rowCountsTheTuesdayAndFridayDrawsOfTheTicket() {
        Draw ticket = new Draw(new Lottery((short) 1, "CALVORO"), 1);
        // From Friday 4 to Friday 11 December 2026 the draws fall on Fri 4, Tue 8 and Fri 11, so
        // both end dates count and the summary should end in 3 draws.
        ticket.setStartDate(new LocalDate(2026, 12, 4));
        ticket.setEndDate(new LocalDate(2026, 12, 11));
        ticket.addSlot(new DrawSlot(Weekday.TUESDAY));
        ticket.addSlot(new DrawSlot(Weekday.FRIDAY));
        String summary = new TicketSummary(RuntimeEnvironment.getApplication(), Currency.getInstance("EUR"), ticket).getSummary();
        assertTrue(summary, summary.endsWith(" 3 draws"));
    }
}
