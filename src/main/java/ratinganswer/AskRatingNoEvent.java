package ratinganswer;

/**
 * The user declines to rate the app.
 */
public class AskRatingNoEvent {
}
