package events;

/**
 * Posted after a ticket was saved or deleted.
 */
public final class TicketsChangedEvent {
}
