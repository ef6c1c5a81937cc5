/*
 * Drives `CountryChooserActivity` to pick Sweden and follows it to `MainActivity`. It checks the
 * stored country, the default jackpot alert amount taken from the SEK value array, and that the
 * main screen shows three home tabs.
 */
package com.draretra.calvoro.presentation.countryChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.calvoro.presentation.globalActivity.Screens;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.country.CountryDetector;
import calvoro.currency.EuroCountry;

@RunWith(RobolectricTestRunner.class)
public class CountryChooserFragmentTest {

    @After
    public void tearDown() {
        // Destroys the activities launched through `Screens`, so their event subscriptions do not
        // reach later tests.
        Screens.closeAll();
    }

    @Test
    public void choosingACountryStoresItWithItsAlertDefaultsAndShowsTheHomeTabs() {
        // Started before launching, because picking a country opens `MainActivity` in the same
        // test.
        Screens.startWorkManager();
        CountryChooserActivity chooser = Screens.launch(CountryChooserActivity.class, null).get();
        ListView list = chooser.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // The list holds 18 entries, with `OTHER` last at index 17.
        assertEquals(18, adapter.getCount());
        assertEquals(EuroCountry.OTHER, adapter.getItem(17));
        // Finds Sweden's row by scanning the adapter, so the test does not depend on where Sweden
        // sits in the list. The loop assumes Sweden is present.
        int sweden = 0;
        while (adapter.getItem(sweden) != EuroCountry.SWEDEN) {
            sweden++;
        }

        list.performItemClick(adapter.getView(sweden, null, list), sweden, sweden);

        assertEquals(EuroCountry.SWEDEN, new CountryDetector(chooser).getCountry());
        // The jackpot alert default stored for Sweden must equal entry 1 of the SEK value array.
        assertEquals(chooser.getResources().getStringArray(R.array.pref_values_jackpot_sek)[1],
                PreferenceManager.getDefaultSharedPreferences(chooser).getString(chooser.getString(R.string.param_alert_jackpot_amount), null));
        assertTrue(chooser.isFinishing());
        // `next` asserts that the chooser's last started intent targets `MainActivity`, then
        // launches it with that intent.
        MainActivity main = Screens.next(chooser, MainActivity.class).get();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.home_tabs)).getTabCount());
    }
}
