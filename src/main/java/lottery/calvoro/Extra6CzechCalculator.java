/*
 * Scores a ticket selection against a draw's prize groups by how many characters its label shares
 * with each group's value, counted from the right end. calculatePrizes keeps only groups carrying
 * this calculator's code and adds one amount per group to the result. matchPrize counts the
 * trailing run, and tierForMatches turns it into a position in the group's prize list. Instances
 * carry no state, so parceling writes and reads nothing.
 */
package lottery.calvoro;

import android.os.Parcel;
import android.os.Parcelable;

import prize.PrizeGroup;
import evaluation.ExtraResult;
import model.BallSelection;

import java.math.BigDecimal;
import java.util.List;

/**
 * Calculate prizes of extra czech distribute.
 */
public class Extra6CzechCalculator extends PrizeCalculator {
	public static final Parcelable.Creator<Extra6CzechCalculator> CREATOR = new Parcelable.Creator<Extra6CzechCalculator>() {
		@Override
		public Extra6CzechCalculator createFromParcel(Parcel in) {
			return new Extra6CzechCalculator(in);
		}

		@Override
		public Extra6CzechCalculator[] newArray(int size) {
			return new Extra6CzechCalculator[size];
		}
	};

	static ExtraResult calculatePrizes(List<PrizeGroup> prizeGroups, BallSelection ballSelection) {
		ExtraResult result = new ExtraResult();

		for (PrizeGroup prizeGroup : prizeGroups) {
			if (prizeGroup.getCode().equals("EXTRA6_CZECH_REPUBLIC_CALVORO")) {
				result.add(matchPrize(prizeGroup, ballSelection));
			}
		}

		return result;
	}

	/**
	 * Example: value 123456 against label 990456 matches 6, 5 and 4 from the end, then stops at 3
	 * against 0. That gives 3 matches, tier 4, prize index 3. Unequal lengths or a mismatch in the
	 * last position give zero.
	 */
	private static BigDecimal matchPrize(PrizeGroup prizeGroup, BallSelection ballSelection) {
		BigDecimal prize = BigDecimal.ZERO;

		if (prizeGroup.getValue().length() != ballSelection.getLabel().length()) {
			return prize;
		}

		int consecutive = 0;

		for (int i = prizeGroup.getValue().length() - 1; i >= 0; i--) {
			boolean match = prizeGroup.getValue().charAt(i) == ballSelection.getLabel().charAt(i);
			if (match) {
				consecutive += 1;
			}
			else {
				break;
			}
		}

		if (consecutive > 0) {
			int index = tierForMatches(consecutive) - 1;
			prize = prizeGroup.getPrizes().get(index).getAmount();
		}

		return prize;
	}

	private static int tierForMatches(int match) {
		switch (match) {
			case 1: {
				return 6;
			}
			case 2: {
				return 5;
			}
			case 3: {
				return 4;
			}
			case 4: {
				return 3;
			}
			case 5: {
				return 2;
			}
			case 6: {
				return 1;
			}
		}
		return 0;
	}

	private Extra6CzechCalculator(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
