package events;

import app.event.SuccessEvent;

/**
 * Posted when a statistics update finished.
 */
public class StatsUpdateSuccessEvent extends SuccessEvent {
}
