package handlers;

import android.view.View;

/**
 * Click handler of the enjoy-app prompt (fragment_enjoy_app): one call per answer button.
 */
public interface EnjoyAppHandler {
    /**
     * Called for the positive answer; the negative answer calls onNegativeClick.
     */
    void onPositiveClick(View view);

    void onNegativeClick(View view);
}
