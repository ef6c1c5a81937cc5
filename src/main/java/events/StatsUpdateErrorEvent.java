package events;

import app.event.ErrorEvent;

/**
 * Posted when a statistics update failed, with its cause.
 */
public class StatsUpdateErrorEvent extends ErrorEvent {
    public StatsUpdateErrorEvent(Exception e) {
        super(e);
    }
}
