/*
 * Holds the data of a draw for a Lottery game: an id and game that never change, plus a date, an
 * amount, winner and active flags, the winnings and four lists of DrawNumber, BetLine,
 * BallSelection and PrizeGroup items. The getters hand out the lists themselves, so callers fill
 * and edit them in place. writeToParcel writes every field in one fixed order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order; a new field
 * must go at the same position on both sides.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import lottery.Lottery;
import prize.PrizeGroup;
import model.BallSelection;
import model.DrawNumber;

public final class Draw implements Parcelable {

    private final long id;
    private final Lottery game;
    private LocalDate date;
    private BigDecimal amount;
    private boolean winner;
    private long winnings;
    private boolean active;
    private List<DrawNumber> entries;
    private List<BetLine> results;
    private List<BallSelection> selections;
    private List<PrizeGroup> prizes;

    public Draw(final Lottery game) {
        // Uses -1 as the id when none is given.
        this(game, -1);
    }

    /**
     * New draws start active, with no winnings, a zero amount and empty lists; date stays null
     * until setDate is called.
     */
    public Draw(final Lottery game, final long id) {
        this.winner = false;
        this.winnings = 0L;
        this.amount = BigDecimal.ZERO;
        this.id = id;
        this.game = game;
        this.entries = new ArrayList<>();
        this.results = new ArrayList<>();
        this.selections = new ArrayList<>();
        this.prizes = new ArrayList<>();
        active = true;
    }

    private Draw(final Parcel source) {
        id = source.readLong();
        game = source.readParcelable(Lottery.class.getClassLoader());
        // The millis written by writeToParcel come from the start of the day in the default time
        // zone, so reading them back in the same zone gives the same LocalDate.
        date = new LocalDate(source.readLong());

        if (entries == null) {
            entries = new ArrayList<>();
        } else {
            entries.clear();
        }
        entries = source.createTypedArrayList(DrawNumber.CREATOR);
        if (results == null) {
            results = new ArrayList<>();
        } else {
            results.clear();
        }
        results = source.createTypedArrayList(BetLine.CREATOR);
        if (selections == null) {
            selections = new ArrayList<>();
        } else {
            selections.clear();
        }
        selections = source.createTypedArrayList(BallSelection.CREATOR);
        if (prizes == null) {
            prizes = new ArrayList<>();
        } else {
            prizes.clear();
        }
        prizes = source.createTypedArrayList(PrizeGroup.CREATOR);
        amount = new BigDecimal(source.readString());
        winner = source.readInt() != 0;
        winnings = source.readLong();
        active = source.readInt() != 0;
    }

    public long getId() {
        return id;
    }

    public Lottery getGame() {
        return game;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(final LocalDate date) {
        this.date = date;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public boolean isWinner() {
        return winner;
    }

    /**
     * winner follows winnings: setWinnings(0) or a negative value clears it, and setWinnings(150)
     * sets it; no other setter changes winner.
     */
    public void setWinnings(final long winnings) {
        this.winnings = winnings;
        winner = winnings > 0;
    }

    public List<DrawNumber> getNumbers() {
        return entries;
    }

    public List<BetLine> getBetLines() {
        return results;
    }

    public List<BallSelection> getExtras() {
        return selections;
    }

    public List<PrizeGroup> getPrizeGroups() {
        return prizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeParcelable(game, flags);
        // date must be set before parceling, because the constructors that take a Lottery leave it
        // null.
        dest.writeLong(date.toDateTimeAtStartOfDay().getMillis());
        dest.writeTypedList(entries);
        dest.writeTypedList(results);
        dest.writeTypedList(selections);
        dest.writeTypedList(prizes);
        dest.writeString(amount.toString());
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(winner ? 1 : 0);
        dest.writeLong(winnings);
        dest.writeInt(active ? 1 : 0);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public static final Creator<Draw> CREATOR = new Creator<Draw>() {
        @Override
        public Draw createFromParcel(final Parcel source) {
            return new Draw(source);
        }

        @Override
        public Draw[] newArray(final int size) {
            return new Draw[size];
        }
    };
}
