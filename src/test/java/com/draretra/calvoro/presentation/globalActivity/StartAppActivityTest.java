/*
 * Checks where `StartAppActivity` leads. With no stored country it must start the country chooser.
 * With a stored country, Italy here, it must start `MainActivity`. The first test also checks that
 * the default-preferences flag is already true before any activity is launched.
 */
package com.draretra.calvoro.presentation.globalActivity;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.countryChooser.CountryChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import calvoro.currency.EuroCountry;

@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {

    @After
    public void tearDown() {
        // Destroys the launched activities, so no state they registered carries into the next
        // test.
        Screens.closeAll();
    }

    @Test
    public void firstLaunchOpensTheChooserAfterTheAppPreparedItsDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // Read before any activity is launched, so only setup done when the application was
        // created can have set this flag.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.param_initialisation_done), false));
        // `next` asserts that the chooser is the activity the start screen launched, and launches
        // it.
        Screens.next(Screens.launch(StartAppActivity.class, null).get(), CountryChooserActivity.class);
    }

    @Test
    public void storedCountryOpensTheMainScreen() {
        // WorkManager is started first because this path goes on to `MainActivity`.
        Screens.startWorkManager();
        // Storing a country beforehand is what makes the start screen choose `MainActivity`
        // instead of the chooser.
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.ITALY);
        Screens.next(Screens.launch(StartAppActivity.class, null).get(), MainActivity.class);
    }
}
