/*
 * Mutable additional game with a fixed id, parcelable together with its list of Prize ranks. The
 * Parcel constructor reads id, code, value and prizes in the order writeToParcel writes them, and
 * the prizes are rebuilt through Prize.CREATOR.
 */
package prize;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One additional game of a draw (e.g. a Joker): its code, its drawn value and its prize table.
 */
public final class PrizeGroup implements Parcelable {

    public static final Creator<PrizeGroup> CREATOR = new Creator<PrizeGroup>() {
        @Override
        public PrizeGroup createFromParcel(Parcel in) {
            return new PrizeGroup(in);
        }

        @Override
        public PrizeGroup[] newArray(int size) {
            return new PrizeGroup[size];
        }
    };

    /**
     * -1 when the no-argument constructor is used; final, so only a constructor sets it.
     */
    private final long id;
    /**
     * Code and value start as empty strings rather than null.
     */
    private String code = "";
    private String value = "";
    private List<Prize> prizes = new ArrayList<>();

    public PrizeGroup() {
        this(-1L);
    }

    public PrizeGroup(long id) {
        this.id = id;
    }

    private PrizeGroup(Parcel in) {
        id = in.readLong();
        code = in.readString();
        value = in.readString();
        prizes = in.createTypedArrayList(Prize.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this group.
     */
    public List<Prize> getPrizes() {
        return prizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(value);
        dest.writeTypedList(prizes);
    }
}
