/*
 * Checks TicketPrizeResolver on the additional games. Each check builds a Draw holding one
 * PrizeGroup whose code is the game, whose value is the drawn digits and whose prizes give ranks 1
 * to 6 the amounts from tier. It then resolves a BallSelection whose key is the game and whose
 * label is the played digits. The returned amount is compared as a BigDecimal, so sums of tiers
 * must match exactly.
 */
package lottery.calvoro;

import static org.junit.Assert.assertEquals;

import app.model.Draw;
import lottery.Lottery;
import model.BallSelection;
import prize.Prize;
import prize.PrizeGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TicketPrizeResolverTest {

    @Test
    public void eachExtraGamePaysItsTierForAMatchAndNothingOtherwise() {
        // Czech and Slovak: digits equal from the right, 4 of 6 is tier 3
        assertEquals(tier(3), prize("EXTRA6_CZECH_REPUBLIC_CALVORO", "123456", "993456"));
        assertEquals(BigDecimal.ZERO, prize("EXTRA6_CZECH_REPUBLIC_CALVORO", "123456", "123450"));
        assertEquals(tier(4), prize("JOKER_SLOVAKIA_CALVORO", "654321", "000321"));
        assertEquals(BigDecimal.ZERO, prize("JOKER_SLOVAKIA_CALVORO", "654321", "654320"));
        // Finland: digits equal from the left, 5 of 7 is tier 3; a run broken at once wins nothing
        assertEquals(tier(3), prize("JOKER_FINLAND_CALVORO", "1234567", "1234500"));
        assertEquals(BigDecimal.ZERO, prize("JOKER_FINLAND_CALVORO", "1234567", "1034560"));
        assertEquals(BigDecimal.ZERO, prize("JOKER_FINLAND_CALVORO", "1234567", "7654321"));
        // Iceland: leading and trailing runs of 2 pay tier 4 each; a full match pays tier 1 once
        assertEquals(tier(4).add(tier(4)), prize("JOKER_ICELAND_CALVORO", "12345", "12945"));
        assertEquals(tier(1), prize("JOKER_ICELAND_CALVORO", "12345", "12345"));
        assertEquals(BigDecimal.ZERO, prize("JOKER_ICELAND_CALVORO", "12345", "52341"));
    }

    @Test
    public void aLineOfNoKnownGameWinsNothing() {
        // This selection has no key or label set, so it names no game. The resolver must return a
        // zero amount for it rather than fail.
        assertEquals(BigDecimal.ZERO, new TicketPrizeResolver().calculate(draw("JOKER_FINLAND_CALVORO", "1234567"), new BallSelection()).getAmount());
    }

    /**
     * Divides 100000 by the square of the rank in integer arithmetic: rank 1 gives 100000, rank 3
     * gives 11111, rank 4 gives 6250 and rank 6 gives 2777. Every rank from 1 to 6 therefore has a
     * distinct amount, so a wrong tier shows up in the comparison.
     */
    private static BigDecimal tier(int tier) {
        return new BigDecimal(100000 / (tier * tier));
    }

    private static BigDecimal prize(String game, String drawn, String played) {
        BallSelection line = new BallSelection();
        line.setKey(game);
        line.setLabel(played);
        return new TicketPrizeResolver().calculate(draw(game, drawn), line).getAmount();
    }

    private static Draw draw(String game, String drawn) {
        Draw draw = new Draw(new Lottery((short) 1, "CALVORO"), 1);
        PrizeGroup group = new PrizeGroup(1);
        group.setCode(game);
        group.setValue(drawn);
        for (int tier = 1; tier <= 6; tier++) {
            Prize prize = new Prize();
            prize.setRank((short) tier);
            prize.setAmount(tier(tier));
            group.getPrizes().add(prize);
        }
        draw.getPrizeGroups().add(group);
        return draw;
    }
}
