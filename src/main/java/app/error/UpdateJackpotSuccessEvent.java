/*
 * A SuccessEvent subtype that adds no state or behaviour of its own.
 */
package app.error;

import app.event.SuccessEvent;

public class UpdateJackpotSuccessEvent extends SuccessEvent {
    public UpdateJackpotSuccessEvent() {
        super();
    }
}
