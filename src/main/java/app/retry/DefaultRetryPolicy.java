/*
 * Tracks the timeout and retry count for a request; each retry raises the timeout by the backoff
 * multiplier and rethrows the error once the allowed retries are used up.
 */
package app.retry;

import com.android.volley.VolleyError;

import static com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
import static com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
import static com.android.volley.DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

public class DefaultRetryPolicy implements RetryPolicy {
    private int currentTimeoutMs;
    private int retryCount;
    private final int maxRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    @Override
    public int getCurrentTimeout() {
        return this.currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return this.retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        this.retryCount++;
        // The timeout grows by its own product with the multiplier, so 2500 ms with multiplier 1.0
        // becomes 5000 ms; the cast drops any fraction.
        this.currentTimeoutMs += (int) ((float) this.currentTimeoutMs * this.backoffMultiplier);
        // The count rises before this check, so with maxRetries 1 the first retry passes and the
        // second throws.
        if (!this.hasAttemptRemaining()) {
            throw error;
        }
    }

    protected boolean hasAttemptRemaining() {
        return this.retryCount <= this.maxRetries;
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
