package app.drawlist;

/**
 * value is only assigned in the constructor, and no setter exists.
 */
public final class DrawListClickEvent {
    private long value;

    public DrawListClickEvent(long value) {
        this.value = value;
    }

    public long getValue() {
        return this.value;
    }
}
