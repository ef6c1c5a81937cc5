/*
 * Exercises DrawDao against the test database: inserting and finding draws through DrawFilter
 * options, deleting draws by date along with their child rows, and summing a draw's winnings.
 * setUp gives each test a fresh database and DAO. draw() fills every child collection (numbers, a
 * bet line, an extra and a prize group with one prize), so each of these tables gets rows.
 */
package db.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.TestDatabase;
import app.model.BetLine;
import app.model.Draw;
import filter.DrawFilter;
import lottery.Lottery;
import model.BallSelection;
import model.DrawNumber;
import model.NumberType;
import prize.Prize;
import prize.PrizeGroup;

@RunWith(RobolectricTestRunner.class)
public class DrawDaoTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");
    private static final LocalDate FRIDAY = new LocalDate(2026, 12, 4);

    private SQLiteDatabase db;
    private DrawDao dao;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.open();
        dao = new DrawDao(db);
    }

    /**
     * Numbers are i × 3: 3, 6, 9, 12, 15 as normal and 18, 21 as special; complete sets the active
     * flag that completeOnly filters on.
     */
    private static Draw draw(LocalDate date, boolean complete) {
        Draw draw = new Draw(LOTTERY);
        draw.setDate(date);
        draw.setActive(complete);
        for (int i = 1; i <= 7; i++) {
            DrawNumber n = new DrawNumber();
            n.setType(i <= 5 ? NumberType.NORMAL : NumberType.SPECIAL);
            n.setNumber((short) (i * 3));
            draw.getNumbers().add(n);
        }
        BetLine line = new BetLine();
        line.setRank((short) 1);
        line.setQuantity(2);
        line.setBonus(1);
        line.setAmount(new BigDecimal("1000000.25"));
        draw.getBetLines().add(line);
        draw.getExtras().add(new BallSelection(-1, "JOKER_SLOVAKIA_CALVORO", "123456"));
        PrizeGroup joker = new PrizeGroup();
        joker.setCode("JOKER_FINLAND_CALVORO");
        joker.setValue("7654321");
        Prize prize = new Prize();
        prize.setRank((short) 1);
        prize.setNbWinner(3);
        prize.setAmount(new BigDecimal("20000.00"));
        joker.getPrizes().add(prize);
        draw.getPrizeGroups().add(joker);
        return draw;
    }

    /**
     * Adds the test lottery to every filter, so callers only set the options under test.
     */
    private List<Draw> find(DrawFilter.Builder builder) {
        return dao.find(builder.lottery(LOTTERY).build());
    }

    @Test
    public void insertsAndFindsDrawsThroughTheFilter() {
        dao.insertAll(Arrays.asList(draw(FRIDAY, true), draw(FRIDAY.plusDays(4), true), draw(FRIDAY.plusDays(7), false)));

        List<Draw> all = find(new DrawFilter.Builder());
        assertEquals(3, all.size());
        // Results come back newest first: FRIDAY+7 is at index 0 and FRIDAY at index 2.
        assertEquals(FRIDAY.plusDays(7), all.get(0).getDate());
        Draw first = all.get(2);
        assertEquals(LOTTERY, first.getGame());
        assertEquals(draw(FRIDAY, true).getNumbers(), first.getNumbers());
        assertEquals(draw(FRIDAY, true).getExtras(), first.getExtras());
        // A plain listing leaves bet lines out; looking up by drawId, or asking for
        // withPrizeBreakdown, loads them.
        assertTrue(first.getBetLines().isEmpty());
        assertEquals("7654321", first.getPrizeGroups().get(0).getValue());
        assertEquals(3, first.getPrizeGroups().get(0).getPrizes().get(0).getNbWinner());

        Draw one = find(new DrawFilter.Builder().drawId(first.getId())).get(0);
        BetLine line = one.getBetLines().get(0);
        assertEquals(1, line.getRank());
        assertEquals(2, line.getQuantity());
        assertEquals(Integer.valueOf(1), line.getBonus());
        assertEquals(new BigDecimal("1000000.25"), line.getAmount());

        // The range FRIDAY+1 to FRIDAY+6 only contains the FRIDAY+4 draw.
        assertEquals(1, find(new DrawFilter.Builder().startDate(FRIDAY.plusDays(1)).endDate(FRIDAY.plusDays(6))).size());
        // Two draws were built with complete set to true and one with false, which gives the 2.
        assertEquals(2, find(new DrawFilter.Builder().completeOnly(true)).size());
        assertFalse(find(new DrawFilter.Builder().completeOnly(true).withPrizeBreakdown(true)).get(0).getBetLines().isEmpty());
        List<Draw> latest = find(new DrawFilter.Builder().latestOnly(true));
        assertEquals(1, latest.size());
        assertEquals(FRIDAY.plusDays(7), latest.get(0).getDate());
    }

    @Test
    public void deletesDrawsByDateWithTheirChildren() {
        dao.insertAll(Arrays.asList(draw(FRIDAY, true), draw(FRIDAY.plusDays(4), true), draw(FRIDAY.plusDays(7), true)));

        // Both calls use FRIDAY+4 as the bound and that draw survives, so neither delete removes
        // the boundary date itself.
        dao.deleteAfter(LOTTERY.getId(), FRIDAY.plusDays(4));
        dao.deleteBefore(LOTTERY.getId(), FRIDAY.plusDays(4));

        List<Draw> left = find(new DrawFilter.Builder());
        assertEquals(1, left.size());
        assertEquals(FRIDAY.plusDays(4), left.get(0).getDate());
        // What is left (seven number rows and one breakdown row) matches the surviving draw alone,
        // so the deleted draws' child rows went with them.
        assertEquals(7, android.database.DatabaseUtils.queryNumEntries(db, "draw_number"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "additional_game_prize_breakdown"));
    }

    @Test
    public void sumsTheWinningsOfADraw() {
        long drawId = dao.insert(draw(FRIDAY, true));
        // Raw inserts give the ticket, grid and extra id 1 in the fresh database, which the
        // winning rows below refer to.
        db.execSQL("INSERT INTO ticket (lottery_id, start_date, end_date) VALUES (20, 0, 0)");
        db.execSQL("INSERT INTO ticket_grid (ticket_id) VALUES (1)");
        db.execSQL("INSERT INTO ticket_extra (ticket_id, code, value) VALUES (1, 'JOKER', '1')");
        db.execSQL("INSERT INTO draw_winning (draw_id, ticket_id, grid_id, amount) VALUES (?, 1, 1, 1250)", new Object[]{drawId});
        db.execSQL("INSERT INTO extra_winning (draw_id, ticket_id, extra_id, amount) VALUES (?, 1, 1, 200)", new Object[]{drawId});

        List<Draw> draws = find(new DrawFilter.Builder());
        dao.updateWinnings(draws);

        Draw read = find(new DrawFilter.Builder()).get(0);
        // 1250 + 200 = 1450, read back as 14.50, so the stored winning amounts are in hundredths.
        assertEquals(new BigDecimal("14.50"), read.getAmount());
        assertTrue(read.isWinner());
    }
}
