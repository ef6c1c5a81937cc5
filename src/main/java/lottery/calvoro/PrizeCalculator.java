package lottery.calvoro;

import android.os.Parcelable;

/**
 * Calculate prizes of extra distribute.
 */
abstract class PrizeCalculator implements Parcelable {
	/**
	 * Subclasses expose static calculatePrizes methods; instances exist only to satisfy
	 * Parcelable.
	 */
	PrizeCalculator() {
	}
}
