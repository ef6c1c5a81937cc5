/*
 * Routes the app at launch: on creation it asks CountryDetector for the country, starts the
 * country chooser when that is UNKNOWN and the main screen otherwise, then finishes.
 */
package com.draretra.calvoro.presentation.globalActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draretra.calvoro.presentation.countryChooser.CountryChooserActivity;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import app.country.CountryDetector;

import calvoro.currency.EuroCountry;

public class StartAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = detectCountry() == EuroCountry.UNKNOWN
                ? new Intent(this, CountryChooserActivity.class)
                : new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps this routing screen off the back stack, so Back from the opened screen
        // does not return here.
        finish();
    }

    private EuroCountry detectCountry() {
        return new CountryDetector(this).getCountry();
    }
}
