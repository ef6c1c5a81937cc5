/*
 * Checks the two odds strings of OddsFormatter for prize ranks 6 and 7.
 */
package app.odds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OddsFormatterTest {

    @Test
    public void threePlusTwoIsRarerThanFourPlusZero() {
        OddsFormatter odds = new OddsFormatter(RuntimeEnvironment.getApplication());
        // 9,900 and 10,125 winning lines of C(50,5)·C(12,2) = 139,838,160
        assertEquals("1 in 14,125", odds.getOddsForRank6());
        // Rank 7, four normals and no special, is C(5,4)·C(45,1)·C(10,2) = 5·45·45 = 10,125 lines.
        // 139,838,160 / 10,125 ≈ 13,811.18, shown as 1 in 13,811.
        assertEquals("1 in 13,811", odds.getOddsForRank7());
    }
}
