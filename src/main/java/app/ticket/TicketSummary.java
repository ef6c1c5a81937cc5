/*
 * Builds the ticket description shown for a Draw by appending a draw count to the base summary. It
 * also picks the amount text color according to whether the ticket has winnings.
 */
package app.ticket;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.Weekday;

import com.draretra.calvoro.R;

import app.jackpot.calendar.DrawCounter;

import ticketbase.DrawTicketBase;

import java.util.Currency;

public class TicketSummary extends DrawTicketBase {

    private Context context;

    public TicketSummary(Context context, Currency currency, Draw draw) {
        super(context, currency, draw);
        this.context = context;
    }

    /**
     * DrawSlot equality also compares the time code, so this matches only a slot for that day
     * whose time is DrawTime.NONE.
     */
    private boolean hasDrawOn(Weekday weekday) {
        DrawSlot slot = new DrawSlot(weekday);
        return getSlots().contains(slot);
    }

    @Override
    public void onInit() {
        addWinningsField(73);
    }

    @Override
    public String getSummary() {
        int draws = DrawCounter.countDraws(
                draw.getStartDate(),
                draw.getEndDate(),
                hasDrawOn(Weekday.TUESDAY),     // TUESDAY
                hasDrawOn(Weekday.FRIDAY)    // FRIDAY
        );
        // Counts above 1 use the plural string, while 0 and 1 use the singular; for 3 draws the
        // text comes from lbl_ticket_draws_count filled with 3.
        String description = draws > 1
                ? context.getString(R.string.lbl_ticket_draws_count, draws)
                : context.getString(R.string.lbl_ticket_draw_count, draws);
        return super.getSummary() + " " + description;
    }

    public int getAmountColor() {
        return hasWinnings()
                ? ContextCompat.getColor(context, R.color.lotlib_text_winnings_details_amount)
                : ContextCompat.getColor(context, R.color.primaryTextLightBackground);
    }
}
