package app.event;

/**
 * Base of the events that a background service posts when its work is done.
 */
public abstract class SuccessEvent {
}
