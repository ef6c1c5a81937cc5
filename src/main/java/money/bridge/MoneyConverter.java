package money.bridge;

import java.math.RoundingMode;

import money.Money;

public final class MoneyConverter {
    /** Rounds the amount to whole cents, the scale amounts are stored in. */
    public static Money convert(Money money) {
        // HALF_UP: 2.345 becomes 2.35, and 2.344 becomes 2.34.
        return new Money(money.getAmount().setScale(2, RoundingMode.HALF_UP), money.getCurrency());
    }
}
