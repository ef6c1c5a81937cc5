/*
 * Scores a ticket selection against a draw's prize groups by the run of characters its label
 * shares with each group's value, counted from the left end. Only groups carrying this
 * calculator's code contribute, and each adds one amount to the result. Runs of 2 to 7 map to
 * tiers 6 down to 1, and a run of 0 or 1 wins nothing.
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
 * Calculate prizes of extra finland distribute.
 */
public class JokerFinlandCalculator extends PrizeCalculator {
	public static final Parcelable.Creator<JokerFinlandCalculator> CREATOR = new Parcelable.Creator<JokerFinlandCalculator>() {
		@Override
		public JokerFinlandCalculator createFromParcel(Parcel in) {
			return new JokerFinlandCalculator(in);
		}

		@Override
		public JokerFinlandCalculator[] newArray(int size) {
			return new JokerFinlandCalculator[size];
		}
	};

	static ExtraResult calculatePrizes(List<PrizeGroup> prizeGroups, BallSelection ballSelection) {
		ExtraResult result = new ExtraResult();

		for (PrizeGroup prizeGroup : prizeGroups) {
			if (prizeGroup.getCode().equals("JOKER_FINLAND_CALVORO")) {
				result.add(matchPrize(prizeGroup, ballSelection));
			}
		}

		return result;
	}

	/**
	 * Counts the run of matching positions from the first digit, stopped at the first mismatch.
	 * Example: 1234567 against 1234500 matches 5 positions, tier 3, index 2.
	 */
	private static BigDecimal matchPrize(PrizeGroup prizeGroup, BallSelection ballSelection) {
		BigDecimal prize = BigDecimal.ZERO;

		// A selection whose length differs from the group's value wins nothing, and no character
		// is compared.
		if (prizeGroup.getValue().length() != ballSelection.getLabel().length()) {
			return prize;
		}

		int consecutive = 0;

		for (int i = 0; i < prizeGroup.getValue().length(); i++) {
			boolean match = prizeGroup.getValue().charAt(i) == ballSelection.getLabel().charAt(i);
			if (match) {
				consecutive += 1;
			}
			else {
				break;
			}
		}

		// A single leading match is below the lowest tier, so it wins nothing, unlike the
		// single-match tier of the right-anchored calculators.
		if (consecutive > 1) {
			int index = tierForMatches(consecutive) - 1;
			prize = prizeGroup.getPrizes().get(index).getAmount();
		}

		return prize;
	}

	private static int tierForMatches(int match) {
		switch (match) {
			case 2: {
				return 6;
			}
			case 3: {
				return 5;
			}
			case 4: {
				return 4;
			}
			case 5: {
				return 3;
			}
			case 6: {
				return 2;
			}
			case 7: {
				return 1;
			}
		}
		return 0;
	}

	private JokerFinlandCalculator(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
