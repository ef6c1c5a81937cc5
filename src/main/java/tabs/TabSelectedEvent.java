package tabs;

/**
 * Posted (sticky) by the home screen when a tab is selected.
 */
public class TabSelectedEvent {
}
