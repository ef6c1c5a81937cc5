package app.retry;

import com.android.volley.Request;

public interface PolicyProvider {
    /**
     * Returns the RetryPolicy to use for the given Volley request.
     */
    RetryPolicy getPolicy(Request<?> request);
}
