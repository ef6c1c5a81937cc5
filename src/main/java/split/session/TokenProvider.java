/*
 * Declares access to a string token, read at once or fetched as a Task.
 */
package split.session;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    interface Listener {
    }

    void registerListener(Listener listener);

    Task<String> fetchToken();

    String getToken();
}
