package app.listeners;

import app.lottery.Coupon;
import java.util.List;
import w8.DrawNumber;
import x8.BetLine;

/**
 * Receives the parts of a played coupon: its bet lines, the numbers played and the prize details.
 */
public interface StatsCallback {
    void setBetLines(List<BetLine> lines);
    void setPlayedNumbers(List<DrawNumber> numbers);
    void setPrizeInfo(Coupon coupon);
}
