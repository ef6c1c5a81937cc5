package app.calc;

import android.os.Parcelable;

import org.joda.time.LocalDate;

/**
 * Works out the date before which UpdateDrawService deletes old draws; sent to it as the intent
 * extra "draw_date_calculator_key".
 */
public abstract class DateCalculator implements Parcelable {
    /**
     * Subclasses also need a Parcelable CREATOR, since instances travel as intent extras.
     */
    public abstract LocalDate calculate(LocalDate date, int weeks);
}
