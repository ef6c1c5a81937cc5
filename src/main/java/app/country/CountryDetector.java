package app.country;

import android.content.Context;

import calvoro.currency.EuroCountry;

/**
 * The user's country, as stored by the chooser; UNKNOWN until one is chosen.
 */
public class CountryDetector implements CountryProvider {

    private final CountryStore store;

    public CountryDetector(Context context) {
        // Each detector has its own preference store.
        store = new CountryPreferenceStore(context);
    }

    @Override
    public EuroCountry getCountry() {
        // Read from the store on each call; nothing is cached here.
        return store.loadCountry();
    }

    public void setCountry(EuroCountry country) {
        store.saveCountry(country);
    }
}
