package ads;

/**
 * Posted (sticky) when a rewarded ad has loaded.
 */
public class AdLoadedEvent {
}
