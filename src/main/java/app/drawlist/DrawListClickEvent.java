package app.drawlist;

/**
 * A tap on a draw row of the draw list; drawId is only assigned in the constructor, and no setter
 * exists.
 */
public final class DrawListClickEvent {
    private long drawId;

    public DrawListClickEvent(long drawId) {
        this.drawId = drawId;
    }

    public long getDrawId() {
        return this.drawId;
    }
}
