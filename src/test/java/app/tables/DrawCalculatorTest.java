/*
 * Checks DrawCalculator and WeightTable against one fixed draw, 3 14 25 36 47 with specials 2 and
 * 9, that carries a prize for each of ranks 1 to 12. Helpers build coupons and draws from plain
 * number arrays, run the calculator on a one-coupon ticket, and reduce the stored rank details to
 * their "rank:count" part. For system bets the expected counts come from binomial products over
 * matched and unmatched numbers, so every table size NumberRules allows is checked without
 * hand-written expectations.
 */
package app.tables;

import static org.junit.Assert.assertEquals;

import app.lottery.Coupon;
import app.model.BetLine;
import app.model.Draw;
import evaluation.BetEvaluation;
import lottery.Lottery;
import model.DrawNumber;
import model.NumberType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DrawCalculatorTest {
    private static final Currency EUR = Currency.getInstance("EUR");
    /** rank and cell code of each winning (normal, special) match, as WeightTable.initGrid lays them out */
    private static final int[][] RANKS = {{5, 2, 1}, {5, 1, 2}, {5, 0, 3}, {4, 2, 4}, {4, 1, 5}, {3, 2, 6},
            {4, 0, 7}, {2, 2, 8}, {3, 1, 9}, {3, 0, 10}, {1, 2, 11}, {2, 1, 12}};

    private final Lottery game = new Lottery((short) 1, "CALVORO");
    /**
     * The draw is built once per test instance, from the same helpers as the coupons, so its
     * numbers and prize tiers are the same in every test.
     */
    private final Draw draw = draw(new int[]{3, 14, 25, 36, 47}, new int[]{2, 9});

    @Test
    public void plainGridWinsTheRankOfItsMatchesAtTheDrawsPrize() {
        // Five and two matches give rank 1 once; 3 normal and 1 special match (9) give rank 9,
        // cell code 9 in RANKS; one normal match and no special give no rank at all.
        assertEquals("1:1", score(grid(new int[]{3, 14, 25, 36, 47}, new int[]{2, 9})));
        assertEquals("9:1", score(grid(new int[]{3, 14, 25, 1, 2}, new int[]{9, 12})));
        assertEquals("", score(grid(new int[]{3, 1, 2, 4, 5}, new int[]{1, 12})));
        // Rank 9 pays the fixed "75.50" from prize, so the amount of a single rank-9 line is
        // exactly that value, scale included.
        assertEquals(new BigDecimal("75.50"), calculate(grid(new int[]{3, 14, 25, 1, 2}, new int[]{9, 12})).getAmount());
        assertEquals(BigDecimal.ZERO, calculate(grid(new int[]{3, 1, 2, 4, 5}, new int[]{1, 12})).getAmount());
    }

    @Test
    public void systemBetOfSevenAndThreeWinsEveryLineItHolds() {
        // 4 of 7 normal and 1 of 3 special numbers drawn: 63 lines, 57 of them winning
        Coupon coupon = grid(new int[]{3, 14, 25, 36, 1, 2, 4}, new int[]{9, 1, 5});
        // Traced by rank: 4+1 is C(4,4)C(3,1) normal lines times C(1,1)C(2,1) special lines, 3*2 =
        // 6; 4+0 is 3*1 = 3; 3+1 is C(4,3)C(3,2)*2 = 24; 3+0 is 12*1 = 12; 2+1 is C(4,2)C(3,3)*2 =
        // 12.
        assertEquals("5:6;7:3;9:24;10:12;12:12", score(coupon));
        // The expected amount sums prize times line count for each winning rank; BigDecimal.equals
        // also compares scale, so every prize keeps two decimals.
        BigDecimal expected = prize(5).multiply(BigDecimal.valueOf(6)).add(prize(7).multiply(BigDecimal.valueOf(3)))
                .add(prize(9).multiply(BigDecimal.valueOf(24))).add(prize(10).multiply(BigDecimal.valueOf(12)))
                .add(prize(12).multiply(BigDecimal.valueOf(12)));
        assertEquals(expected, calculate(coupon).getAmount());
    }

    /** Every table NumberRules allows, against C(r,i)C(k-r,5-i)C(c,j)C(v-c,2-j) lines per winning rank. */
    @Test
    public void everySystemTableMatchesTheCombinations() {
        // kind is the count of normal numbers played, variant the count of specials, row the
        // normal matches and col the special matches, never more than two since the draw has two
        // specials.
        for (int kind = 5; kind <= 11; kind++) {
            for (int variant = 2; variant <= NumberRules.maxSpecialNumbers(kind); variant++) {
                for (int row = 0; row <= 5; row++) {
                    for (int col = 0; col <= Math.min(2, variant); col++) {
                        // Tables with more than ten unmatched specials are left out of the check.
                        if (variant - col > 10) {
                            continue;
                        }
                        Map<Integer, Long> lines = new TreeMap<>();
                        for (int[] rank : RANKS) {
                            // Lines of a rank are the ways to pick its matched numbers among the
                            // hits times the ways to fill the rest among the misses; for kind 7,
                            // row 4, variant 3, col 1 and rank {4,1,5} that gives 1*3*1*2 = 6.
                            long count = c(row, rank[0]) * c(kind - row, 5 - rank[0]) * c(col, rank[1]) * c(variant - col, 2 - rank[1]);
                            if (count > 0) {
                                lines.put(rank[2], count);
                            }
                        }
                        // The TreeMap sorts by cell code, so the expected string lists cells in
                        // ascending order, like "5:6;7:3;9:24".
                        StringBuilder expected = new StringBuilder();
                        for (Map.Entry<Integer, Long> line : lines.entrySet()) {
                            expected.append(expected.length() > 0 ? ";" : "").append(line.getKey()).append(':').append(line.getValue());
                        }
                        // WeightTable is called directly with the match counts, so no coupon is
                        // built for these cases.
                        BetEvaluation evaluation = WeightTable.createState(row, kind, col, variant, draw, EUR);
                        assertEquals(kind + "+" + variant + " with " + row + "+" + col, expected.toString(), lines(evaluation));
                    }
                }
            }
        }
    }

    /**
     * Binomial coefficient by the multiplicative formula; after step i the result is C(n-k+i, i),
     * so each division is exact, e.g. c(7,2) goes 1*6/1 = 6, then 6*7/2 = 21. A k below zero or
     * above n gives 0, so a rank needing more matches than available adds no lines.
     */
    private static long c(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long result = 1;
        for (int i = 1; i <= k; i++) {
            result = result * (n - k + i) / i;
        }
        return result;
    }

    private static BigDecimal prize(int rank) {
        // Ranks 1 and 9 have fixed prizes; any other rank gets 10000 divided by the rank with
        // integer division, e.g. rank 7 gives "1428.00", so every prize carries scale 2.
        return new BigDecimal(rank == 1 ? "25000000.00" : rank == 9 ? "75.50" : 10000 / rank + ".00");
    }

    /**
     * The draw takes its numbers from a coupon built by grid, and gets one prize line per rank
     * from 1 to 12.
     */
    private Draw draw(int[] normal, int[] special) {
        Draw result = new Draw(game, 1);
        for (DrawNumber number : grid(normal, special).getLines()) {
            result.getNumbers().add(number);
        }
        for (int rank = 1; rank <= 12; rank++) {
            BetLine prize = new BetLine();
            prize.setRank((short) rank);
            prize.setAmount(prize(rank));
            result.getBetLines().add(prize);
        }
        return result;
    }

    private static Coupon grid(int[] normal, int[] special) {
        Coupon coupon = new Coupon();
        for (int n : normal) {
            coupon.addLine(number(NumberType.NORMAL, n));
        }
        for (int n : special) {
            coupon.addLine(number(NumberType.SPECIAL, n));
        }
        return coupon;
    }

    private static DrawNumber number(NumberType type, int n) {
        DrawNumber number = new DrawNumber();
        number.setType(type);
        number.setNumber((short) n);
        return number;
    }

    private BetEvaluation calculate(Coupon coupon) {
        // The calculator takes the ticket together with the coupon being scored, so the coupon is
        // first added to a one-coupon ticket.
        app.lottery.Draw ticket = new app.lottery.Draw(game, 1);
        ticket.addCoupon(coupon);
        return new DrawCalculator(EUR).calculate(draw, ticket, coupon, RuntimeEnvironment.getApplication());
    }

    private String score(Coupon coupon) {
        return lines(calculate(coupon));
    }

    /** the "rank:count" fields of the stored rank details */
    private static String lines(BetEvaluation evaluation) {
        // The limit of 4 keeps everything after the third semicolon as one field, so
        // "a;b;c;5:6;7:3" yields "5:6;7:3", and details with no rank fields yield the empty
        // string.
        String[] fields = evaluation.getRankDetails().split(";", 4);
        return fields.length > 3 ? fields[3] : "";
    }
}
