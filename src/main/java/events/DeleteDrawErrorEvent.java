package events;

import app.event.ErrorEvent;

/**
 * Posted when a draw deletion failed, with its cause.
 */
public class DeleteDrawErrorEvent extends ErrorEvent {
    public DeleteDrawErrorEvent(Exception e) {
        super(e);
    }
}
