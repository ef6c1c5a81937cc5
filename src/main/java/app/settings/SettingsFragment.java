/*
 * Shows the app's preference screen and reacts to its changes. onResume fits the jackpot-alert
 * choices to the detected country, refreshes two list summaries and starts listening for
 * preference changes; onPause stops listening. Turning on alert subscription or new-draw alerts
 * asks for the notification permission on Android 13 and later, through a rationale dialog when
 * the system wants one. A denial can lead to a dialog pointing to the app's notification settings,
 * and the asking state is kept in a separate private preferences file.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import alerts.AlertSubscriptions;

import com.draretra.calvoro.R;

import app.country.CountryDetector;
import app.country.CountryProvider;

import org.joda.time.LocalDate;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    //region Fields
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Receives whether POST_NOTIFICATIONS was granted; the launcher is created as a
                // field because registerForActivityResult must be called before the fragment is
                // created.
                onNotificationPermissionResult(isGranted);
            });
    //endregion

    //region Methods
    private void requestNotificationPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
        // versions, or when it is already granted, nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            // True after an earlier denial that still allows prompts, so the reason is shown first
            // and the request comes from that dialog's OK button.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionRationale();
            } else {
                requestNotificationPermission();
            }
        }
    }

    private void checkPlayServices() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The flag defaults to false, so the warning toast also shows when the flag was never
        // written.
        if (!preferences.getBoolean(getString(R.string.param_google_play_service_ok), false)) {
            Toast.makeText(requireContext(), getString(R.string.error_play_services_ko), Toast.LENGTH_LONG).show();
        }
    }

    private void updateDrawHistoricSummary() {
        ListPreference historicDrawCount = findPreference(getString(R.string.param_draw_historic_count));
        // The stored value "-1" gets the keep-all summary; any other value puts its matching entry
        // label into the summary text.
        if (historicDrawCount.getValue().equals("-1")) {
            historicDrawCount.setSummary(getString(R.string.lbl_draw_historic_all_pref_summary));
        } else {
            historicDrawCount.setSummary(getString(R.string.lbl_draw_historic_delete_pref_summary, historicDrawCount.getEntry()));
        }
    }

    private void updateJackpotAlertSummary() {
        ListPreference alertJackpotAmount = findPreference(getString(R.string.param_alert_jackpot_amount));
        // "-1" means no jackpot alert; other values show their entry label as the alert amount.
        if (alertJackpotAmount.getValue().equals("-1")) {
            alertJackpotAmount.setSummary(getString(R.string.lbl_jackpot_no_alert_pref_summary));
        } else {
            alertJackpotAmount.setSummary(getString(R.string.lbl_jackpot_alert_pref_summary, alertJackpotAmount.getEntry()));
        }
    }

    /**
     * Swaps labels and values for the detected country's currency; the stored value is untouched,
     * and getEntry later looks it up among the new values.
     */
    private void updateJackpotCurrencyEntries() {
        ListPreference alertJackpotAmount = findPreference(getString(R.string.param_alert_jackpot_amount));
        CountryProvider detector = new CountryDetector(requireContext());
        switch (detector.getCountry()) {
            case SWEDEN:
                alertJackpotAmount.setEntries(R.array.pref_entries_jackpot_sek);
                alertJackpotAmount.setEntryValues(R.array.pref_values_jackpot_sek);
                break;

            case NORWAY:
                alertJackpotAmount.setEntries(R.array.pref_entries_jackpot_nok);
                alertJackpotAmount.setEntryValues(R.array.pref_values_jackpot_nok);
                break;

            case DENMARK:
                alertJackpotAmount.setEntries(R.array.pref_entries_jackpot_dkk);
                alertJackpotAmount.setEntryValues(R.array.pref_values_jackpot_dkk);
                break;

            case ICELAND:
                alertJackpotAmount.setEntries(R.array.pref_entries_jackpot_isk);
                alertJackpotAmount.setEntryValues(R.array.pref_values_jackpot_isk);
                break;

            // Any country not listed, including ones added later, falls back to amounts in euro;
            // so does Croatia, whose jackpots are in euro since 2023.
            default:
                alertJackpotAmount.setEntries(R.array.pref_entries_jackpot_eur);
                alertJackpotAmount.setEntryValues(R.array.pref_values_jackpot_eur);
                break;
        }
    }

    private void onNotificationPermissionResult(Boolean isGranted) {
        // Only a denial does anything here; a grant needs no follow-up.
        if (!isGranted) {

            final SharedPreferences preferences = requireContext().getSharedPreferences(
                    getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
            // The settings dialog is skipped for good once the user has pressed its stop-asking
            // button, which sets this flag.
            if (!preferences.getBoolean(getString(R.string.param_stop_ask_permission), false)) {
                showNotificationSettingsDialog();
            }
            SharedPreferences.Editor editor = preferences.edit();
            // Right after a denial, true means the user can still be prompted again, so the
            // first-time-ask-done flag is set.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                editor.putBoolean(getString(R.string.param_first_time_ask_notification_done), true);
            }
            // Saves the start of today in the default time zone as epoch millis: a denial at 15:30
            // stores the millis of 00:00 that day, so only the date of the last request is kept.
            editor.putLong(getString(R.string.param_previous_ask_notification_permission),
                    new LocalDate().toDateTimeAtStartOfDay().toInstant().getMillis());
            editor.apply();
        }
    }

    private void showNotificationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(getString(R.string.notification_permission_needed));
        builder.setPositiveButton(getString(R.string.ask_notif_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system notification settings page for this app's package; the new-task
                // flag lets it start as its own task.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                startActivity(intent);
            }
        });
        // A null listener makes this button just close the dialog.
        builder.setNegativeButton(getString(R.string.ask_notif_no),null);
        builder.setNeutralButton(getString(R.string.ask_notif_stop), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences preferences = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Read back in onNotificationPermissionResult, so this dialog never shows again.
                editor.putBoolean(getString(R.string.param_stop_ask_permission), true);
                editor.apply();
            }
        });
        builder.create().show();

    }

    public void requestNotificationPermission() {
        // The answer arrives asynchronously through the launcher callback into
        // onNotificationPermissionResult.
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    public void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(getString(R.string.ask_notif_reason));
        // OK is the only button, and it goes on to the system permission prompt.
        builder.setPositiveButton(getString(R.string.ask_notif_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestNotificationPermission();
            }
        });
        builder.create().show();
    }
    //endregion

    //region Override Methods
    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed here to match its registration in onResume, so no changes arrive while
        // the fragment is paused.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries are set before the jackpot summary is built, so its label comes from the current
        // country's arrays.
        updateJackpotCurrencyEntries();
        updateJackpotAlertSummary();
        updateDrawHistoricSummary();
        // Registered after the summaries are refreshed, so those refreshes need no callback.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals(getString(R.string.param_alert_jackpot_amount))) {
            updateJackpotAlertSummary();
        }

        if (key.equals(getString(R.string.param_draw_historic_count))) {
            updateDrawHistoricSummary();
        }

        if (key.equals(getString(R.string.param_alert_subscription))) {
            SwitchPreferenceCompat pref = findPreference(getString(R.string.param_alert_subscription));
            // subscribe runs at once without waiting for the permission answer, which comes
            // asynchronously; switching off unsubscribes.
            if (pref.isChecked()) {
                requestNotificationPermissionIfNeeded();
                AlertSubscriptions.subscribe(requireContext());
            } else {
                AlertSubscriptions.unsubscribe(requireContext());
            }
        }

        if (key.equals(getString(R.string.param_alert_new_draw))) {
            SwitchPreferenceCompat pref = findPreference(getString(R.string.param_alert_new_draw));
            // Enabling new-draw alerts only checks the permission; disabling them does nothing
            // here.
            if (pref.isChecked()) {
                requestNotificationPermissionIfNeeded();
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.app_preferences);
        // Runs each time the preferences are created, after the screen is inflated from
        // app_preferences.
        checkPlayServices();
    }
    //endregion
}
