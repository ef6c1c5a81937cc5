/*
 * Scores a ticket selection against a draw's prize groups by two runs of matching characters, one
 * from the right end and one from the left. Each run of 2 to 5 maps to tiers 4 down to 1. The
 * amounts for both runs are summed, so one selection can collect two prizes from one group. Only
 * groups carrying this calculator's code contribute.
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
 * Calculate prizes of extra iceland distribute.
 */
public class JokerIcelandCalculator extends PrizeCalculator {
	public static final Parcelable.Creator<JokerIcelandCalculator> CREATOR = new Parcelable.Creator<JokerIcelandCalculator>() {
		@Override
		public JokerIcelandCalculator createFromParcel(Parcel in) {
			return new JokerIcelandCalculator(in);
		}

		@Override
		public JokerIcelandCalculator[] newArray(int size) {
			return new JokerIcelandCalculator[size];
		}
	};

	static ExtraResult calculatePrizes(List<PrizeGroup> prizeGroups, BallSelection ballSelection) {
		ExtraResult result = new ExtraResult();

		for (PrizeGroup prizeGroup : prizeGroups) {
			if (prizeGroup.getCode().equals("JOKER_ICELAND_CALVORO")) {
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

		// A single matching digit on either side does not count.
		int trailing = countTrailingMatches(prizeGroup.getValue(), ballSelection.getLabel());
		trailing = trailing == 1 ? 0 : trailing;

		int leading = countLeadingMatches(prizeGroup.getValue(), ballSelection.getLabel());
		leading = leading == 1 ? 0 : leading;

		int index = tierForMatches(trailing);
		if (index > 0) {
			prize = prize.add(prizeGroup.getPrizes().get(index - 1).getAmount());
		}

		// Tier 1 comes only from 5 trailing matches, and the leading run is then skipped so a full
		// match is paid once. Example: value 12345 against 12045 gives trailing 2 and leading 2,
		// both tier 4, so the amount at prize index 3 is added twice.
		if (index != 1) {
			index = tierForMatches(leading);
			if (index > 0) {
				prize = prize.add(prizeGroup.getPrizes().get(index - 1).getAmount());
			}
		}

		return prize;
	}

	/**
	 * Stops at the first mismatch. Callers pass strings of equal length, because matchPrize checks
	 * lengths first.
	 */
	private static int countLeadingMatches(String prizeNumbers, String selectionNumbers) {
		int matches = 0;

		for (int i = 0; i < prizeNumbers.length(); i++) {
			boolean match = prizeNumbers.charAt(i) == selectionNumbers.charAt(i);
			if (match) {
				matches += 1;
			}
			else {
				break;
			}
		}

		return matches;
	}

	private static int countTrailingMatches(String prizeNumbers, String selectionNumbers) {
		int matches = 0;

		for (int i = prizeNumbers.length() - 1; i >= 0; i--) {
			boolean match = prizeNumbers.charAt(i) == selectionNumbers.charAt(i);
			if (match) {
				matches += 1;
			}
			else {
				break;
			}
		}

		return matches;
	}

	/**
	 * Runs outside 2 to 5 return 0 and add nothing, including the zero that single matches are
	 * turned into.
	 */
	private static int tierForMatches(int match) {
		switch (match) {
			case 2: {
				return 4;
			}
			case 3: {
				return 3;
			}
			case 4: {
				return 2;
			}
			case 5: {
				return 1;
			}
		}
		return 0;
	}

	private JokerIcelandCalculator(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
