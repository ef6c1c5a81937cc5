package lottery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lottery identified by its id and code. Equality and hashing use the id alone, so a lookup
 * with new Lottery(id, "") finds the configured lottery.
 */
public final class Lottery implements Parcelable {

    public static final Creator<Lottery> CREATOR = new Creator<Lottery>() {
        @Override
        public Lottery createFromParcel(Parcel in) {
            // The id is written as an int and narrowed back to short here. Fields are read in the
            // order they were written: id, then code.
            return new Lottery((short) in.readInt(), in.readString());
        }

        @Override
        public Lottery[] newArray(int size) {
            return new Lottery[size];
        }
    };

    private final short id;
    private final String code;

    public Lottery(short id, String code) {
        this.id = id;
        this.code = code;
    }

    public short getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // The code takes no part in equality.
        return o instanceof Lottery && ((Lottery) o).id == id;
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, like equals, so hash-based lookups treat two lotteries with
        // the same id as one key.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
    }
}
