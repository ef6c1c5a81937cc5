/*
 * Stores one LotteryStats through LotteryStatsDao and reads it back with
 * StatsLoader.loadInBackground. The stored stats have summary dates and counts, two jackpot stats
 * and two number stats. The first query asks for jackpot and number stats and checks that every
 * field survives the round trip and how both lists are ordered. The second query leaves both flags
 * off and must return empty lists.
 */
package draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TestDatabase;
import app.db.stats.LotteryStatsDao;
import stats.LotteryStats;
import stats.JackpotStat;
import stats.NumberStat;
import lottery.Lottery;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class StatsLoaderTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");
    private static final LocalDate DAY = new LocalDate(2026, 12, 4);

    /**
     * lastSeen is DAY minus the ball's value, so number 17 is expected back with DAY − 17 days.
     */
    private static NumberStat number(NumberType type, int value, int seen) {
        NumberStat stat = new NumberStat();
        stat.setNumberType(type);
        stat.setNumber((short) value);
        stat.setSeenCount(seen);
        stat.setLastSeen(DAY.minusDays(value));
        return stat;
    }

    @Test
    public void storesStatisticsAndLoadsThemBack() throws Exception {
        LotteryStats stats = new LotteryStats(LOTTERY);
        stats.setStatsFrom(DAY.minusYears(5));
        stats.setProcessedCount(520);
        stats.setLastUpdateStats(DAY);
        stats.setLastUpdateLocal(DAY.plusDays(1));
        stats.getJackpotStats().add(new JackpotStat(DAY.minusWeeks(3), new BigDecimal("90000000.00"), "Berlin"));
        // This jackpot is built without a location, unlike the Berlin one above.
        stats.getJackpotStats().add(new JackpotStat(DAY.minusWeeks(1), new BigDecimal("120000000.00")));
        stats.getNumberStats().add(number(NumberType.SPECIAL, 2, 40));
        stats.getNumberStats().add(number(NumberType.NORMAL, 17, 55));
        new LotteryStatsDao(TestDatabase.open()).insertAllLotteryStats(Arrays.asList(stats));

        StatsQuery query = new StatsQuery.StatsRequestBuilder().addLottery(LOTTERY).setWithJackpotStats(true).setWithNumberStats(true).build();
        List<LotteryStats> loaded = new StatsLoader(RuntimeEnvironment.getApplication(), query).loadInBackground();

        assertEquals(1, loaded.size());
        LotteryStats read = loaded.get(0);
        assertEquals(LOTTERY, read.getLottery());
        assertEquals(DAY.minusYears(5), read.getStatsFrom());
        assertEquals(520, read.getProcessedCount());
        assertEquals(DAY, read.getLastUpdateStats());
        assertEquals(DAY.plusDays(1), read.getLastUpdateLocal());
        assertEquals(2, read.getJackpotStats().size());
        // The 120 000 000 jackpot was added second but reads back first, ahead of the 90 000 000
        // one.
        JackpotStat biggest = read.getJackpotStats().get(0);
        assertEquals(new BigDecimal("120000000.00"), biggest.getAmount());
        assertEquals(DAY.minusWeeks(1), biggest.getDate());
        // A jackpot saved without a location reads back as an empty string rather than null.
        assertEquals("", biggest.getLocation());
        assertEquals("Berlin", read.getJackpotStats().get(1).getLocation());
        // The normal number 17, added after star 2, is read back first.
        NumberStat first = read.getNumberStats().get(0);
        assertEquals(NumberType.NORMAL, first.getNumberType());
        assertEquals(17, first.getNumber());
        assertEquals(55, first.getSeenCount());
        assertEquals(DAY.minusDays(17), first.getLastSeen());
        assertEquals(NumberType.SPECIAL, read.getNumberStats().get(1).getNumberType());

        // Without the two flags, only the summary is loaded and both lists stay empty.
        StatsQuery summaryOnly = new StatsQuery.StatsRequestBuilder().addLottery(LOTTERY).build();
        LotteryStats summary = new StatsLoader(RuntimeEnvironment.getApplication(), summaryOnly).loadInBackground().get(0);
        assertTrue(summary.getJackpotStats().isEmpty());
        assertTrue(summary.getNumberStats().isEmpty());
    }
}
