/*
 * Runs `TokenRegistrationWorker.doWork` directly against the local replacement backend and
 * inspects the registrations that backend recorded. Each run first writes the token into the
 * no-backup preferences file, where the worker reads it. The country is fixed to Finland
 * beforehand, so the registration must carry "FIN". One test checks that an accepted token is sent
 * only once. The other checks that a refused token makes the worker ask for a retry and leaves no
 * previous token stored.
 */
package com.draretra.calvoro.background.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.country.CountryDetector;
import backend.LocalBackend;
import calvoro.currency.EuroCountry;
import com.draretra.calvoro.R;

@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationWorkerTest {
    /**
     * Starts a fresh backend for each test, so its recorded token list begins empty.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();
    private Context context;
    private SharedPreferences noBackup;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Finland must be stored before the worker runs; it comes back as the "FIN" country field
        // of the registration.
        new CountryDetector(context).setCountry(EuroCountry.FINLAND);
        noBackup = context.getSharedPreferences(context.getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
    }

    private ListenableWorker.Result work(String token) {
        noBackup.edit().putString(context.getString(R.string.param_gcm_token), token).commit();
        // The executor `Runnable::run` runs tasks on the calling thread, and the remaining
        // collaborators are null. `doWork` is therefore called synchronously, without WorkManager
        // scheduling it.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new TokenRegistrationWorker(context, parameters).doWork();
    }

    @Test
    public void newTokenReachesTheBackendOnce() {
        assertEquals(ListenableWorker.Result.success(), work("fcm:token-1"));
        // A second run with the same token must still succeed, but the size check below shows that
        // it sends nothing new.
        assertEquals(ListenableWorker.Result.success(), work("fcm:token-1"));

        assertEquals(1, backend.backend().tokens().size());
        Map<String, String> registration = backend.backend().tokens().get(0);
        assertEquals("fcm:token-1", registration.get("token"));
        // No earlier token was registered, so the previous token goes out as the empty string.
        assertEquals("", registration.get("previous_token"));
        assertEquals("calvoro", registration.get("app_code"));
        assertEquals("FIN", registration.get("country"));
    }

    @Test
    public void refusedRegistrationIsRetriedAndNotRecorded() {
        // A token the backend refuses yields `Result.retry()` rather than failure.
        assertEquals(ListenableWorker.Result.retry(), work("not a token"));

        assertEquals(0, backend.backend().tokens().size());
        // The previous-token preference stays at its empty default, so the refused token is not
        // treated as registered on the next run.
        assertEquals("", noBackup.getString(context.getString(R.string.param_previous_gcm_token), ""));
    }
}
