/*
 * Immutable request naming one lottery, built with the nested Builder: withLottery stores the
 * lottery and build copies it into a new request.
 */
package latestdraw;

import lottery.Lottery;

/**
 * Asks for the latest jackpot of one lottery.
 */
public final class LatestDrawRequest {
    private final Lottery lottery;

    private LatestDrawRequest(Builder builder) {
        lottery = builder.lottery;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public static class Builder {
        /**
         * Null until withLottery is called; build does not check it.
         */
        private Lottery lottery;

        public Builder withLottery(Lottery lottery) {
            this.lottery = lottery;
            return this;
        }

        public LatestDrawRequest build() {
            return new LatestDrawRequest(this);
        }
    }
}
