/*
 * Holds one coupon: an id, its drawn-number lines, key-value extras and an optional prize record,
 * and carries them through Parcels. An id of -1 means the coupon has no stored id, and equals and
 * hashCode then fall back to the lines instead of the id. copy builds an independent coupon by
 * copying each line, each extra and the prize.
 */
package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import app.winning.BetResultRecord;

import java.util.ArrayList;
import java.util.List;

import model.DrawNumber;

public final class Coupon implements Parcelable {

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<>() {

        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * -1 marks a coupon without an id; the no-argument constructor sets it.
     */
    private long id;
    private List<DrawNumber> lines;
    private List<KeyValue> extras;
    private BetResultRecord prize;

    @SuppressWarnings("WeakerAccess")
    public Coupon(long id) {
        this.id = id;
        lines = new ArrayList<>();
        extras = new ArrayList<>();
    }

    public Coupon() {
        this(-1);
    }

    public void addLine(DrawNumber line) {
        lines.add(line);
    }

    /**
     * Deep copy: each line and extra goes through its own copy method, so later changes to the
     * copy's lists or elements leave this coupon untouched.
     */
    public Coupon copy() {
        Coupon coupon = new Coupon();
        coupon.id = id;
        for (DrawNumber dn : lines) {
            coupon.lines.add(dn.copy());
        }
        for (KeyValue kv : extras) {
            coupon.extras.add(kv.copy());
        }
        if (prize != null) {
            coupon.prize = prize.copy();
        } else {
            coupon.prize = null;
        }
        return coupon;
    }

    public List<KeyValue> getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof Coupon)) return false;
        // With an id, only ids are compared; two coupons with id 5 are equal even when their lines
        // differ.
        if (id != -1) {
            return id == ((Coupon) o).id;
        } else {
            // Without an id, every line of the other coupon must be among ours
            for (DrawNumber dn : ((Coupon) o).lines) {
                if (!lines.contains(dn)) {
                    return false;
                }
            }
            return true;
        }
    }

    public BetResultRecord getPrize() {
        return prize;
    }

    /**
     * Hashes the id when there is one, as equals compares ids then; otherwise adds number plus
     * type code for each line. For example, lines (7, NORMAL) and (12, SPECIAL) give 8 + 14 = 22.
     */
    @Override
    public int hashCode() {
        if (id != -1) {
            return Long.valueOf(id).hashCode();
        }
        int values = 0;
        for (DrawNumber dn : lines) {
            values = values + (dn.getNumber() + dn.getType().getCode());
        }
        return values;
    }

    public long getId() {
        return id;
    }

    public List<DrawNumber> getLines() {
        return lines;
    }

    public void setPrize(BetResultRecord prize) {
        this.prize = prize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the private Parcel constructor, which reads id, lines,
     * extras and prize in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeTypedList(lines);
        dest.writeTypedList(extras);
        dest.writeParcelable(prize, flags);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; prize comes back null when a null prize
     * was written.
     */
    private Coupon(Parcel in) {
        id = in.readLong();
        if (lines == null) {
            lines = new ArrayList<>();
        } else {
            lines.clear();
        }
        lines = in.createTypedArrayList(DrawNumber.CREATOR);
        if (extras == null) {
            extras = new ArrayList<>();
        } else {
            extras.clear();
        }
        extras = in.createTypedArrayList(KeyValue.CREATOR);
        prize = in.readParcelable(BetResultRecord.class.getClassLoader());
    }
}
