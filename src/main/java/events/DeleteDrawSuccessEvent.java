package events;

import app.event.SuccessEvent;

/**
 * Posted when a draw deletion finished.
 */
public class DeleteDrawSuccessEvent extends SuccessEvent {
}
