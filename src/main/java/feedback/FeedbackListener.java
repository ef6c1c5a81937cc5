package feedback;

import android.view.View;

/**
 * Click handler of the feedback prompt (fragment_ask_feedback): one call per button.
 */
public interface FeedbackListener {
    /**
     * The clicked view is passed in, as data binding click handlers expect.
     */
    void onFirstClick(View view);

    void onSecondClick(View view);
}
