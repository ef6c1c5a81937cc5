package ui.listener;

import android.view.View;

/**
 * Listen view is attach to window.
 */
public interface ViewAttachListener {
	/**
	 * Call when view attach to window.
	 *
	 * @param v attach view.
	 */
	void onViewAttached(View v);

	/**
	 * Call when view detach from window.
	 *
	 * @param v detach view.
	 */
	void onViewDetached(View v);
}
