/*
 * An ErrorEvent subtype that only passes the given exception to its parent.
 */
package app.error;

import app.event.ErrorEvent;

public class UpdateJackpotErrorEvent extends ErrorEvent {
    public UpdateJackpotErrorEvent(Exception e) {
        super(e);
    }
}
