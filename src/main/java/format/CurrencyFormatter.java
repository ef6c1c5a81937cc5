/*
 * Builds price strings by choosing a string-resource pattern from the currency's ISO code and
 * filling it with the BigDecimal amount through String.format. The four public methods share one
 * switch shape. A listed code picks its own resource, CAD also checks the configuration locale
 * through getLocale to choose a French variant, and any other code falls back to a default
 * pattern. formatPrice, formatPriceShort and formatPriceCompact read separate resource sets, while
 * formatPriceAlt reads the short set. Every method is static and keeps no state.
 */
package format;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.draretra.calvoro.R;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class CurrencyFormatter {
    /**
     * A null currency fails at getCurrencyCode with a NullPointerException. For example, a
     * Currency for JPY matches no case and uses price_format_default, while EUR uses
     * price_format_eur.
     */
    public static String formatPrice(Context context, Currency currency, BigDecimal price) {
        int formatId;
        // A switch on a String compares with equals, so a code matches only in the exact
        // upper-case form that Currency.getCurrencyCode returns.
        switch (currency.getCurrencyCode()) {
            case "EUR":
                formatId = R.string.price_format_eur;
                break;
            case "USD":
                formatId = R.string.price_format_usd;
                break;
            case "GBP":
                formatId = R.string.price_format_gbp;
                break;
            case "SEK":
                formatId = R.string.price_format_sek;
                break;
            case "NOK":
                formatId = R.string.price_format_nok;
                break;
            case "DKK":
                formatId = R.string.price_format_dkk;
                break;
            case "HRK":
                formatId = R.string.price_format_hrk;
                break;
            case "CHF":
                formatId = R.string.price_format_chf;
                break;
            case "PLN":
                formatId = R.string.price_format_pln;
                break;
            case "CAD":
                // Only the language is compared, ignoring case and country. So fr_CA and fr_FR
                // both pick price_format_cad_fr, while en_CA gets price_format_cad.
                Locale locale = getLocale(context);
                if (locale.getLanguage().equalsIgnoreCase("fr")) {
                    formatId = R.string.price_format_cad_fr;
                } else {
                    formatId = R.string.price_format_cad;
                }
                break;
            case "CZK":
                formatId = R.string.price_format_czk;
                break;
            case "HUF":
                formatId = R.string.price_format_huf;
                break;
            case "ISK":
                formatId = R.string.price_format_isk;
                break;
            default:
                formatId = R.string.price_format_default;
                break;
        }

        // Resources resolve the pattern against the context's current configuration, so the
        // pattern can differ per app language.
        Resources resources = context.getResources();
        String format = resources.getString(formatId);

        // The price is the only argument, so a pattern with more than one specifier throws
        // MissingFormatArgumentException. A numeric specifier such as %.2f takes its decimal
        // separator from the JVM default locale, not from the locale that getLocale reads.
        return String.format(format, price);
    }

    /**
     * Same selection as formatPrice, but from the price_short_format resources.
     */
    public static String formatPriceShort(Context context, Currency currency, BigDecimal price) {
        int formatId;
        switch (currency.getCurrencyCode()) {
            case "EUR":
                formatId = R.string.price_short_format_eur;
                break;
            case "USD":
                formatId = R.string.price_short_format_usd;
                break;
            case "GBP":
                formatId = R.string.price_short_format_gbp;
                break;
            case "SEK":
                formatId = R.string.price_short_format_sek;
                break;
            case "NOK":
                formatId = R.string.price_short_format_nok;
                break;
            case "DKK":
                formatId = R.string.price_short_format_dkk;
                break;
            case "HRK":
                formatId = R.string.price_short_format_hrk;
                break;
            case "CHF":
                formatId = R.string.price_short_format_chf;
                break;
            case "PLN":
                formatId = R.string.price_short_format_pln;
                break;
            case "CAD":
                Locale locale = getLocale(context);
                if (locale.getLanguage().equalsIgnoreCase("fr")) {
                    formatId = R.string.price_short_format_cad_fr;
                } else {
                    formatId = R.string.price_short_format_cad;
                }
                break;
            case "CZK":
                formatId = R.string.price_short_format_czk;
                break;
            case "HUF":
                formatId = R.string.price_short_format_huf;
                break;
            case "ISK":
                formatId = R.string.price_short_format_isk;
                break;
            default:
                formatId = R.string.price_short_format_default;
                break;
        }

        Resources resources = context.getResources();
        String format = resources.getString(formatId);

        return String.format(format, price);
    }

    /**
     * Same selection as formatPrice, reading the price_compact_format resources.
     */
    public static String formatPriceCompact(Context context, Currency currency, BigDecimal price) {
        int formatId;
        switch (currency.getCurrencyCode()) {
            case "EUR":
                formatId = R.string.price_compact_format_eur;
                break;
            case "USD":
                formatId = R.string.price_compact_format_usd;
                break;
            case "GBP":
                formatId = R.string.price_compact_format_gbp;
                break;
            case "SEK":
                formatId = R.string.price_compact_format_sek;
                break;
            case "NOK":
                formatId = R.string.price_compact_format_nok;
                break;
            case "DKK":
                formatId = R.string.price_compact_format_dkk;
                break;
            case "HRK":
                formatId = R.string.price_compact_format_hrk;
                break;
            case "CHF":
                formatId = R.string.price_compact_format_chf;
                break;
            case "PLN":
                formatId = R.string.price_compact_format_pln;
                break;
            case "CAD":
                Locale locale = getLocale(context);
                if (locale.getLanguage().equalsIgnoreCase("fr")) {
                    formatId = R.string.price_compact_format_cad_fr;
                } else {
                    formatId = R.string.price_compact_format_cad;
                }
                break;
            case "CZK":
                formatId = R.string.price_compact_format_czk;
                break;
            case "HUF":
                formatId = R.string.price_compact_format_huf;
                break;
            case "ISK":
                formatId = R.string.price_compact_format_isk;
                break;
            default:
                formatId = R.string.price_compact_format_default;
                break;
        }

        Resources resources = context.getResources();
        String format = resources.getString(formatId);

        return String.format(format, price);
    }

    /**
     * Reads exactly the price_short_format resources that formatPriceShort reads, so for equal
     * inputs both methods return the same string.
     */
    public static String formatPriceAlt(Context context, Currency currency, BigDecimal price) {
        int formatId;
        switch (currency.getCurrencyCode()) {
            case "EUR":
                formatId = R.string.price_short_format_eur;
                break;
            case "USD":
                formatId = R.string.price_short_format_usd;
                break;
            case "GBP":
                formatId = R.string.price_short_format_gbp;
                break;
            case "SEK":
                formatId = R.string.price_short_format_sek;
                break;
            case "NOK":
                formatId = R.string.price_short_format_nok;
                break;
            case "DKK":
                formatId = R.string.price_short_format_dkk;
                break;
            case "HRK":
                formatId = R.string.price_short_format_hrk;
                break;
            case "CHF":
                formatId = R.string.price_short_format_chf;
                break;
            case "PLN":
                formatId = R.string.price_short_format_pln;
                break;
            case "CAD":
                // CAD is the only case that consults the locale, so it is the only currency whose
                // result depends on the device language.
                Locale locale = getLocale(context);
                if (locale.getLanguage().equalsIgnoreCase("fr")) {
                    formatId = R.string.price_short_format_cad_fr;
                } else {
                    formatId = R.string.price_short_format_cad;
                }
                break;
            case "CZK":
                formatId = R.string.price_short_format_czk;
                break;
            case "HUF":
                formatId = R.string.price_short_format_huf;
                break;
            case "ISK":
                formatId = R.string.price_short_format_isk;
                break;
            default:
                formatId = R.string.price_short_format_default;
                break;
        }

        Resources resources = context.getResources();
        String format = resources.getString(formatId);

        return String.format(format, price);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Locale getLocale(Context context) {
        Locale locale;

        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale. Older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        // Only the language of this locale is used, by the CAD branches.
        return locale;
    }
}
