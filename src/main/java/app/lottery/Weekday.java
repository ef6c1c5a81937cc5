package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Day of the week, parcelled as its name string. Each constant supplies its own describeContents.
 */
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
            // valueOf throws IllegalArgumentException for a string that is not a constant name.
            // This works because every stored name equals its constant's name.
            return Weekday.valueOf(source.readString());
        }

        public Weekday[] newArray(int size) {
            return new Weekday[size];
        }
    };

    private final String name;

    Weekday(String name) {
        this.name = name;
    }

    /**
     * Maps 1 to Monday through 7 to Sunday, the ISO day numbering used by Joda-Time. Any other
     * number falls back to Monday instead of failing.
     */
    public static Weekday fromNumber(int number) {
        switch (number) {
            case 1:
                return MONDAY;
            case 2:
                return TUESDAY;
            case 3:
                return WEDNESDAY;
            case 4:
                return THURSDAY;
            case 5:
                return FRIDAY;
            case 6:
                return SATURDAY;
            case 7:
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
