package app.retry;

import com.android.volley.Request;

public interface PolicyProvider {
    /**
     * Returns the BackoffPolicy to use for the given Volley request.
     */
    BackoffPolicy getPolicy(Request<?> request);
}
