package ads;

/**
 * Posted (sticky) when a rewarded ad is requested.
 */
public class AdRequestedEvent {
}
