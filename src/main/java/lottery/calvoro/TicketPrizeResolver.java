/*
 * Works out the extra-game winnings of one ticket selection for a draw. It chooses a calculator
 * from the selection's key and hands it the draw's prize groups. Each calculator then filters
 * those groups by the same code the key was matched on. Instances hold no state, so parceling
 * writes nothing.
 */
package lottery.calvoro;

import android.os.Parcel;
import android.os.Parcelable;

import calculator.ExtraCalculator;
import app.model.Draw;
import evaluation.ExtraResult;
import model.BallSelection;

/**
 * Calculate prizes of extra ticket.
 */
public final class TicketPrizeResolver extends ExtraCalculator {
	/**
	 * Recreates a resolver without reading the parcel, which matches writeToParcel writing
	 * nothing.
	 */
	public static final Parcelable.Creator<TicketPrizeResolver> CREATOR = new Parcelable.Creator<TicketPrizeResolver>() {
		@Override
		public TicketPrizeResolver createFromParcel(Parcel in) {
			return new TicketPrizeResolver(in);
		}

		@Override
		public TicketPrizeResolver[] newArray(int size) {
			return new TicketPrizeResolver[size];
		}
	};

	public TicketPrizeResolver() {
	}

	@Override
	public ExtraResult calculate(Draw draw, BallSelection bs) {
		// Picks the calculator by selection type; an unknown type wins nothing.
		switch (bs.getKey()) {
			case "EXTRA6_CZECH_REPUBLIC_CALVORO": {
				return Extra6CzechCalculator.calculatePrizes(draw.getPrizeGroups(), bs);
			}
			case "JOKER_FINLAND_CALVORO": {
				return JokerFinlandCalculator.calculatePrizes(draw.getPrizeGroups(), bs);
			}
			case "JOKER_ICELAND_CALVORO": {
				return JokerIcelandCalculator.calculatePrizes(draw.getPrizeGroups(), bs);
			}
			case "JOKER_SLOVAKIA_CALVORO": {
				return JokerSlovakiaCalculator.calculatePrizes(draw.getPrizeGroups(), bs);
			}
			default: {
				return new ExtraResult();
			}
		}
	}

	private TicketPrizeResolver(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
