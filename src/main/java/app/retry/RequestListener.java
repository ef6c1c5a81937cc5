/*
 * Callbacks for a request's intermediate response, final response and error; the intermediate
 * callback also receives a Runnable.
 */
package app.retry;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface RequestListener {
    void onIntermediateResponse(Request<?> request, Response<?> response, Runnable runnable);

    void onResponse(Request<?> request, Response<?> response);

    void onError(Request<?> request, VolleyError error);
}
