package app.crash;

import android.util.Log;

/**
 * Simple wrapper for {@link Log} statements. Only error and warning messages are written, and only
 * at the appropriate level.
 */
public class CrashlyticsLogger {
  /**
   * Shared instance with the FirebaseCrashlytics tag, returned by getInstance.
   */
  final static CrashlyticsLogger instance = new CrashlyticsLogger("FirebaseCrashlytics");
  private final String tag;
  private int minLevel;

  public CrashlyticsLogger(String tag) {
    this.tag = tag;
    // minLevel is private and only set here, so ERROR, WARN and INFO always pass. DEBUG and
    // VERBOSE pass only when the platform enables the tag at that level.
    this.minLevel = Log.INFO;
  }

  private boolean isLoggable(int level) {
    // Either condition is enough. Log.isLoggable reads the tag's level from system properties.
    return minLevel <= level || Log.isLoggable(tag, level);
  }

  /**
   * Get the default instance
   *
   * @return instance of {@link CrashlyticsLogger}
   */
  public static CrashlyticsLogger getInstance() {
    return instance;
  }

  /**
   * Send a {@link Log#ERROR} log message
   *
   * @param msg message to be logged
   */
  public void error(String msg) {
    error(msg, null);
  }

  /**
   * Send a {@link Log#ERROR} log message and log the exception
   *
   * @param msg message to be logged
   * @param tr  exception to log
   */
  public void error(String msg, Throwable tr) {
    if (isLoggable(Log.ERROR)) {
      Log.e(tag, msg, tr);
    }
  }

  /**
   * Send a {@link Log#WARN} log message
   *
   * @param msg message to be logged
   */
  public void warn(String msg) {
    warn(msg, null);
  }

  /**
   * Send a {@link Log#WARN} log message and log the exception
   *
   * @param msg message to be logged
   * @param tr  exception to log
   */
  public void warn(String msg, Throwable tr) {
    if (isLoggable(Log.WARN)) {
      Log.w(tag, msg, tr);
    }
  }

  /**
   * Info message; it is not written.
   *
   * @param msg message
   */
  public void info(String msg) {
    info(msg, null);
  }

  /**
   * Info message; only the {@link Log#INFO} level is checked, nothing is written.
   *
   * @param msg message
   * @param tr  exception
   */
  public void info(String msg, Throwable tr) {
    // The result is discarded, so msg and tr never reach the log even when the level passes.
    isLoggable(Log.INFO);
  }

  /**
   * Debug message; it is not written.
   *
   * @param msg message
   */
  public void debug(String msg) {
    debug(msg, null);
  }

  /**
   * Debug message; only the {@link Log#DEBUG} level is checked, nothing is written.
   *
   * @param msg message
   * @param tr  exception
   */
  public void debug(String msg, Throwable tr) {
    isLoggable(Log.DEBUG);
  }

  /**
   * Verbose message; it is not written.
   *
   * @param msg message
   */
  public void verbose(String msg) {
    verbose(msg, null);
  }

  /**
   * Verbose message; only the {@link Log#VERBOSE} level is checked, nothing is written.
   *
   * @param msg message
   * @param tr  exception
   */
  public void verbose(String msg, Throwable tr) {
    isLoggable(Log.VERBOSE);
  }

}
