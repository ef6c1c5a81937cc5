package app.calc;

import android.content.Context;
import android.os.Parcelable;

import app.lottery.Coupon;
import app.model.Draw;
import evaluation.BetEvaluation;

import java.util.Currency;

/**
 * Scores one grid of a ticket against a draw; sent to UpdateDrawService and TicketService as the
 * intent extra "draw_calculator_key".
 */
public abstract class DrawCalculator implements Parcelable {
    protected final Currency currency;

    protected DrawCalculator(Currency currency) {
        this.currency = currency;
    }

    /**
     * draw is an app.model.Draw, while ticket is an app.lottery.Draw, the played ticket; both
     * share the simple name.
     */
    public abstract BetEvaluation calculate(Draw draw, app.lottery.Draw ticket, Coupon coupon, Context context);
}
