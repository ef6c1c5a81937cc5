package app.installs;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Firebase Installations client.
 */
public interface InstallationsClient {

    /**
     * Recovers the auth token of the installation.
     * @param forceRefresh - Boolean indicating if refresh shall be forced or not.
     * @return A Task&lt;InstallationTokenResult&gt; instance containing the token after successful execution.
     */
    Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);

    /**
     * Recovers the device-specific installation ID.
     * @return A Task&lt;String&gt; instance containing the ID after successful execution.
     */
    Task<String> getId();
}
