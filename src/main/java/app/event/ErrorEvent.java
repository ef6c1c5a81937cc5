package app.event;

/**
 * Base of the events that report a failed background job, carrying its exception.
 */
public class ErrorEvent {

    private final Exception error;

    public ErrorEvent(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
