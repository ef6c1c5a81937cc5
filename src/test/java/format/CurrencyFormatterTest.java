/*
 * Checks two CurrencyFormatter methods: formatPriceShort on euros in the default locale, and
 * formatPrice on Canadian dollars with the French qualifier set.
 */
package format;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Currency;

@RunWith(RobolectricTestRunner.class)
public class CurrencyFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void winningsShowCentsAndTheCurrencySign() {
        // 1234.5 is padded to two decimals, with a comma for thousands and the sign after the sum.
        assertEquals("1,234.50 €", CurrencyFormatter.formatPriceShort(context, Currency.getInstance("EUR"), new BigDecimal("1234.5")));
    }

    @Test
    @Config(qualifiers = "fr")
    public void canadianDollarsFollowTheSumInFrench() {
        // Under fr, a whole 120 shows no decimals and the dollar sign comes after the sum.
        assertEquals("120 $", CurrencyFormatter.formatPrice(context, Currency.getInstance("CAD"), new BigDecimal("120")));
    }
}
