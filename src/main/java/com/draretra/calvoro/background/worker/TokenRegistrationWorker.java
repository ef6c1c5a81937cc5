/*
 * Sends the device's messaging token and detected country to a server only when either one differs
 * from the last values sent. doWork reads the current country from a country detector and both
 * tokens from a no-backup preferences file, then compares them with the stored previous values.
 * After registerToken returns, it saves the sent token and country as the new previous values.
 * createWorkRequest builds the matching request, which waits for a network connection and retries
 * with linear backoff until the attempt limit in doWork is reached.
 */
package com.draretra.calvoro.background.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;

import api.TokenSender;
import model.TokenRequest;
import app.country.CountryDetector;
import app.country.CountryProvider;

import java.util.concurrent.TimeUnit;

public class TokenRegistrationWorker extends Worker {

    private Context context;

    public TokenRegistrationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    public static OneTimeWorkRequest createWorkRequest() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        return new OneTimeWorkRequest.Builder(TokenRegistrationWorker.class).setConstraints(constraints).setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS).build();
    }

    /**
     * Returns true whatever happens; the only way a send problem reaches doWork's retry path is an
     * exception thrown by send.
     */
    private boolean registerToken(String previousToken, String currentToken, String country) {
        TokenSender tokenSender = new TokenSender(context);
        tokenSender.send(new TokenRequest(previousToken, currentToken, context.getString(R.string.app_code), country));
        return true;
    }

    @Override
    public Result doWork() {
        try {
            // The run attempt count starts at 0, so at most four runs reach the server; the fifth
            // run (count 4) ends as failure at once.
            if (getRunAttemptCount() > 3) {
                return Result.failure();
            }
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            CountryProvider countryProvider = new CountryDetector(context);
            String previousCountry = defaultPreferences.getString(context.getString(R.string.param_previous_country), "");
            String currentCountry = countryProvider.getCountry().getCode();
            SharedPreferences notBackupPreferences = context.getSharedPreferences(context.getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
            String previousToken = notBackupPreferences.getString(context.getString(R.string.param_previous_gcm_token), "");
            String currentToken = notBackupPreferences.getString(context.getString(R.string.param_gcm_token), "");
            // Without a country or a token there is nothing to register; returning success rather
            // than retry ends the job until it is enqueued again.
            if (currentCountry.equals(""))
                return Result.success();
            if (currentToken.equals(""))
                return Result.success();
            // When both the token and the country match the stored previous values, nothing has
            // changed, so the server call is skipped.
            if (previousToken.equals(currentToken) && previousCountry.equals(currentCountry))
                return Result.success();
            //execute call to server
            registerToken(previousToken, currentToken, currentCountry);
            //update registered token and country
            notBackupPreferences.edit()
                    .putString(context.getString(R.string.param_previous_gcm_token), currentToken)
                    .apply();
            // Both previous values are written only after the send has returned. An exception from
            // the send leaves them unchanged, so the retried run sends the same change again.
            defaultPreferences.edit()
                    .putString(context.getString(R.string.param_previous_country), currentCountry)
                    .apply();
            return Result.success();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Any exception, including one from the country detector or the send, is recorded, and
            // the run is retried with the request's backoff.
            return Result.retry();
        }
    }
}
