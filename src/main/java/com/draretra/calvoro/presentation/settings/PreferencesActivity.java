/*
 * Hosts SettingsFragment as the whole content of the activity.
 */
package com.draretra.calvoro.presentation.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

public class PreferencesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the fragment manager restores the fragment it
        // already holds, so it is not rebuilt on each configuration change.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            android.R.id.content,
                            new SettingsFragment()
                    )
                    .commit();
        }
    }
}
