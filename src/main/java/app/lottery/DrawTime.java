/*
 * Lists the times of day a draw can take place, each with an integer code, and that code is what
 * gets written to a Parcel. A static table built from values() maps codes back to constants when a
 * Parcel is read.
 */
package app.lottery;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum DrawTime implements Parcelable {

    NONE(0) {
        @Override
        public int describeContents() {
            return 0;
        }
    },
    MIDDAY(1) {
        @Override
        public int describeContents() {
            return 0;
        }
    },
    EVENING(2) {
        @Override
        public int describeContents() {
            return 0;
        }
    };

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, DrawTime> BY_CODE = new HashMap<>();

    static {
        for (DrawTime time : values()) {
            BY_CODE.put(time.code, time);
        }
    }

    private int code;

    DrawTime(int code) {
        this.code = code;
    }

    /**
     * Returns null for a code that no constant has, such as 3, since the map only holds 0, 1 and
     * 2.
     */
    public static DrawTime fromCode(int code) {
        return BY_CODE.get(code);
    }

    public int getCode() {
        return code;
    }

    public static final Parcelable.Creator<DrawTime> CREATOR = new Parcelable.Creator<>() {

        public DrawTime createFromParcel(Parcel source) {
            return DrawTime.fromCode(source.readInt());
        }

        public DrawTime[] newArray(int size) {
            return new DrawTime[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }
}
