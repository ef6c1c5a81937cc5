/*
 * Describes one draw setup for a lottery game: a note, coupons, extras, a date range, the weekday
 * slots it runs on, selected ball lines, an amount and an active flag. A new Draw starts with
 * empty lists, today as both start and end date, a zero amount and active set. The whole object
 * round-trips through a Parcel, and copy reuses that round trip to produce a deep copy without an
 * id.
 */
package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import lottery.Lottery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import model.BallSelection;

public final class Draw implements Parcelable {

    public static final Parcelable.Creator<Draw> CREATOR = new Parcelable.Creator<>() {

        public Draw createFromParcel(Parcel in) {
            return new Draw(in);
        }

        public Draw[] newArray(int size) {
            return new Draw[size];
        }
    };

    /**
     * -1 marks a draw without an id; copy always gives its result -1.
     */
    private long id;
    private final Lottery game;
    private String note;
    private List<Coupon> coupons;
    private List<KeyValue> extraList;
    private LocalDate startDate;
    private LocalDate endDate;
    private List<DrawSlot> slots;
    private List<BallSelection> lines;
    private BigDecimal amount;
    private boolean active;

    public Draw(Lottery game, long id) {
        this.id = id;
        this.game = game;
        this.note = "";
        this.coupons = new ArrayList<>();
        this.extraList = new ArrayList<>();
        this.startDate = LocalDate.now();
        this.endDate = LocalDate.now();
        this.slots = new ArrayList<>();
        this.lines = new ArrayList<>();
        this.amount = BigDecimal.ZERO;
        this.active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public void setStartDate(LocalDate value) {
        this.startDate = value;
    }

    public void setEndDate(LocalDate value) {
        this.endDate = value;
    }

    public void addLine(BallSelection line) {
        this.lines.add(line);
    }

    public void addCoupon(Coupon coupon) {
        this.coupons.add(coupon);
    }

    public void addSlot(DrawSlot slot) {
        this.slots.add(slot);
    }

    // Deep copy through a Parcel round trip; the copy gets id -1
    public Draw copy() {
        // writeValue records the class name and calls writeToParcel; after rewinding to position
        // 0, readValue finds Draw's CREATOR and rebuilds every nested list through its own
        // creator.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(this);
        parcel.setDataPosition(0);
        Draw d = (Draw) parcel.readValue(Draw.class.getClassLoader());
        // The Parcel comes from a shared pool and goes back to it once the copy has been read.
        parcel.recycle();
        d.id = -1;
        return d;
    }

    public List<BallSelection> getLines() {
        return lines;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public long getId() {
        return id;
    }

    public Lottery getGame() {
        return game;
    }

    public String getNote() {
        return note;
    }

    public List<DrawSlot> getSlots() {
        return slots;
    }

    public boolean isActive() {
        return this.active;
    }

    public List<KeyValue> getExtraList() {
        return extraList;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public LocalDate getStartDate() {
        return this.startDate;
    }

    public LocalDate getEndDate() {
        return this.endDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(game, flags);
        dest.writeString(note);
        dest.writeTypedList(coupons);
        dest.writeTypedList(extraList);
        // Dates are sent as milliseconds at the start of the day in the default time zone and read
        // back by LocalDate's millisecond constructor in that zone, giving the same calendar date.
        dest.writeLong(startDate.toDateTimeAtStartOfDay().getMillis());
        dest.writeLong(endDate.toDateTimeAtStartOfDay().getMillis());
        dest.writeTypedList(slots);
        dest.writeTypedList(lines);
        // The amount travels as its string form so BigDecimal keeps its exact digits and scale;
        // for example 2.50 is read back as 2.50, not 2.5.
        dest.writeString(amount.toString());
        // The boolean goes as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(active ? 1 : 0);
    }

    /**
     * Reads every field in the exact order writeToParcel wrote it; a change to one side must be
     * mirrored in the other, or later fields are misread.
     */
    private Draw(Parcel in) {
        id = in.readLong();
        game = in.readParcelable(Lottery.class.getClassLoader());
        note = in.readString();
        if (coupons == null) {
            coupons = new ArrayList<>();
        } else {
            coupons.clear();
        }
        in.readTypedList(coupons, Coupon.CREATOR);
        if (extraList == null) {
            extraList = new ArrayList<>();
        } else {
            extraList.clear();
        }
        in.readTypedList(extraList, KeyValue.CREATOR);
        startDate = new LocalDate(in.readLong());
        endDate = new LocalDate(in.readLong());
        if (slots == null) {
            slots = new ArrayList<>();
        } else {
            slots.clear();
        }
        in.readTypedList(slots, DrawSlot.CREATOR);
        if (lines == null) {
            lines = new ArrayList<>();
        } else {
            lines.clear();
        }
        in.readTypedList(lines, BallSelection.CREATOR);
        amount = new BigDecimal(in.readString());
        active = in.readInt() != 0;
    }
}
