package rewardedad;

/**
 * Posted (sticky) by the home screen when the stats tab asks for a rewarded ad.
 */
public class RequestRewardedAdEvent {
}
