/*
 * Checks through Robolectric that picking a draw history value in the settings screen changes both
 * the preference summary and the keep count that the draw update service receives after a manual
 * refresh from the main screen. The test launches the settings screen, changes the list value,
 * then launches the main screen and reads the service intents started by the refresh. Each screen
 * is launched through Screens, and tearDown calls Screens.closeAll after every test.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.ListPreference;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.Screens;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.calvoro.presentation.settings.PreferencesActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import calvoro.currency.EuroCountry;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void theChosenDrawHistoryIsWhatTheNextDrawUpdateKeeps() {
        Screens.startWorkManager();
        EventBus.getDefault().removeAllStickyEvents();
        // The country is set before the settings screen launches, so the jackpot alert list is
        // built for Norway and must hold the NOK entry values asserted below.
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.NORWAY);
        PreferencesActivity settings = Screens.launch(PreferencesActivity.class, null).get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListPreference jackpot = fragment.findPreference(settings.getString(R.string.param_alert_jackpot_amount));
        assertArrayEquals(settings.getResources().getStringArray(R.array.pref_values_jackpot_nok), jackpot.getEntryValues());
        ListPreference history = fragment.findPreference(settings.getString(R.string.param_draw_historic_count));

        // The stored value "5" is expected to read as 70 draws, both in the summary and in the
        // extra passed to the update service.
        history.setValue("5");

        assertEquals(settings.getString(R.string.lbl_draw_historic_delete_pref_summary, "70 draws"), history.getSummary());
        MainActivity main = Screens.launch(MainActivity.class, null).get();
        shadowOf(main).clickMenuItem(R.id.menu_refresh_draws);
        Intent update;
        // Started services are drained in order until the update service's intent turns up, so any
        // service started before it is skipped.
        do {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!update.getComponent().getClassName().endsWith("UpdateDrawService"));
        assertEquals(70, update.getIntExtra("draw_keep_draw_count_key", 0));
    }
}
