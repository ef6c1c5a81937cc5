package app.event;

/**
 * Base of the events that a background service posts when its work failed, with the cause.
 */
public abstract class ErrorEvent {
    private final Exception error;

    /**
     * Cause stored as given, with no null check.
     */
    public ErrorEvent(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
