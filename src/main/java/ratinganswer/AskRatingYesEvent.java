package ratinganswer;

/**
 * The user agrees to rate the app.
 */
public class AskRatingYesEvent {
}
