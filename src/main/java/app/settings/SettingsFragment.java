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
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import alerts.AlertSubscriptions;

import com.draretra.calvoro.R;

import contracts.PermissionRequestContract;

import detection.CountryDetector;
import detection.CountrySource;

import org.joda.time.LocalDate;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    //region Fields
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new PermissionRequestContract(), isGranted -> {
                // The launcher is registered as a field initializer because activity result
                // registration must happen before the fragment is created.
                onNotificationPermissionResult(isGranted);
            });
    //endregion

    //region Methods
    private void requestNotificationPermissionIfNeeded() {
        // The runtime notification permission exists only from API 33 (TIRAMISU), so older devices
        // never ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(M(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            // A rationale is shown only when the system reports the user already refused once;
            // otherwise the request goes straight out.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionRationale();
            } else {
                requestNotificationPermission();
            }
        }
    }

    private void checkPlayServices() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(M());
        // The flag defaults to false, so the toast also appears when no check has ever stored a
        // result.
        if (!preferences.getBoolean(getString(R.string.param_google_play_service_ok), false)) {
            Toast.makeText(M(), getString(R.string.error_play_services_ko), Toast.LENGTH_LONG).show();
        }
    }

    private void updateDrawHistoricSummary() {
        ListPreference historicDrawCount = (ListPreference) findPreference(getString(R.string.param_draw_historic_count));
        // A value of "-1" means all draws are kept, which gets its own summary instead of a count.
        if (historicDrawCount.L0().equals("-1")) {
            historicDrawCount.s0(getString(R.string.lbl_draw_historic_all_pref_summary));
        } else {
            historicDrawCount.s0(getString(R.string.lbl_draw_historic_delete_pref_summary, historicDrawCount.J0()));
        }
    }

    private void updateJackpotAlertSummary() {
        ListPreference alertJackpotAmount = (ListPreference) findPreference(getString(R.string.param_alert_jackpot_amount));
        // A value of "-1" means no jackpot alert, which gets its own summary instead of an amount.
        if (alertJackpotAmount.L0().equals("-1")) {
            alertJackpotAmount.s0(getString(R.string.lbl_jackpot_no_alert_pref_summary));
        } else {
            alertJackpotAmount.s0(getString(R.string.lbl_jackpot_alert_pref_summary, alertJackpotAmount.J0()));
        }
    }

    private void updateJackpotCurrencyEntries() {
        ListPreference alertJackpotAmount = (ListPreference) findPreference(getString(R.string.param_alert_jackpot_amount));
        CountrySource detector = new CountryDetector(M());
        // The entries and values arrays must be swapped together, or the shown labels and stored
        // values would disagree.
        switch (detector.getCountry()) {
            case SWEDEN:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_sek);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_sek);
                break;

            case NORWAY:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_nok);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_nok);
                break;

            case DENMARK:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_dkk);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_dkk);
                break;

            case ICELAND:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_isk);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_isk);
                break;

            case CROATIA:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_hrk);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_hrk);
                break;

            // Any country not listed, including ones added later, falls back to amounts in euro.
            default:
                alertJackpotAmount.N0(R.array.pref_entries_jackpot_eur);
                alertJackpotAmount.P0(R.array.pref_values_jackpot_eur);
                break;
        }
    }

    private void onNotificationPermissionResult(Boolean isGranted) {
        // Nothing is recorded when the permission is granted.
        if (!isGranted) {

            // These flags live in a separate nobackup preference file, not the default
            // preferences.
            final SharedPreferences preferences = M().getSharedPreferences(
                    getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
            // The dialog stays hidden for good once the user has chosen to stop being asked.
            if (!preferences.getBoolean(getString(R.string.param_stop_ask_permission), false)) {
                showNotificationSettingsDialog();
            }
            SharedPreferences.Editor editor = preferences.edit();
            // When a rationale would be shown, the first request has already been refused, so the
            // first ask is marked done.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                editor.putBoolean(getString(R.string.param_first_time_ask_notification_done), true);
            }
            // The time is stored as midnight of the current day in milliseconds, so repeated
            // refusals on one day store the same value.
            editor.putLong(getString(R.string.param_previous_ask_notification_permission),
                    new LocalDate().toDateTimeAtStartOfDay().toInstant().getMillis());
            editor.apply();
        }
    }

    private void showNotificationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(M());
        builder.g(getString(R.string.notification_permission_needed));
        builder.m(getString(R.string.ask_notif_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NEW_TASK opens the system notification settings for this package as a separate
                // task.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, M().getPackageName());
                startActivity(intent);
            }
        });
        // A null listener only closes the dialog, and nothing is stored.
        builder.i(getString(R.string.ask_notif_no),null);
        builder.j(getString(R.string.ask_notif_stop), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences preferences = M().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Stored in the nobackup file, this choice suppresses the settings dialog on later
                // refusals.
                editor.putBoolean(getString(R.string.param_stop_ask_permission), true);
                editor.apply();
            }
        });
        builder.a().show();

    }

    public void requestNotificationPermission() {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    public void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(M());
        builder.g(getString(R.string.ask_notif_reason));
        builder.m(getString(R.string.ask_notif_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user has seen the reason, so the permission is requested directly.
                requestNotificationPermission();
            }
        });
        builder.a().show();
    }
    //endregion

    //region Override Methods
    @Override
    public void b1() {
        super.b1();
        // The listener is removed here to match its registration in g1, so no changes arrive while
        // the fragment is paused.
        s2().y().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void g1() {
        super.g1();
        // Currency entries are set before the summaries, which read the current entry.
        updateJackpotCurrencyEntries();
        updateJackpotAlertSummary();
        updateDrawHistoricSummary();
        // The listener is registered after the summaries are refreshed, so they show the current
        // values first.
        s2().y().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // The same key may match several branches; each check stands on its own.
        if (key.equals(getString(R.string.param_alert_jackpot_amount))) {
            updateJackpotAlertSummary();
        }

        if (key.equals(getString(R.string.param_draw_historic_count))) {
            updateDrawHistoricSummary();
        }

        if (key.equals(getString(R.string.param_alert_subscription))) {
            SwitchPreferenceCompat pref = findPreference(getString(R.string.param_alert_subscription));
            // Permission is requested before subscribing, but the subscription goes ahead even if
            // the permission is refused.
            if (pref.B0()) {
                requestNotificationPermissionIfNeeded();
                AlertSubscriptions.subscribe(M());
            } else {
                AlertSubscriptions.unsubscribe(M());
            }
        }

        if (key.equals(getString(R.string.param_alert_new_draw))) {
            SwitchPreferenceCompat pref = findPreference(getString(R.string.param_alert_new_draw));
            // Turning this alert off needs no unsubscribe here, only turning it on asks for
            // permission.
            if (pref.B0()) {
                requestNotificationPermissionIfNeeded();
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        o2(R.xml.app_preferences);
        checkPlayServices();
    }
    //endregion
}
