package pricing;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

import lottery.Lottery;

/**
 * Mutable holder; amount and date stay null until their setters run, while the lottery is fixed at
 * construction.
 */
public final class Quote {
  /**
   * Shared zero constant, usable as a starting amount.
   */
  public static final BigDecimal zero = BigDecimal.ZERO;

  private final Lottery lottery;

  private BigDecimal amount;
  private LocalDate date;

  public Quote(Lottery lottery) {
    this.lottery = lottery;
  }

  public BigDecimal getAmount() {
    return this.amount;
  }

  public LocalDate getDate() {
    return this.date;
  }

  public Lottery getLottery() {
    return this.lottery;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public void setDate(LocalDate date) {
    this.date = date;
  }
}
