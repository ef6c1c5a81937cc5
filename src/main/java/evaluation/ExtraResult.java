package evaluation;

import java.math.BigDecimal;

/**
 * Winnings of one extra-game line (Joker, Extra6) on one draw: the sum of the prizes added by the
 * calculator, zero when none.
 */
public class ExtraResult {
    private BigDecimal amount = BigDecimal.ZERO;

    public void add(BigDecimal prize) {
        // BigDecimal is immutable, so each add stores a new sum.
        amount = amount.add(prize);
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
