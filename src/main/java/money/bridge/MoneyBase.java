/*
 * Returns BigDecimal zero, typed as Object, as the default value.
 */
package money.bridge;

import java.math.BigDecimal;

public class MoneyBase {
    public static Object defaultValue() {
        return BigDecimal.ZERO;
    }
}
