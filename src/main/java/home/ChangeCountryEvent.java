package home;

/**
 * Posted by the home menu to clear the data and choose the country again.
 */
public class ChangeCountryEvent {
}
