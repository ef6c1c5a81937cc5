package app.installs;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.PendingTask;

/**
 * Firebase Installations client.
 */
public interface InstallationsClient {

    /**
     * Recovers the auth token of the installation.
     * @param forceRefresh - Boolean indicating if refresh shall be forced or not.
     * @return A PendingTask&lt;InstallationTokenResult&gt; instance containing the token after successful execution.
     */
    PendingTask<InstallationTokenResult> getAuthToken(boolean forceRefresh);

    /**
     * Recovers the device-specific installation ID.
     * @return A PendingTask&lt;String&gt; instance containing the ID after successful execution.
     */
    PendingTask<String> getId();
}
