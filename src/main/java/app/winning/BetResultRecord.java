/*
 * Holds one grid's winning in one draw and carries it between components as a Parcelable. Ids
 * default to -1 and the amount to zero until the setters run. The parcel constructor must read the
 * fields in exactly the order writeToParcel writes them. copy makes a new record that shares the
 * amount and rank-detail objects, both immutable types.
 */
package app.winning;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The winning of one grid of a ticket in one draw (a draw_winning row); the rank details list the
 * matched ranks separated by ';'.
 */
public final class BetResultRecord implements Parcelable {

    /**
     * Used by the platform to rebuild records, and arrays of them, from a parcel.
     */
    public static final Creator<BetResultRecord> CREATOR = new Creator<BetResultRecord>() {
        @Override
        public BetResultRecord createFromParcel(Parcel in) {
            return new BetResultRecord(in);
        }

        @Override
        public BetResultRecord[] newArray(int size) {
            return new BetResultRecord[size];
        }
    };

    /**
     * Each id stays -1 until its setter runs.
     */
    private long drawId = -1;
    private long ticketId = -1;
    private long gridId = -1;
    private BigDecimal amount = BigDecimal.ZERO;
    private String rankDetails = "";

    public BetResultRecord() {
    }

    /**
     * Reads the three ids, then the amount, then the rank details, mirroring writeToParcel; a
     * different order would put values in the wrong fields.
     */
    private BetResultRecord(Parcel in) {
        drawId = in.readLong();
        ticketId = in.readLong();
        gridId = in.readLong();
        // The amount travels as a decimal string so its exact digits and scale survive, e.g. 12.50
        // comes back as 12.50 and not as a rounded double.
        amount = new BigDecimal(in.readString());
        rankDetails = in.readString();
    }

    /**
     * Copies field by field; changing the copy's fields through setters leaves this record
     * untouched.
     */
    public BetResultRecord copy() {
        BetResultRecord copy = new BetResultRecord();
        copy.drawId = drawId;
        copy.ticketId = ticketId;
        copy.gridId = gridId;
        copy.amount = amount;
        copy.rankDetails = rankDetails;
        return copy;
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

    public long getGridId() {
        return gridId;
    }

    public void setGridId(long gridId) {
        this.gridId = gridId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getRankDetails() {
        return rankDetails;
    }

    public void setRankDetails(String rankDetails) {
        this.rankDetails = rankDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(drawId);
        dest.writeLong(ticketId);
        dest.writeLong(gridId);
        // Written after the three longs and before the rank details, the order the constructor
        // reads them.
        dest.writeString(amount.toString());
        dest.writeString(rankDetails);
    }
}
