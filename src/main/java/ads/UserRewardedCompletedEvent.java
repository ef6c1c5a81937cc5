package ads;

/**
 * Posted (sticky) when the stats access was granted, by a reward or the fallback.
 */
public class UserRewardedCompletedEvent {
}
