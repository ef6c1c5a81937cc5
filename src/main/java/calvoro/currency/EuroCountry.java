/*
 * Lists the known countries, each tied to a three-letter code, a currency-code string resource, a
 * flag drawable and a name resource. fromCode maps a stored code back to a constant. The getters
 * resolve resources through a Context on demand and cache the name, and for most countries the
 * Currency, in the constant itself. Enum constants are single shared instances, so these caches
 * are process-wide and no lock guards them.
 */
package calvoro.currency;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.draretra.calvoro.R;

import java.util.Currency;

import org.joda.time.LocalDate;

public enum EuroCountry {
    /**
     * UNKNOWN carries an empty code and zero resource ids, and fromCode falls back to it.
     */
    UNKNOWN("", 0, 0, 0),
    CROATIA("HRV", R.string.euro_currency_code, R.drawable.ic_flag_croatia, R.string.croatia),
    DENMARK("DNK", R.string.danish_krone_currency_code, R.drawable.ic_flag_denmark, R.string.denmark),
    ESTONIA("EST", R.string.euro_currency_code, R.drawable.ic_flag_estonia, R.string.estonia),
    FINLAND("FIN", R.string.euro_currency_code, R.drawable.ic_flag_finland, R.string.finland),
    GERMANY("DEU", R.string.euro_currency_code, R.drawable.ic_flag_germany, R.string.germany),
    HUNGARY("HUN", R.string.forint_currency_code, R.drawable.ic_flag_hungary, R.string.hungary),
    ICELAND("ISL", R.string.iceland_krona_currency_code, R.drawable.ic_flag_iceland, R.string.iceland),
    ITALY("ITA", R.string.euro_currency_code, R.drawable.ic_flag_italy, R.string.italy),
    LATVIA("LVA", R.string.euro_currency_code, R.drawable.ic_flag_latvia, R.string.latvia),
    LITHUANIA("LTU", R.string.euro_currency_code, R.drawable.ic_flag_lithuania, R.string.lithuania),
    THE_NETHERLANDS("NLD", R.string.euro_currency_code, R.drawable.ic_flag_netherlands, R.string.the_netherlands),
    NORWAY("NOR", R.string.norwegian_kroner_currency_code, R.drawable.ic_flag_norway, R.string.norway),
    POLAND("POL", R.string.zloty_currency_code, R.drawable.ic_flag_poland, R.string.poland),
    SLOVAKIA("SVK", R.string.euro_currency_code, R.drawable.ic_flag_slovakia, R.string.slovakia),
    SLOVENIA("SVN", R.string.euro_currency_code, R.drawable.ic_flag_slovenia, R.string.slovenia),
    SPAIN("ESP", R.string.euro_currency_code, R.drawable.ic_flag_spain, R.string.spain),
    SWEDEN("SWE", R.string.swedish_krona_currency_code, R.drawable.ic_flag_sweden, R.string.sweden),
    OTHER("OTH", R.string.euro_currency_code, R.drawable.ic_flag_world, R.string.other);

    private String cachedName = "";
    @NonNull
    private final String code;
    private Currency currency = null;
    private final int currencyCodeRes;
    @DrawableRes
    private final int flagRes;
    @StringRes
    private final int nameRes;

    EuroCountry(@NonNull String code, @StringRes int currencyCodeRes, @DrawableRes int flagRes, @StringRes int nameRes) {
        this.code = code;
        this.currencyCodeRes = currencyCodeRes;
        this.flagRes = flagRes;
        this.nameRes = nameRes;
    }

    @NonNull
    public static EuroCountry fromCode(String code) {
        // A linear search over all constants; a null or unmatched code yields UNKNOWN, because
        // equals returns false for it.
        for (EuroCountry c : values()) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public String getName(@NonNull Context ctx) {
        // The name is looked up once and reused afterwards, so a later locale change does not
        // alter it for this constant.
        if (cachedName.equals("")) {
            cachedName = ctx.getString(nameRes);
        }
        return cachedName;
    }

    @NonNull
    public Currency getCurrency(@NonNull Context ctx, LocalDate dateOfDraw) {
        // Croatia's currency depends on the draw year and is recomputed on every call: a year
        // below 2023 resolves the kuna code resource, and 2023 onward resolves the euro one. Only
        // this branch reads dateOfDraw.
        if (code == CROATIA.code) {
            if (dateOfDraw.getYear() < 2023) {
                currency = Currency.getInstance(ctx.getString(R.string.croatia_kuna_currency_code));
            } else {
                currency = Currency.getInstance(ctx.getString(R.string.euro_currency_code));
            }
        } else {
            // Other countries cache the first Currency they resolve. Currency.getInstance throws
            // IllegalArgumentException if the resource text is not a valid ISO 4217 code.
            if (currency == null) {
                currency = Currency.getInstance(ctx.getString(currencyCodeRes));
            }
        }
        return currency;
    }

    public int getFlagRes() {
        return flagRes;
    }

    @NonNull
    public String getCode() {
        return code;
    }
}
