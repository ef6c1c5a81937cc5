/*
 * Evaluates one coupon against a draw by counting hit and played numbers of the normal and special
 * types, then passes the four counts to WeightTable.createState and attaches a description built
 * from the hit counts. The counters are instance fields shared between countMatches and
 * buildResult and reset at the start of every calculate call, so two calculate calls must not run
 * on one instance at the same time. Only the currency is written to a Parcel.
 */
package app.tables;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.draretra.calvoro.R;

import app.lottery.Coupon;
import app.model.Draw;
import evaluation.BetEvaluation;
import model.DrawNumber;

import java.util.Currency;
import java.util.List;

public class DrawCalculator extends app.calc.DrawCalculator {
    private int matchedNormal;
    private int playedNormal;
    private int matchedSpecial;
    private int playedSpecial;

    public DrawCalculator(Currency currency) {
        super(currency);
    }

    @Override
    public BetEvaluation calculate(Draw draw, app.lottery.Draw ticket, Coupon coupon, Context context) {
        // The reset is needed because the fields keep their values between calls on the same
        // instance.
        matchedNormal = 0;
        playedNormal = 0;
        matchedSpecial = 0;
        playedSpecial = 0;
        List<DrawNumber> drawNumbers = draw.getNumbers();
        countMatches(coupon, drawNumbers);

        // indexOf compares with equals, so a coupon equal to the ticket's first coupon also counts
        // as first.
        Boolean isFirstCoupon = ticket.getCoupons().indexOf(coupon) == 0;

        return buildResult(draw, ticket, context, isFirstCoupon);
    }

    private BetEvaluation buildResult(Draw draw, app.lottery.Draw ticket, Context context, Boolean isFirstCoupon) {
        // The result is built from hit and played counts of both types together with the draw and
        // currency. The description formats the hit counts into the string resource; for example,
        // 3 normal hits and 1 special hit are passed as 3 and 1.
        BetEvaluation result = WeightTable.createState(matchedNormal, playedNormal, matchedSpecial, playedSpecial, draw, currency);
        result.setDescription(context.getString(R.string.calvoro_found_combination, matchedNormal, matchedSpecial));
        return result;
    }

    /**
     * A hit is decided by DrawNumber equality through List.contains. The played counts tally every
     * coupon number of that type, hit or not, e.g. 5 normal picks with 2 hits give matchedNormal 2
     * and playedNormal 5.
     */
    private void countMatches(Coupon coupon, List<DrawNumber> drawNumbers) {
        for (DrawNumber number : coupon.getLines()) {
            boolean matched = drawNumbers.contains(number);

            // Only NORMAL and SPECIAL numbers are tallied, and any other type adds to neither
            // count.
            switch (number.getType()) {
                case NORMAL:
                    if (matched) {
                        matchedNormal++;
                    }
                    playedNormal++;
                    break;
                case SPECIAL:
                    if (matched) {
                        matchedSpecial++;
                    }
                    playedSpecial++;
                    break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the currency code is parcelled; the counters are not, since calculate resets them
        // before use.
        dest.writeString(currency.getCurrencyCode());
    }

    private DrawCalculator(Parcel in) {
        // Reads back the currency code that writeToParcel wrote and rebuilds the Currency from it.
        super(Currency.getInstance(in.readString()));
    }

    public static final Parcelable.Creator<DrawCalculator> CREATOR = new Parcelable.Creator<DrawCalculator>() {
        @Override
        public DrawCalculator createFromParcel(Parcel in) {
            return new DrawCalculator(in);
        }

        @Override
        public DrawCalculator[] newArray(int size) {
            return new DrawCalculator[size];
        }
    };
}
