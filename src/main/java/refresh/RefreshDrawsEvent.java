package refresh;

/**
 * Posted after the draws were updated.
 */
public final class RefreshDrawsEvent {
}
