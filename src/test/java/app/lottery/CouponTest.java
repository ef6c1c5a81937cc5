/*
 * Robolectric tests of ticket objects. The first test shows that a grid found in a HashSet is
 * still found after its copy gains a number. Since HashSet lookup uses hashCode and equals,
 * neither can depend on the grid's lines. The second test builds a ticket with a grid, a prize, an
 * extra line, a slot and a key-value extra, copies it, and checks each part on the copy.
 */
package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.winning.BetResultRecord;
import app.winning.ExtraWinning;
import lottery.Lottery;
import model.BallSelection;
import model.DrawNumber;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void storedGridStaysFoundAfterItsNumbersChange() {
        // The grid is built with the value 7 and is copied unchanged before the edit, so this
        // value is shared by both objects.
        Coupon stored = new Coupon(7);
        Set<Coupon> grids = new HashSet<>();
        grids.add(stored);

        Coupon edited = stored.copy();
        DrawNumber number = new DrawNumber();
        number.setType(NumberType.NORMAL);
        number.setNumber((short) 12);
        edited.addLine(number);

        // Passes only if equals and hashCode match for the stored and the edited grid despite
        // their different lines.
        assertTrue(grids.contains(edited));
    }

    @Test
    public void ticketCopyCarriesEveryPartThroughTheParcel() {
        // The ticket is built with id 5, while the copy is expected to have id -1.
        Draw ticket = new Draw(new Lottery((short) 20, "CALVORO"), 5);
        Coupon grid = new Coupon(9);
        DrawNumber number = new DrawNumber();
        number.setType(NumberType.SPECIAL);
        number.setNumber((short) 11);
        grid.addLine(number);
        BetResultRecord prize = new BetResultRecord();
        prize.setAmount(new BigDecimal("3.20"));
        grid.setPrize(prize);
        ticket.addCoupon(grid);
        BallSelection joker = new BallSelection(4, "JOKER_ICELAND_CALVORO", "12345");
        joker.setTarget(new ExtraWinning());
        ticket.addLine(joker);
        ticket.addSlot(new DrawSlot(Weekday.TUESDAY));
        ticket.getExtraList().add(new KeyValue("owner", "me"));

        Draw copy = ticket.copy();

        // The copy does not keep the ticket's id, but it keeps everything else checked below.
        assertEquals(-1, copy.getId());
        assertEquals("CALVORO", copy.getGame().getCode());
        assertEquals(grid.getLines(), copy.getCoupons().get(0).getLines());
        assertEquals(new BigDecimal("3.20"), copy.getCoupons().get(0).getPrize().getAmount());
        // Unlike the ticket's id, the extra line keeps its id 4 on the copy.
        assertEquals(4, copy.getLines().get(0).getId());
        assertEquals(joker, copy.getLines().get(0));
        assertEquals(ticket.getSlots(), copy.getSlots());
        assertEquals(ticket.getExtraList(), copy.getExtraList());
    }
}
