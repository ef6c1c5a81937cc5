/*
 * Keeps the current country in the app's default shared preferences, saving its code under a key
 * read from a string resource and rebuilding the country from that code on load.
 */
package app.country;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.base.ContextBase;

import com.draretra.calvoro.R;

import calvoro.currency.EuroCountry;

/**
 * Current country preference store implementing it using a preference store. The stored country is
 * identified by its code.
 */
public class CountryPreferenceStore extends ContextBase implements CountryStore {

    public CountryPreferenceStore(Context context) {
        super(context);
    }

    @Override
    public void saveCountry(EuroCountry country) {
        SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putString(getContext().getString(R.string.param_current_country), country.getCode());
        // commit writes synchronously and returns false on failure; in that case the same edits
        // are committed once more, and the second result is not checked.
        if (!editor.commit()) {
            editor.commit();
        }
    }

    @Override
    public EuroCountry loadCountry() {
        return EuroCountry.fromCode(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getContext().getString(R.string.param_current_country), ""));
    }
}
