package evaluation;

import app.model.BetLine;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Result of one grid on one draw: the winning lines per prize rank, as WeightTable counts them,
 * and their value from the draw's prize table (BetLine rank and the amount one line wins).
 */
public class BetEvaluation {
    private final List<BetLine> prizes;
    private final Currency currency;
    /**
     * TreeMap keeps ranks ascending, so the details list rank 1 before rank 2.
     */
    private final Map<Integer, Integer> lines = new TreeMap<>();
    private String description = "";

    public BetEvaluation(List<BetLine> prizes, Currency currency) {
        this.prizes = prizes;
        this.currency = currency;
    }

    public void add(int rank, int count) {
        // Counts for a repeated rank add up, e.g. add(3, 2) then add(3, 1) gives 3 lines.
        lines.merge(rank, count, Integer::sum);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each rank's line count times the draw's prize for that rank; a rank the table lacks pays 0.
     */
    public BigDecimal getAmount() {
        BigDecimal amount = BigDecimal.ZERO;
        for (BetLine prize : prizes) {
            // The cast makes the key an Integer like the map's keys, e.g. 2 lines at a prize of
            // 5.00 add 10.00.
            Integer count = lines.get((int) prize.getRank());
            if (count != null) {
                amount = amount.add(prize.getAmount().multiply(BigDecimal.valueOf(count)));
            }
        }
        return amount;
    }

    /**
     * The rank details stored with the winning, split on ';' by UserFilledGridView: amount,
     * description, currency code, then one "rank:count" per winning rank, best rank first.
     */
    public String getRankDetails() {
        // E.g. "10.00;text;EUR;3:2" for two rank-3 lines at 5.00; a ';' inside the description
        // would shift every later field.
        StringBuilder details = new StringBuilder()
                .append(getAmount().toPlainString()).append(';')
                .append(description).append(';')
                .append(currency.getCurrencyCode());
        for (Map.Entry<Integer, Integer> line : lines.entrySet()) {
            details.append(';').append(line.getKey()).append(':').append(line.getValue());
        }
        return details.toString();
    }
}
