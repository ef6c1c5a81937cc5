/*
 * Contract for saving a country and loading it back later.
 */
package app.country;

import calvoro.currency.EuroCountry;

public interface CountryStore {

    void saveCountry(EuroCountry country);

    EuroCountry loadCountry();
}
