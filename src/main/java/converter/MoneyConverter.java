package converter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stores amounts as whole cents, e.g. 12.50 as 1250, so sums across tables add up.
 */
public final class MoneyConverter {

    private MoneyConverter() {
    }

    public static long toCents(BigDecimal amount) {
        // Rounds half up past two decimals, e.g. 12.505 to 1251; longValueExact throws
        // ArithmeticException beyond the long range.
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    public static BigDecimal fromCents(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }
}
