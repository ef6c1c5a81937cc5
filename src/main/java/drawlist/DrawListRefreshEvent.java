package drawlist;

/**
 * Asks the draw list to load the draws again.
 */
public final class DrawListRefreshEvent {
}
