/*
 * Serializes a TokenRequest with Gson and POSTs it as UTF-8 JSON to the URL in the token_url
 * string resource. Both a network failure and a non-2xx status become an IllegalStateException, so
 * callers handle one unchecked failure type.
 */
package api;

import android.content.Context;

import com.draretra.calvoro.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import model.TokenRequest;

/**
 * Posts a token registration to the backend as JSON and waits for its answer; any answer other
 * than 2xx throws, so the calling worker retries.
 */
public class TokenSender {
    private final Context context;

    public TokenSender(Context context) {
        this.context = context;
    }

    public void send(TokenRequest request) {
        try {
            // The URL is read from resources on every call. openConnection does not connect yet;
            // the connection is made when the body is written.
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.token_url)).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Integer division keeps only the status class: 204 / 100 is 2 and passes, while
                // 301 / 100 is 3 and throws.
                if (status / 100 != 2) {
                    throw new IllegalStateException("Token registration refused: HTTP " + status);
                }
            } finally {
                // Runs after success and after every throw, including the status exception, so the
                // connection is released either way.
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Token registration failed", e);
        }
    }
}
