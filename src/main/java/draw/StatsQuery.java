package draw;

import lottery.Lottery;

import java.util.ArrayList;
import java.util.List;

public final class StatsQuery {
    private final List<Lottery> lotteries;
    private final boolean withJackpotStats;
    private final boolean withNumberStats;

    /**
     * Both flags default to false and the lottery list starts empty; build() is allowed with no
     * lotteries at all.
     */
    public static class StatsRequestBuilder {
        private final List<Lottery> lotteries = new ArrayList<>();
        private boolean withJackpotStats = false;
        private boolean withNumberStats = false;

        public StatsQuery build() {
            return new StatsQuery(this);
        }

        public StatsRequestBuilder setWithJackpotStats(boolean withJackpotStats) {
            this.withJackpotStats = withJackpotStats;
            return this;
        }

        public StatsRequestBuilder addLottery(Lottery lottery) {
            this.lotteries.add(lottery);
            return this;
        }

        public StatsRequestBuilder setWithNumberStats(boolean withNumberStats) {
            this.withNumberStats = withNumberStats;
            return this;
        }

        static boolean getWithJackpotStats(StatsRequestBuilder builder) {
            return builder.withJackpotStats;
        }

        static List<Lottery> getLotteries(StatsRequestBuilder builder) {
            return builder.lotteries;
        }

        static boolean getWithNumberStats(StatsRequestBuilder builder) {
            return builder.withNumberStats;
        }
    }

    private StatsQuery(StatsRequestBuilder builder) {
        // The list is taken by reference, not copied, so lotteries added to the builder after
        // build() also show up in this query.
        this.lotteries = StatsRequestBuilder.getLotteries(builder);
        this.withJackpotStats = StatsRequestBuilder.getWithJackpotStats(builder);
        this.withNumberStats = StatsRequestBuilder.getWithNumberStats(builder);
    }

    public boolean isWithJackpotStats() {
        return withJackpotStats;
    }

    /**
     * Returns a copy, so callers cannot change this query's lotteries through the returned list.
     */
    public List<Lottery> getLotteries() {
        return new ArrayList<>(lotteries);
    }

    public boolean isWithNumberStats() {
        return withNumberStats;
    }
}
