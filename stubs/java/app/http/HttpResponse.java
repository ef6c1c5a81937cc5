// Stand-in for Crashlytics' HTTP response holder (firebase-crashlytics internals, not served by
// any registry): status code and body of a finished request.
package app.http;

public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
