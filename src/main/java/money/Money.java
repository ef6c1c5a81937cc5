/*
 * Immutable pair of an amount and a currency code; neither value is checked or normalized here.
 */
package money;

import java.math.BigDecimal;

/**
 * An amount of money in one currency.
 */
public final class Money {
    private final BigDecimal amount;
    private final String currency;

    public Money(BigDecimal amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
