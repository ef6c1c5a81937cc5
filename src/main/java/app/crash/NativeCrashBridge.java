package app.crash;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Contract for the native crash component. DeferredNativeCrashBridge reports not available, no
 * crash data and all-null files until the component resolves.
 */
public interface NativeCrashBridge {
  /** Returns true if the NDK component is available. */
  boolean isAvailable();

  /** Returns true if the NDK component has native crash data for the given sessionId. */
  boolean hasCrashDataForSession(String sessionId);

  /**
   * Returns an object that provides access to read and write native NDK data file locations.
   *
   * <p>If the NDK component is not available the {@link NativeSessionFiles} will return {@code
   * null} file objects.
   */
  NativeSessionFiles getFileProvider(String sessionId);

  /**
   * Called to signal an Open Session event to the NDK component.
   *
   * @param sessionId Unique identifier for the session.
   * @param generator Generator + version.
   * @param startedAtSeconds Approximate number of seconds since epoch when the session opened.
   */
  void openSession(
      String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData);
}
