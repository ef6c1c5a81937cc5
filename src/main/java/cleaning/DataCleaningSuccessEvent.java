package cleaning;

import app.event.SuccessEvent;

/**
 * Posted when a data cleaning finished.
 */
public class DataCleaningSuccessEvent extends SuccessEvent {
}
