/*
 * Holds one extra line's winning in one draw and carries it between components as a Parcelable.
 * Ids default to -1 and the amount to zero until set. The parcel constructor reads the three ids
 * and then the amount in the order writeToParcel writes them, so the two must change together.
 */
package app.winning;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The winning of one extra (Joker) of a ticket in one draw (an extra_winning row).
 */
public final class ExtraWinning implements Parcelable {

    /**
     * Lets the platform rebuild winnings, and arrays of them, from a parcel.
     */
    public static final Creator<ExtraWinning> CREATOR = new Creator<ExtraWinning>() {
        @Override
        public ExtraWinning createFromParcel(Parcel in) {
            return new ExtraWinning(in);
        }

        @Override
        public ExtraWinning[] newArray(int size) {
            return new ExtraWinning[size];
        }
    };

    private long drawId = -1;
    private long ticketId = -1;
    private long extraId = -1;
    private BigDecimal amount = BigDecimal.ZERO;

    public ExtraWinning() {
    }

    private ExtraWinning(Parcel in) {
        drawId = in.readLong();
        ticketId = in.readLong();
        extraId = in.readLong();
        // The amount comes back from its decimal string with the same digits and scale, e.g.
        // "3.00" stays 3.00.
        amount = new BigDecimal(in.readString());
    }

    public long getDrawId() {
        return drawId;
    }

    public void setDrawId(long drawId) {
        this.drawId = drawId;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getExtraId() {
        return extraId;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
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
        dest.writeLong(drawId);
        dest.writeLong(ticketId);
        dest.writeLong(extraId);
        // Written last, as the constructor reads it last.
        dest.writeString(amount.toString());
    }
}
