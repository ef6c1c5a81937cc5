package ui.listener;

import android.view.View;

/**
 * Listens to the answer buttons of the rating prompt.
 */
public interface RatingListener {
	/**
	 * Called when the rate button is clicked.
	 *
	 * @param v the clicked button.
	 */
	void onRateClick(View v);

	/**
	 * Called when the later button is clicked.
	 *
	 * @param v the clicked button.
	 */
	void onLaterClick(View v);
}
