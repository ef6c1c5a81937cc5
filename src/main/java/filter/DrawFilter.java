/*
 * Immutable set of criteria for reading draws, put together with the nested Builder and read back
 * through the getters. Each Builder setter stores one value and returns the builder so calls can
 * be chained. build copies the builder's current values into a new filter. An option that is never
 * set keeps its default: no lotteries, drawId -1, null dates and all flags false.
 */
package filter;

import java.util.ArrayList;
import java.util.List;

import lottery.Lottery;

import org.joda.time.LocalDate;

/**
 * Which draws DrawDao.find reads: one lottery, optionally one draw id, a date range, only complete
 * draws, only the latest one, and whether the prize tables are loaded too.
 */
public final class DrawFilter {
    private final List<Lottery> lotteries;
    private final long drawId;
    private final LocalDate startDate;
    private final LocalDate endDate;
    private final boolean completeOnly;
    private final boolean latestOnly;
    private final boolean withPrizeBreakdown;

    private DrawFilter(Builder builder) {
        // The list is assigned, not copied, so it is the same object the builder fills, and
        // lotteries added to that builder afterwards also show up here.
        lotteries = builder.lotteries;
        drawId = builder.drawId;
        startDate = builder.startDate;
        endDate = builder.endDate;
        completeOnly = builder.completeOnly;
        latestOnly = builder.latestOnly;
        withPrizeBreakdown = builder.withPrizeBreakdown;
    }

    public List<Lottery> getLotteries() {
        return lotteries;
    }

    public long getDrawId() {
        return drawId;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public boolean isCompleteOnly() {
        return completeOnly;
    }

    public boolean isLatestOnly() {
        return latestOnly;
    }

    public boolean isWithPrizeBreakdown() {
        return withPrizeBreakdown;
    }

    public static class Builder {
        private final List<Lottery> lotteries = new ArrayList<>();
        /**
         * -1 means no single draw was requested; drawId(long) replaces it.
         */
        private long drawId = -1L;
        /**
         * Both dates stay null until their setters are called.
         */
        private LocalDate startDate;
        private LocalDate endDate;
        private boolean completeOnly;
        private boolean latestOnly;
        private boolean withPrizeBreakdown;

        /**
         * Appends instead of replacing, so two calls list both lotteries, and a duplicate is kept
         * as given.
         */
        public Builder lottery(Lottery lottery) {
            lotteries.add(lottery);
            return this;
        }

        public Builder drawId(long drawId) {
            this.drawId = drawId;
            return this;
        }

        public Builder startDate(LocalDate startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(LocalDate endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder completeOnly(boolean completeOnly) {
            this.completeOnly = completeOnly;
            return this;
        }

        public Builder latestOnly(boolean latestOnly) {
            this.latestOnly = latestOnly;
            return this;
        }

        public Builder withPrizeBreakdown(boolean withPrizeBreakdown) {
            this.withPrizeBreakdown = withPrizeBreakdown;
            return this;
        }

        /**
         * Each call creates a new filter from the current values, so the builder can be changed
         * and built again.
         */
        public DrawFilter build() {
            return new DrawFilter(this);
        }
    }
}
