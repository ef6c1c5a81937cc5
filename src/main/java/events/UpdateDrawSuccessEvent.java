package events;

import app.event.SuccessEvent;

/**
 * Posted when a draw update finished.
 */
public class UpdateDrawSuccessEvent extends SuccessEvent {
}
