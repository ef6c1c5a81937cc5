package app.event;

/**
 * Base of the events that report a finished background job.
 */
public class SuccessEvent {
}
