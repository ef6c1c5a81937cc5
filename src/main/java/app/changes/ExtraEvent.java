/*
 * Pairs one BallSelection with the ChangeAction applied to it; getType and getExtra return both
 * exactly as passed, and nothing checks them for null.
 */
package app.changes;

import model.BallSelection;

public class ExtraEvent {

    private BallSelection entry;
    private ChangeAction action;

    public ExtraEvent(BallSelection entry, ChangeAction action) {
        this.entry = entry;
        this.action = action;
    }

    public ChangeAction getType() {
        return action;
    }

    public BallSelection getExtra() {
        return entry;
    }
}
