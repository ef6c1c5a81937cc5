package feedbackanswer;

/**
 * The user agrees to send feedback.
 */
public class AskFeedbackYesEvent {
}
