package calculator;

import android.os.Parcelable;

import app.model.Draw;
import evaluation.ExtraResult;
import model.BallSelection;

/**
 * Scores one extra-game line (Joker, Extra6) against a draw's additional games; sent to
 * UpdateDrawService and TicketService as the intent extra "extra_calculator_key".
 */
public abstract class ExtraCalculator implements Parcelable {
    /**
     * Scores line bs on the draw; the result's amount stays zero when nothing is won.
     */
    public abstract ExtraResult calculate(Draw draw, BallSelection bs);
}
