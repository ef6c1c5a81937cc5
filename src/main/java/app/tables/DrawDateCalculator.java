/*
 * Moves a date back by a whole number of weeks; the class keeps no state, so its Parcel form is
 * empty.
 */
package app.tables;

import android.os.Parcel;
import android.os.Parcelable;

import app.calc.DateCalculator;

import org.joda.time.LocalDate;

public class DrawDateCalculator extends DateCalculator {

    @Override
    public LocalDate calculate(LocalDate date, int weeks) {
        // Each pass subtracts 7 days, so weeks 3 moves the date back 21 days, and zero or negative
        // weeks return the date unchanged.
        for (int week = 0; week < weeks; week++) {
            date = date.minusDays(7);
        }
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public DrawDateCalculator() {
    }

    private DrawDateCalculator(Parcel in) {
    }

    public static final Parcelable.Creator<DrawDateCalculator> CREATOR = new Parcelable.Creator<DrawDateCalculator>() {
        @Override
        public DrawDateCalculator createFromParcel(Parcel in) {
            return new DrawDateCalculator(in);
        }

        @Override
        public DrawDateCalculator[] newArray(int size) {
            return new DrawDateCalculator[size];
        }
    };
}
