/*
 * Pairs a weekday with a draw time as a value that can be compared, hashed and sent through a
 * Parcel. Two slots are equal when their day names and time codes match, and the single-argument
 * constructor fills the time with DrawTime.NONE.
 */
package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawSlot implements Parcelable {

    public static final Parcelable.Creator<DrawSlot> CREATOR = new Parcelable.Creator<>() {

        public DrawSlot createFromParcel(Parcel in) {
            return new DrawSlot(in);
        }

        public DrawSlot[] newArray(int size) {
            return new DrawSlot[size];
        }
    };

    private final Weekday day;
    private final DrawTime time;

    public DrawSlot(Weekday day, DrawTime time) {
        this.day = day;
        this.time = time;
    }

    public DrawSlot(Weekday day) {
        this.day = day;
        this.time = DrawTime.NONE;
    }

    public Weekday getDay() {
        return day;
    }

    public DrawTime getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof DrawSlot)) return false;
        return day.getName().equals(((DrawSlot) o).day.getName())
                && time.getCode() == ((DrawSlot) o).time.getCode();
    }

    @Override
    public int hashCode() {
        // Sums the characters of the day name as bytes and adds the time code, so equal slots hash
        // alike; for MONDAY with MIDDAY that is 77+79+78+68+65+89 = 456, plus 1 gives 457.
        int days = 0;
        for (char c : day.getName().toCharArray()) {
            days += (byte) c;
        }
        return days + time.getCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(day, flags);
        dest.writeParcelable(time, flags);
    }

    private DrawSlot(Parcel in) {
        day = in.readParcelable(Weekday.class.getClassLoader());
        time = in.readParcelable(DrawTime.class.getClassLoader());
    }
}
