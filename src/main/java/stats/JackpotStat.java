package stats;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

/**
 * One past jackpot of a lottery: its date, amount and, where known, the place it was won.
 */
public final class JackpotStat {

    private final LocalDate date;
    private final BigDecimal amount;
    private final String location;

    /**
     * The location is stored as given, so this constructor can leave it null.
     */
    public JackpotStat(LocalDate date, BigDecimal amount, String location) {
        this.date = date;
        this.amount = amount;
        this.location = location;
    }

    public JackpotStat(LocalDate date, BigDecimal amount) {
        // An unknown place is stored as an empty string, not null.
        this(date, amount, "");
    }

    public LocalDate getDate() {
        return date;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getLocation() {
        return location;
    }
}
