/*
 * Prepares process-wide state once at startup. onCreate creates the lottery configuration exposed
 * through getLotteryConfig, then obtains the database helper instance and preloads the AsyncTask
 * class. It then writes default user preferences on the first run and moves messaging tokens from
 * the default preferences into a separate no-backup preferences file. initLottery comes first, so
 * the config exists before the rest of onCreate runs, and the defaults are written before the
 * token migration; both steps touch the same default preferences file.
 */
package com.draretra.calvoro.common;

import lottery.Lottery;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;

import app.db.DatabaseHelper;

public class App extends Application {

    private Lottery lotteryConfig;

    /**
     * The second entry of the jackpot amount array becomes the default alert threshold, or "0"
     * when the array has fewer than two entries.
     */
    private String getDefaultJackpot() {
        String[] amounts = getResources().getStringArray(R.array.pref_values_jackpot_eur);
        if (amounts.length >= 2)
            return amounts[1];
        else
            return "0";
    }

    private void preloadAsyncTask() {
        //loads the AsyncTask class early
        try {
            // Loading the class by name runs its static initialisation now, on the thread running
            // onCreate; any failure is ignored because nothing below depends on it.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    private void initDefaultPreferences() {
        try {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The initialisation flag is written in the same batch as the defaults, so the
            // defaults are stored once and values the user changes later are not reset on later
            // starts.
            boolean init = defaultPrefs.getBoolean(getString(R.string.param_initialisation_done), false);
            if (!init) {
                SharedPreferences.Editor edit = defaultPrefs.edit();
                edit.putBoolean(getString(R.string.param_alert_subscription), true);
                edit.putInt(getString(R.string.param_alert_subscription_day_count), 2);
                edit.putBoolean(getString(R.string.param_alert_new_draw), true);
                edit.putBoolean(getString(R.string.param_alert_new_prize), true);
                edit.putString(getString(R.string.param_alert_jackpot_amount), getDefaultJackpot());
                edit.putBoolean(getString(R.string.param_google_play_service_ok), true);
                edit.putBoolean(getString(R.string.param_force_draw_result_refresh), false);
                edit.putBoolean(getString(R.string.param_force_draw_delete_for_fix), false);
                edit.putBoolean(getString(R.string.param_initialisation_done), true);
                edit.putBoolean(getString(R.string.param_alert_tuesday_draw), true);
                edit.putBoolean(getString(R.string.param_alert_friday_draw), true);
                edit.apply();
            }
        } catch (Exception ex) {
            // A failure is only recorded and startup continues without the defaults; readers then
            // use their own fallbacks, such as the 2 days in the alarm receiver.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void initLottery() {
        // Created once per process; every caller of getLotteryConfig gets this same object.
        this.lotteryConfig = new Lottery((short) 20, getString(R.string.calvoro_lottery_code));
    }

    private void migrateTokensToNoBackup() {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor defaultPreferencesEditor = defaultPreferences.edit();

        SharedPreferences noBackupPreferences = getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor noBackupEditor = noBackupPreferences.edit();

        String currentTokenKey = getString(R.string.param_gcm_token);
        // A token already present in the no-backup file is kept over the old copy. In both cases
        // the key is removed from the default file, so a later run of the migration finds nothing
        // to move.
        if (defaultPreferences.contains(currentTokenKey)) {
            if (!noBackupPreferences.contains(currentTokenKey)) {
                String currentToken = defaultPreferences.getString(currentTokenKey, "");
                noBackupEditor.putString(currentTokenKey, currentToken);
            }
            defaultPreferencesEditor.remove(currentTokenKey);
        }

        String previousTokenKey = getString(R.string.param_previous_gcm_token);
        if (defaultPreferences.contains(previousTokenKey)) {
            if (!noBackupPreferences.contains(previousTokenKey)) {
                String previousToken = defaultPreferences.getString(previousTokenKey, "");
                noBackupEditor.putString(previousTokenKey, previousToken);
            }
            defaultPreferencesEditor.remove(previousTokenKey);
        }

        // The removals and additions are two separate applies on two files, not one atomic step.
        defaultPreferencesEditor.apply();
        noBackupEditor.apply();
    }

    public Lottery getLotteryConfig() {
        return lotteryConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLottery();
        DatabaseHelper.getInstance(getApplicationContext());
        preloadAsyncTask();
        initDefaultPreferences();
        migrateTokensToNoBackup();
    }
}
