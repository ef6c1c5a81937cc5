/*
 * Runs `UpdateDrawService` against the local replacement backend and a test database, then checks
 * the stored draws and the scores of saved tickets. `saveTicket` stores one 5 + 2 grid with a
 * Slovak joker, playing only the first backend draw. Each update passes the lottery, order,
 * country and calculators as intent extras and runs `onHandleIntent` through
 * `LocalBackend.runIdling`, so Volley's answers are delivered on the main looper. The tests cover
 * a full update, an update after draws were deleted, a history limit, Iceland's currency and game
 * filtering, and a refused fetch. Results arrive as sticky success or error events, which `setUp`
 * clears before each test.
 */
package com.draretra.lotterylibrary.core.service.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.TestDatabase;
import app.lottery.Coupon;
import app.lottery.DrawSlot;
import app.lottery.Weekday;
import app.model.Draw;
import app.tables.DrawCalculator;
import app.tables.DrawDateCalculator;
import app.ticket.db.TicketDao;
import backend.LocalBackend;
import converter.DateConverter;
import db.draw.DrawDao;
import events.DeleteDrawSuccessEvent;
import events.DrawOrder;
import events.UpdateDrawErrorEvent;
import events.UpdateDrawSuccessEvent;
import filter.DrawFilter;
import lottery.Lottery;
import lottery.calvoro.TicketPrizeResolver;
import model.BallSelection;
import model.DrawNumber;
import model.NumberType;
import storage.items.ItemQuery;

@RunWith(RobolectricTestRunner.class)
public class UpdateDrawServiceTest {
    /**
     * Lottery id 20 with code `CALVORO`, shared by the saved ticket and every update except the
     * refused one.
     */
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");
    /**
     * The ticket's start and end dates, so it plays this single day's draw.
     */
    private static final LocalDate FIRST_DRAW = new LocalDate(2020, 1, 3);

    @Rule
    public final LocalBackend backend = new LocalBackend();
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.open();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds a drawn number of the given type. The value is narrowed to short, as `DrawNumber`
     * stores it.
     */
    private static DrawNumber number(NumberType type, int value) {
        DrawNumber n = new DrawNumber();
        n.setType(type);
        n.setNumber((short) value);
        return n;
    }

    /** Plays only the first draw of the backend's data, 4 10 21 26 42 + 2 9, with its Slovak joker 583705. */
    private long saveTicket() {
        app.lottery.Draw ticket = new app.lottery.Draw(LOTTERY, -1);
        ticket.setStartDate(FIRST_DRAW);
        ticket.setEndDate(FIRST_DRAW);
        // Both weekday slots are added, although the one-day date range limits play to the first
        // draw.
        ticket.addSlot(new DrawSlot(Weekday.TUESDAY));
        ticket.addSlot(new DrawSlot(Weekday.FRIDAY));
        Coupon grid = new Coupon();
        for (int n : new int[]{4, 10, 21, 26, 42}) {
            grid.addLine(number(NumberType.NORMAL, n));
        }
        grid.addLine(number(NumberType.SPECIAL, 2));
        grid.addLine(number(NumberType.SPECIAL, 9));
        ticket.addCoupon(grid);
        // The joker line uses the Slovak joker code. Its six digits are expected to match the
        // first draw's joker in full.
        ticket.addLine(new BallSelection(-1, "JOKER_SLOVAKIA_CALVORO", "583705"));
        // Returns the id the DAO assigned, which `winnings` uses to read the ticket's amount back.
        return new TicketDao(db).insert(ticket);
    }

    private BigDecimal winnings(long ticketId) {
        // Reads the first item of the ticket's query and returns its amount. That item holds the
        // ticket's scored total.
        return new TicketDao(db).query(new ItemQuery.Builder().setTicketId(ticketId).build()).get(0).getAmount();
    }

    private List<Draw> storedDraws() {
        // Includes the prize breakdown, so the tests can read bet-line amounts and prize groups.
        // The draws come back newest first, as the index checks show.
        return new DrawDao(db).find(new DrawFilter.Builder().lottery(LOTTERY).withPrizeBreakdown(true).build());
    }

    private void update(Lottery lottery, String country) throws InterruptedException {
        update(lottery, country, new Intent());
    }

    /**
     * Common extras for every update, fetching draws after the last stored one with EUR amounts.
     * Callers may pre-fill the intent with extra keys such as the history limit.
     */
    private void update(Lottery lottery, String country, Intent intent) throws InterruptedException {
        intent.putExtra("lottery_key", lottery)
                .putExtra("order_key", DrawOrder.AFTER)
                .putExtra("country_code_key", country)
                .putExtra("draw_calculator_key", new DrawCalculator(Currency.getInstance("EUR")))
                .putExtra("extra_calculator_key", new TicketPrizeResolver());
        UpdateDrawService service = Robolectric.buildIntentService(UpdateDrawService.class).create().get();
        // `onHandleIntent` blocks on the network, so it runs off the main thread while the main
        // looper turns. A Volley dispatcher left alive fails the test.
        LocalBackend.runIdling(() -> service.onHandleIntent(intent));
    }

    @Test
    public void updateStoresTheBackendsDrawsAndScoresSavedTickets() throws Exception {
        long ticketId = saveTicket();

        update(LOTTERY, "SVK");

        assertNotNull(EventBus.getDefault().getStickyEvent(UpdateDrawSuccessEvent.class));
        List<Draw> draws = storedDraws();
        // The backend's data yields 36 draws, and index 0 is the newest, 2020-05-05.
        assertEquals(36, draws.size());
        assertEquals(new LocalDate(2020, 5, 5), draws.get(0).getDate());
        // 5 + 2 wins the first draw's rank 1 (17 000 000), the joker's six digits its rank 1 (100 000).
        assertEquals(new BigDecimal("17100000.00"), winnings(ticketId));
    }

    @Test
    public void secondUpdateFetchesOnlyTheDrawsAfterTheLastStoredOne() throws Exception {
        long ticketId = saveTicket();
        update(LOTTERY, "SVK");
        // Deletes the stored draws dated after 2020-04-20, so the newest left is 2020-04-17, and
        // the second update has recent draws to fetch again.
        Intent fix = new Intent().putExtra("lottery_key", LOTTERY)
                .putExtra("date_after_delete_key", DateConverter.toStoredValue(new LocalDate(2020, 4, 20)));
        Robolectric.buildIntentService(DeleteDrawService.class).create().get().onHandleIntent(fix);
        assertNotNull(EventBus.getDefault().getStickyEvent(DeleteDrawSuccessEvent.class));
        assertEquals(new LocalDate(2020, 4, 17), storedDraws().get(0).getDate());
        // Cleared so the success event checked next can only come from the second update.
        EventBus.getDefault().removeAllStickyEvents();

        update(LOTTERY, "SVK");

        // An old draw sent again would break the unique date and fail the update; one scored again
        // would count the ticket's winnings twice.
        assertNotNull(EventBus.getDefault().getStickyEvent(UpdateDrawSuccessEvent.class));
        // Back to 36 draws, with the winnings still at 17 100 000.00.
        assertEquals(36, storedDraws().size());
        assertEquals(new BigDecimal("17100000.00"), winnings(ticketId));
    }

    @Test
    public void historySettingKeepsFourteenDrawsAUnit() throws Exception {
        // A setting of 1 is sent as 14 draws; the draw on the cut-off date stays too.
        update(LOTTERY, "DEU", new Intent().putExtra("draw_keep_draw_count_key", 14)
                .putExtra("draw_date_calculator_key", new DrawDateCalculator()));

        // Fourteen draws plus the one on the cut-off date make 15. The oldest kept draw, at index
        // 14, is 2020-03-17.
        assertEquals(15, storedDraws().size());
        assertEquals(new LocalDate(2020, 3, 17), storedDraws().get(14).getDate());
    }

    @Test
    public void icelandsUpdateStoresOnlyTheIcelandicGameWithAmountsInKronur() throws Exception {
        update(LOTTERY, "ISL");

        Draw last = storedDraws().get(0);
        // The last draw's rank 1 (38 000 000 EUR) and its Icelandic joker's rank 1 (7 000 EUR), at 152 ISK a euro.
        assertEquals(new BigDecimal("5776000000.00"), last.getBetLines().get(0).getAmount());
        // Only one prize group is stored for Iceland: the Icelandic joker.
        assertEquals(1, last.getPrizeGroups().size());
        assertEquals("JOKER_ICELAND_CALVORO", last.getPrizeGroups().get(0).getCode());
        // 7 000 times 152 gives 1 064 000.
        assertEquals(new BigDecimal("1064000.00"), last.getPrizeGroups().get(0).getPrizes().get(0).getAmount());
    }

    @Test
    public void refusedFetchPostsTheErrorEvent() throws Exception {
        // The backend refuses the unknown lottery code, so an error event must be posted, no
        // success event may follow, and no draw is stored.
        update(new Lottery((short) 20, "UNKNOWN"), "SVK");

        assertNotNull(EventBus.getDefault().getStickyEvent(UpdateDrawErrorEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(UpdateDrawSuccessEvent.class));
        assertEquals(0, storedDraws().size());
    }
}
