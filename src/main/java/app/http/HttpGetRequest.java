/*
 * Sends an HTTPS GET request and returns its status code and body as an HttpResponse. execute
 * builds the final URL by passing the base URL and query map through appendQuery and buildQuery,
 * logs it, opens a connection with 10-second connect and read timeouts, and applies the headers
 * collected by addHeader. It then reads the body as UTF-8 text. Headers must be added before
 * execute runs, and a URL that does not open an HTTPS connection fails the cast with a
 * ClassCastException.
 */
package app.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crash.CrashlyticsLogger;

public class HttpGetRequest {

    private final String url;
    private final Map<String, String> queryParams;
    /**
     * Filled by addHeader and applied in execute; a repeated header name replaces the earlier
     * value in this map.
     */
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    private String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> item = iterator.next();

        // Keys and values are URL-encoded as UTF-8, in map iteration order. A null value yields
        // "key=", and an empty map yields an empty string.
        query.append(encode(item.getKey())).append("=").append(item.getValue() != null ? encode(item.getValue()) : "");
        while(iterator.hasNext()) {
            item = iterator.next();
            query.append("&").append(encode(item.getKey())).append("=").append(item.getValue() != null ? encode(item.getValue()) : "");
        }
        return query.toString();
    }

    private String appendQuery(String baseUrl, Map<String, String> params) {
        String queryString = buildQuery(params);
        if (queryString.isEmpty()) return baseUrl;
        if (baseUrl.contains("?")) {
            return baseUrl + (baseUrl.endsWith("&") ? queryString : "&" + queryString);
        } else {
            return baseUrl + "?" + queryString;
        }
    }

    private String readResponse(InputStream inputStream) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            char[] buffer = new char[8192];
            StringBuilder stringBuilder = new StringBuilder();
            int bytesRead;
            // read returns a count of chars, not bytes, and -1 at end of stream, so the body is
            // copied in chunks of up to 8192 chars.
            while((bytesRead = bufferedReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, bytesRead);
            }
            return stringBuilder.toString();
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public HttpResponse execute() {
        try {
            InputStream inputStream = null;

            String bodyString = null;
            int statusCode = 0;

            HttpsURLConnection urlConnection = null;

            try {
                // Build url with query
                final String urlString = appendQuery(this.url, queryParams);
                // The logged URL includes the encoded query values.
                CrashlyticsLogger.getInstance().info("GET Request URL: " + urlString);
                final URL url = new URL(urlString);

                // Create connection and create request
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setReadTimeout(10000);
                urlConnection.setConnectTimeout(10000);
                urlConnection.setRequestMethod("GET");

                // Add request headers
                for(Map.Entry<String, String> header : headers.entrySet()) {
                    urlConnection.addRequestProperty(header.getKey(), header.getValue());
                }

                // Make connection and execute
                urlConnection.connect();

                // Retrieve response after execution
                statusCode = urlConnection.getResponseCode();
                // For an error status, HttpURLConnection throws an IOException here, which leaves
                // through rethrow instead of producing a response.
                inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    bodyString = readResponse(inputStream);
                }
            } finally {
                // Runs on success and on failure, so the stream is closed and the connection
                // released either way.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return new HttpResponse(statusCode, bodyString);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Returns this so calls can be chained before execute.
     */
    public HttpGetRequest addHeader(String header, String value) {
        this.headers.put(header, value);
        return this;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so checked throwables pass through
        // undeclared. The RuntimeException return type lets callers write "throw rethrow(ex)" so
        // the compiler accepts the method's end, though nothing is ever returned.
        throw (T) thrown;
    }

}
