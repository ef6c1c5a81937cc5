/*
 * Holds a rank, a quantity, an optional Integer bonus and a BigDecimal amount, and moves them
 * between Android components as a Parcelable. writeToParcel writes the four fields in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so both sides must change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public final class BetLine implements Parcelable {

    private short rank;
    private int quantity;
    private Integer bonus;
    private BigDecimal amount;

    /**
     * Starts with rank and quantity at zero, no bonus, and amount at ZERO rather than null so that
     * writeToParcel can call toString on it.
     */
    public BetLine() {
        rank = 0;
        quantity = 0;
        amount = BigDecimal.ZERO;
        bonus = null;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public short getRank() {
        return rank;
    }

    public void setRank(final short rank) {
        this.rank = rank;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public Integer getBonus() {
        return bonus;
    }

    public void setBonus(final Integer bonus) {
        this.bonus = bonus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The short rank is widened to an int here and cast back in the Parcel constructor, which
        // keeps every short value, negatives included.
        dest.writeInt(rank);
        dest.writeInt(quantity);
        // writeSerializable also accepts a null bonus, and readSerializable then restores null.
        dest.writeSerializable(bonus);
        // The amount travels as text so its scale survives, e.g. "2.00" stays 2.00.
        dest.writeString(amount.toString());
    }

    private BetLine(final Parcel source) {
        rank = (short) source.readInt();
        quantity = source.readInt();
        bonus = (Integer) source.readSerializable();
        amount = new BigDecimal(source.readString());
    }

    public static final Creator<BetLine> CREATOR = new Creator<BetLine>() {
        @Override
        public BetLine createFromParcel(final Parcel source) {
            return new BetLine(source);
        }

        @Override
        public BetLine[] newArray(final int size) {
            return new BetLine[size];
        }
    };
}
