/*
 * Mutable prize rank that can be passed through a Parcel. The Parcel constructor reads rank,
 * winner count and amount in the order writeToParcel writes them.
 */
package prize;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One rank of an additional game's prize table; the winner count is -1 when unknown.
 */
public final class Prize implements Parcelable {

    public static final Creator<Prize> CREATOR = new Creator<Prize>() {
        @Override
        public Prize createFromParcel(Parcel in) {
            return new Prize(in);
        }

        @Override
        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };

    private short rank;
    /**
     * Stays -1 until setNbWinner stores a known count.
     */
    private int nbWinner = -1;
    private BigDecimal amount = BigDecimal.ZERO;

    public Prize() {
    }

    private Prize(Parcel in) {
        // The rank is written as an int and narrowed back to short here.
        rank = (short) in.readInt();
        nbWinner = in.readInt();
        // The amount is written in its string form, so new BigDecimal rebuilds the same value and
        // scale.
        amount = new BigDecimal(in.readString());
    }

    public short getRank() {
        return rank;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public int getNbWinner() {
        return nbWinner;
    }

    public void setNbWinner(int nbWinner) {
        this.nbWinner = nbWinner;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeInt(nbWinner);
        dest.writeString(amount.toString());
    }
}
