/*
 * Names the seven days of the week, each carrying its day name as a string. That string is what
 * DrawSlot compares and hashes, and it is the form written to a Parcel. Reading from a Parcel
 * turns the string back into a constant with valueOf, and fromNumber converts Joda-Time day
 * numbers into constants.
 */
package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTimeConstants;

public enum Weekday implements Parcelable {

    MONDAY("MONDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    TUESDAY("TUESDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    WEDNESDAY("WEDNESDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    THURSDAY("THURSDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    FRIDAY("FRIDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    SATURDAY("SATURDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    },

    SUNDAY("SUNDAY") {
        @Override
        public int describeContents() {
            return 0;
        }
    };

    public static final Parcelable.Creator<Weekday> CREATOR = new Parcelable.Creator<>() {

        public Weekday createFromParcel(Parcel source) {
            // valueOf works here because each stored name is spelled exactly like its constant; an
            // unknown string would throw IllegalArgumentException.
            return Weekday.valueOf(source.readString());
        }

        public Weekday[] newArray(int size) {
            return new Weekday[size];
        }
    };

    /**
     * Same text as the constant's own name; DrawSlot compares and hashes slots by it.
     */
    private final String name;

    Weekday(String name) {
        this.name = name;
    }

    /**
     * Joda-Time numbers days from MONDAY = 1 to SUNDAY = 7; any other value, such as 0 or 8, also
     * yields MONDAY.
     */
    public static Weekday fromNumber(int number) {
        switch (number) {
            case DateTimeConstants.MONDAY:
                return MONDAY;
            case DateTimeConstants.TUESDAY:
                return TUESDAY;
            case DateTimeConstants.WEDNESDAY:
                return WEDNESDAY;
            case DateTimeConstants.THURSDAY:
                return THURSDAY;
            case DateTimeConstants.FRIDAY:
                return FRIDAY;
            case DateTimeConstants.SATURDAY:
                return SATURDAY;
            case DateTimeConstants.SUNDAY:
                return SUNDAY;
            default:
                return MONDAY;
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
