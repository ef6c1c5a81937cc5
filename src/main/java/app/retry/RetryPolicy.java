/*
 * Reports the timeout and retry count, and retry may throw the VolleyError to end retrying.
 */
package app.retry;

import com.android.volley.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
