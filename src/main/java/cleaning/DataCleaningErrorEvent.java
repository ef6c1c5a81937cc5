package cleaning;

import app.event.ErrorEvent;

/**
 * Posted when a data cleaning failed, with its cause.
 */
public class DataCleaningErrorEvent extends ErrorEvent {
    /**
     * Hands the exception that ended the cleaning on to ErrorEvent.
     */
    public DataCleaningErrorEvent(Exception e) {
        super(e);
    }
}
