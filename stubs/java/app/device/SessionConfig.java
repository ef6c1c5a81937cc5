// Stand-in for Crashlytics' static session data (firebase-crashlytics internals, not served by any
// registry): the native crash bridge only passes it through.
package app.device;

public abstract class SessionConfig {
}
