package app.country;

import calvoro.currency.EuroCountry;

/**
 * Gives the country the user chose.
 */
public interface CountryProvider {

    /**
     * May return UNKNOWN while no country has been chosen.
     */
    EuroCountry getCountry();
}
