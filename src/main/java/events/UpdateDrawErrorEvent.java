package events;

import app.event.ErrorEvent;

/**
 * Posted when a draw update failed, with its cause.
 */
public class UpdateDrawErrorEvent extends ErrorEvent {
    public UpdateDrawErrorEvent(Exception e) {
        super(e);
    }
}
