/*
 * Lists the selectable countries, sorted by localized name with OTHER last. On a tap it stores the
 * chosen country and writes a fresh set of alert preferences whose jackpot threshold depends on
 * that country's currency. It then starts the main screen and closes the hosting activity. The
 * list is a static field rebuilt by loadCountries each time the view is created, and the adapter
 * receives an array copied from it.
 */
package com.draretra.calvoro.presentation.countryChooser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import calvoro.currency.EuroCountry;
import app.country.CountryDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryChooserFragment extends ListFragment
{
    /**
     * Static, so every instance shares one list; clearing it first in loadCountries keeps repeated
     * view creation from duplicating entries.
     */
    private final static List<EuroCountry> countries = new ArrayList<>();


    /**
     * Picks the jackpot alert threshold in the country's currency; countries not listed in the
     * switch (Croatia too, in euro since 2023) fall back to the euro array.
     */
    private String getDefaultAmount(EuroCountry country) {
        int stringArrayRes = R.array.pref_values_jackpot_eur;
        switch (country) {
            case DENMARK: stringArrayRes = R.array.pref_values_jackpot_dkk; break;
            case ICELAND: stringArrayRes = R.array.pref_values_jackpot_isk; break;
            case NORWAY: stringArrayRes = R.array.pref_values_jackpot_nok; break;
            case SWEDEN: stringArrayRes = R.array.pref_values_jackpot_sek; break;
        }
        String[] amounts = getResources().getStringArray(stringArrayRes);
        // The second entry is the default: an array of four amounts yields amounts[1], and an
        // array with fewer than two entries gives "0".
        return amounts.length >= 2 ? amounts[1] : "0";
    }

    private void saveAlertSettings(EuroCountry country) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Every call overwrites these keys, so choosing a country again resets the alerts:
        // subscription alerts on with a day count of 2, new-draw alerts on, the currency-based
        // jackpot threshold, and both forced refresh flags cleared.
        editor.putBoolean(getString(R.string.param_alert_subscription), true);
        editor.putInt(getString(R.string.param_alert_subscription_day_count), 2);
        editor.putBoolean(getString(R.string.param_alert_new_draw), true);
        editor.putString(getString(R.string.param_alert_jackpot_amount), getDefaultAmount(country));
        editor.putBoolean(getString(R.string.param_google_play_service_ok), true);
        editor.putBoolean(getString(R.string.param_force_draw_result_refresh), false);
        editor.putBoolean(getString(R.string.param_force_stats_refresh), false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values are readable before openMainScreen runs.
        editor.apply();
    }

    private void loadCountries()
    {
        countries.clear();

        countries.add(EuroCountry.CROATIA);
        countries.add(EuroCountry.DENMARK);
        countries.add(EuroCountry.ESTONIA);
        countries.add(EuroCountry.FINLAND);
        countries.add(EuroCountry.GERMANY);
        countries.add(EuroCountry.HUNGARY);
        countries.add(EuroCountry.ICELAND);
        countries.add(EuroCountry.ITALY);
        countries.add(EuroCountry.LATVIA);
        countries.add(EuroCountry.LITHUANIA);
        countries.add(EuroCountry.THE_NETHERLANDS);
        countries.add(EuroCountry.NORWAY);
        countries.add(EuroCountry.POLAND);
        countries.add(EuroCountry.SLOVAKIA);
        countries.add(EuroCountry.SLOVENIA);
        countries.add(EuroCountry.SPAIN);
        countries.add(EuroCountry.SWEDEN);

        // The sort uses localized names, so the order follows the device language;
        // compareToIgnoreCase keeps letter case from splitting names apart.
        Collections.sort(countries, new Comparator<EuroCountry>() {
            @Override
            public int compare(EuroCountry first, EuroCountry second) {
                return first.getName(getContext()).compareToIgnoreCase(second.getName(getContext()));
            }
        });

        // "Other" always stays last, after the sorted countries
        countries.add(EuroCountry.OTHER);
    }

    private void openMainScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
    }

    private void saveCountry(EuroCountry country) {
        CountryDetector detector = new CountryDetector(getContext());
        detector.setCountry(country);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_chooser, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadCountries();
        // The adapter gets its own array, so later changes to the static list do not reach the
        // rows already shown.
        setListAdapter(new CountryAdapter(getContext(), countries.toArray(new EuroCountry[countries.size()])));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The item comes from the adapter's array, so the position matches the sorted order the
        // user sees.
        EuroCountry country = (EuroCountry) getListAdapter().getItem(position);

        saveCountry(country);

        saveAlertSettings(country);

        openMainScreen();
        // Finishing removes the chooser from the back stack, so Back from the main screen does not
        // return here.
        getActivity().finish();
    }
}
