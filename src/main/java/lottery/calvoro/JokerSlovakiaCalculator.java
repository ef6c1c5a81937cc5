/*
 * Scores a ticket selection against a draw's prize groups by the run of characters its label
 * shares with each group's value, counted backwards from the last position. calculatePrizes
 * filters the groups by this calculator's code and adds one amount per matching group, so the
 * result is empty when no group carries that code. Parceling carries nothing, since instances hold
 * no fields.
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
 * Calculate prizes of extra slovakia distribute.
 */
public class JokerSlovakiaCalculator extends PrizeCalculator {
	public static final Parcelable.Creator<JokerSlovakiaCalculator> CREATOR = new Parcelable.Creator<JokerSlovakiaCalculator>() {
		@Override
		public JokerSlovakiaCalculator createFromParcel(Parcel in) {
			return new JokerSlovakiaCalculator(in);
		}

		@Override
		public JokerSlovakiaCalculator[] newArray(int size) {
			return new JokerSlovakiaCalculator[size];
		}
	};

	static ExtraResult calculatePrizes(List<PrizeGroup> prizeGroups, BallSelection ballSelection) {
		ExtraResult result = new ExtraResult();

		for (PrizeGroup prizeGroup : prizeGroups) {
			if (prizeGroup.getCode().equals("JOKER_SLOVAKIA_CALVORO")) {
				result.add(matchPrize(prizeGroup, ballSelection));
			}
		}

		return result;
	}

	private static BigDecimal matchPrize(PrizeGroup prizeGroup, BallSelection ballSelection) {
		BigDecimal prize = BigDecimal.ZERO;

		if (prizeGroup.getValue().length() != ballSelection.getLabel().length()) {
			return prize;
		}

		int consecutive = 0;

		// Walks from the last index down and breaks at the first differing character. Example:
		// 654321 against 000321 counts 3.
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

	/**
	 * Counts 1 to 6 map to tiers 6 down to 1, and the tier minus one is the position in the
	 * group's prize list.
	 */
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

	private JokerSlovakiaCalculator(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
