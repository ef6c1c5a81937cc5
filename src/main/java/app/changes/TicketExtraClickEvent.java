package app.changes;

/**
 * Carries the position of a tapped extra of a ticket, set once at construction and never changed.
 */
public class TicketExtraClickEvent {

    private int position;

    public TicketExtraClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
