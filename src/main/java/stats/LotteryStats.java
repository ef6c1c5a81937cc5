/*
 * Mutable holder for one lottery's statistics row. The id and the lottery are fixed at
 * construction. The dates and the processed count are set later through setters and stay null or
 * zero until then. Both lists start empty and are returned directly, so callers fill them through
 * the getters.
 */
package stats;

import java.util.ArrayList;
import java.util.List;

import lottery.Lottery;

import org.joda.time.LocalDate;

/**
 * The statistics of one lottery (a stats row) with its jackpot and number statistics.
 */
public final class LotteryStats {

    /**
     * This is -1 when the one-argument constructor is used.
     */
    private final long id;
    private final Lottery lottery;
    private LocalDate statsFrom;
    private int processedCount;
    private LocalDate lastUpdateStats;
    private LocalDate lastUpdateLocal;
    /**
     * Final, but the list is mutable, and getJackpotStats returns this instance itself, so entries
     * added through the getter change this object.
     */
    private final List<JackpotStat> jackpotStats = new ArrayList<>();
    private final List<NumberStat> numberStats = new ArrayList<>();

    /**
     * Delegates with id -1.
     */
    public LotteryStats(Lottery lottery) {
        this(lottery, -1L);
    }

    public LotteryStats(Lottery lottery, long id) {
        this.lottery = lottery;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public LocalDate getStatsFrom() {
        return statsFrom;
    }

    public void setStatsFrom(LocalDate statsFrom) {
        this.statsFrom = statsFrom;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }

    public LocalDate getLastUpdateStats() {
        return lastUpdateStats;
    }

    public void setLastUpdateStats(LocalDate lastUpdateStats) {
        this.lastUpdateStats = lastUpdateStats;
    }

    public LocalDate getLastUpdateLocal() {
        return lastUpdateLocal;
    }

    public void setLastUpdateLocal(LocalDate lastUpdateLocal) {
        this.lastUpdateLocal = lastUpdateLocal;
    }

    /**
     * The live internal list is returned, not a copy, and the same holds for getNumberStats.
     */
    public List<JackpotStat> getJackpotStats() {
        return jackpotStats;
    }

    public List<NumberStat> getNumberStats() {
        return numberStats;
    }
}
