package refresh;

/**
 * Asks the ticket list to load the tickets again.
 */
public final class TicketsReloadEvent {
}
