package app.changes;

/**
 * Carries a single int value, set once at construction and never changed.
 */
public class TicketExtraClickEvent {

    private int value;

    public TicketExtraClickEvent(int value) {
        this.value = value;
    }

    public int getPosition() {
        return value;
    }
}
