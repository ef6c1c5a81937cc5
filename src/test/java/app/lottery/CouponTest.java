package app.lottery;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.DrawNumber;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void storedGridStaysFoundAfterItsNumbersChange() {
        Coupon stored = new Coupon(7);
        Set<Coupon> grids = new HashSet<>();
        grids.add(stored);

        Coupon edited = stored.copy();
        DrawNumber number = new DrawNumber();
        number.setType(NumberType.NORMAL);
        number.setNumber((short) 12);
        edited.addLine(number);

        assertTrue(grids.contains(edited));
    }
}
