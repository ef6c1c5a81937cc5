/*
 * Checks that TicketDao stores a whole ticket, reads it back through ItemQuery filters, replaces
 * and deletes it, joins the winnings stored by the winning DAOs and tracks end-of-ticket alerts.
 * Each test works on a fresh TestDatabase opened in setUp. The ticket helper builds the same
 * unsaved ticket each time: two grids of five normal numbers and one special, two joker lines, two
 * draw days and extras at ticket and grid level. Queries go through the byId helper or an
 * ItemQuery built for the case.
 */
package app.ticket.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.TestDatabase;
import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.KeyValue;
import app.lottery.Weekday;
import app.winning.BetResultRecord;
import app.winning.ExtraWinning;
import db.draw.DrawDao;
import lottery.Lottery;
import model.BallSelection;
import model.DrawNumber;
import model.NumberType;
import storage.items.ItemQuery;

@RunWith(RobolectricTestRunner.class)
public class TicketDaoTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");
    private static final LocalDate FRIDAY = new LocalDate(2026, 12, 4);

    private SQLiteDatabase db;
    private TicketDao dao;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.open();
        dao = new TicketDao(db);
    }

    private static DrawNumber number(NumberType type, int value) {
        DrawNumber n = new DrawNumber();
        n.setType(type);
        n.setNumber((short) value);
        return n;
    }

    private static Draw ticket() {
        // The ticket and its joker lines are built with id -1; the id used afterwards is the one
        // insert returns.
        Draw ticket = new Draw(LOTTERY, -1);
        ticket.setNote("office pool");
        ticket.setStartDate(FRIDAY);
        ticket.setEndDate(FRIDAY.plusWeeks(2));
        ticket.addSlot(new DrawSlot(Weekday.FRIDAY));
        ticket.addSlot(new DrawSlot(Weekday.TUESDAY));
        // Grid 0 plays 1 to 5 with special 3 and grid 1 plays 11 to 15 with special 4, so the two
        // grids can be told apart after reading back.
        for (int g = 0; g < 2; g++) {
            Coupon grid = new Coupon();
            for (int i = 1; i <= 5; i++) {
                grid.addLine(number(NumberType.NORMAL, i + g * 10));
            }
            grid.addLine(number(NumberType.SPECIAL, 3 + g));
            grid.getExtras().add(new KeyValue("system", "no"));
            ticket.addCoupon(grid);
        }
        ticket.addLine(new BallSelection(-1, "JOKER_SLOVAKIA_CALVORO", "123456"));
        ticket.addLine(new BallSelection(-1, "JOKER_FINLAND_CALVORO", "7654321"));
        ticket.getExtraList().add(new KeyValue("owner", "me"));
        return ticket;
    }

    private List<Draw> byId(long id) {
        return dao.query(new ItemQuery.Builder().setTicketId(id).build());
    }

    @Test
    public void savesAndReadsBackWholeTicket() {
        Draw saved = ticket();
        long id = dao.insert(saved);

        List<Draw> found = byId(id);
        assertEquals(1, found.size());
        Draw read = found.get(0);
        assertEquals(id, read.getId());
        assertEquals(LOTTERY, read.getGame());
        assertEquals("office pool", read.getNote());
        assertEquals(FRIDAY, read.getStartDate());
        assertEquals(FRIDAY.plusWeeks(2), read.getEndDate());
        assertTrue(read.isActive());
        assertEquals(saved.getSlots().size(), read.getSlots().size());
        // Slots and grid numbers are compared with containsAll, so the test does not rely on the
        // order in which they come back.
        assertTrue(read.getSlots().containsAll(saved.getSlots()));
        assertEquals(2, read.getCoupons().size());
        for (int g = 0; g < 2; g++) {
            Coupon grid = read.getCoupons().get(g);
            assertEquals(6, grid.getLines().size());
            assertTrue(grid.getLines().containsAll(saved.getCoupons().get(g).getLines()));
            assertEquals(saved.getCoupons().get(g).getExtras(), grid.getExtras());
        }
        assertEquals(saved.getLines(), read.getLines());
        // Joker lines go in with id -1 and must come back with a database id.
        assertTrue(read.getLines().get(0).getId() > 0);
        assertEquals(saved.getExtraList(), read.getExtraList());
    }

    @Test
    public void replaceKeepsIdAndDeleteRemovesTicket() {
        long id = dao.insert(ticket());
        Draw edited = byId(id).get(0);
        edited.setNote("edited");
        // Removing the second grid before replace checks that replace drops grids no longer on the
        // ticket, not only that it updates the note.
        edited.getCoupons().remove(1);

        assertEquals(id, dao.replace(edited));
        Draw read = byId(id).get(0);
        assertEquals("edited", read.getNote());
        assertEquals(1, read.getCoupons().size());

        dao.delete(read);
        assertTrue(byId(id).isEmpty());
        // No grid_number rows may be left after delete, so deleting a ticket also removes its
        // grids' numbers.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "grid_number"));
    }

    @Test
    public void findsTicketsPlayingADrawDayAndTheirWinningsForADraw() {
        long id = dao.insert(ticket());
        // A second, disabled ticket with the same days and dates lets the active-only filter be
        // told apart from the date and slot filters.
        Draw inactive = ticket();
        inactive.setActive(false);
        dao.insert(inactive);

        // UpdateDrawService: enabled tickets of the lottery on a draw date and slot
        ItemQuery onDraw = new ItemQuery.Builder().addLottery(LOTTERY).setDate(FRIDAY.plusWeeks(1))
                .addSlot(new DrawSlot(Weekday.FRIDAY)).setActiveOnly(true).build();
        // One week after the start is a Friday within the ticket dates, so only the active ticket
        // matches.
        assertEquals(1, dao.query(onDraw).size());
        // Friday plus five days is Wednesday 9 December, a day neither ticket plays.
        ItemQuery wednesday = new ItemQuery.Builder().addLottery(LOTTERY).setDate(FRIDAY.plusDays(5))
                .addSlot(new DrawSlot(Weekday.WEDNESDAY)).setActiveOnly(true).build();
        assertTrue(dao.query(wednesday).isEmpty());
        // Three weeks after the start is past the two-week end date, so neither ticket matches
        // even without the active-only filter.
        ItemQuery afterEnd = new ItemQuery.Builder().addLottery(LOTTERY).setDate(FRIDAY.plusWeeks(3)).build();
        assertTrue(dao.query(afterEnd).isEmpty());

        Draw ticket = byId(id).get(0);
        app.model.Draw draw = new app.model.Draw(LOTTERY);
        draw.setDate(FRIDAY);
        long drawId = new DrawDao(db).insert(draw);
        BetResultRecord win = new BetResultRecord();
        win.setDrawId(drawId);
        win.setTicketId(id);
        // The grid win goes to the second grid only, so the first grid must read back with no
        // prize.
        win.setGridId(ticket.getCoupons().get(1).getId());
        win.setAmount(new BigDecimal("12.50"));
        win.setRankDetails("3+1");
        new DrawWinningDao(db).insertWinning(win);
        ExtraWinning extra = new ExtraWinning();
        extra.setDrawId(drawId);
        extra.setTicketId(id);
        extra.setExtraId(ticket.getLines().get(0).getId());
        extra.setAmount(new BigDecimal("2.00"));
        new ExtraWinningDao(db).insertExtra(extra);

        List<Draw> played = dao.query(new ItemQuery.Builder().addLottery(LOTTERY).setDrawId(drawId).build());
        assertEquals(1, played.size());
        Draw read = played.get(0);
        // The ticket amount is the grid win plus the joker win, 12.50 + 2.00 = 14.50; compareTo
        // ignores scale, so a total stored as 14.5 also passes.
        assertEquals(0, new BigDecimal("14.50").compareTo(read.getAmount()));
        assertEquals(null, read.getCoupons().get(0).getPrize());
        assertEquals("3+1", read.getCoupons().get(1).getPrize().getRankDetails());
        assertEquals(0, new BigDecimal("2.00").compareTo(read.getLines().get(0).getTarget().getAmount()));

        // updateWinningsAll writes the read total back, and deleting the ticket winnings of the
        // lottery must bring the amount read back to zero.
        dao.updateWinningsAll(Collections.singletonList(read));
        assertEquals(0, new BigDecimal("14.50").compareTo(byId(id).get(0).getAmount()));
        new ticketwinningdao.TicketWinningDao(db).deleteByLotteryId(LOTTERY.getId());
        assertEquals(0, BigDecimal.ZERO.compareTo(byId(id).get(0).getAmount()));
    }

    @Test
    public void alertsDueOnlyOnceForTicketsEndingInTime() {
        long id = dao.insert(ticket());
        // The ticket ends two weeks after the start; the day before that no alert is due.
        assertTrue(dao.loadAlertsDue(LOTTERY, FRIDAY.plusWeeks(2).minusDays(1)).isEmpty());
        List<Draw> due = dao.loadAlertsDue(LOTTERY, FRIDAY.plusWeeks(2));
        assertEquals(1, due.size());
        assertEquals(id, due.get(0).getId());

        // After markAlerted the same ticket is not due again on its end date.
        dao.markAlerted(due);
        assertTrue(dao.loadAlertsDue(LOTTERY, FRIDAY.plusWeeks(2)).isEmpty());
    }
}
