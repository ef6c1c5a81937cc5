/*
 * Mutable bean for one number's statistics. Until a setter is called, number and seenCount are
 * zero and numberType and lastSeen are null. The fields are set independently and nothing checks
 * that they agree with each other.
 */
package stats;

import model.NumberType;

import org.joda.time.LocalDate;

/**
 * How often one number of one kind was drawn, and when it was last seen.
 */
public final class NumberStat {

    private short number;
    private NumberType numberType;
    private int seenCount;
    private LocalDate lastSeen;

    public short getNumber() {
        return number;
    }

    public void setNumber(short number) {
        this.number = number;
    }

    public NumberType getNumberType() {
        return numberType;
    }

    public void setNumberType(NumberType numberType) {
        this.numberType = numberType;
    }

    public int getSeenCount() {
        return seenCount;
    }

    public void setSeenCount(int seenCount) {
        this.seenCount = seenCount;
    }

    public LocalDate getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(LocalDate lastSeen) {
        this.lastSeen = lastSeen;
    }
}
