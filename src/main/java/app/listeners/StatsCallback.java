/*
 * Callback contract with three setters that hand over bet lines, played numbers and a coupon's
 * prize information.
 */
package app.listeners;

import app.lottery.Coupon;
import java.util.List;
import app.model.BetLine;
import model.DrawNumber;

public interface StatsCallback {
    void setBetLines(List<BetLine> lines);
    void setPlayedNumbers(List<DrawNumber> numbers);
    void setPrizeInfo(Coupon coupon);
}
