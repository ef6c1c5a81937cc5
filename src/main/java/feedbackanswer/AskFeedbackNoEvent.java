package feedbackanswer;

/**
 * The user declines to send feedback.
 */
public class AskFeedbackNoEvent {
}
