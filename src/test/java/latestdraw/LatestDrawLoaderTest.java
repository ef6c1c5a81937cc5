/*
 * Checks that jackpot quotes stored through JackpotDao come back from LatestDrawLoader. Two draws
 * are inserted, and one of them is inserted again with a new amount. The loader, built from a
 * LatestDrawRequest for one lottery, must return only the newest quote with the replaced amount. A
 * request for another lottery must get nothing.
 */
package latestdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TestDatabase;
import jackpotdao.JackpotDao;
import lottery.Lottery;
import pricing.Quote;

@RunWith(RobolectricTestRunner.class)
public class LatestDrawLoaderTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");
    private static final LocalDate DAY = new LocalDate(2026, 12, 4);

    /**
     * Every quote belongs to the shared LOTTERY, and its amount is built from a string. BigDecimal
     * equals also compares scale, so the two decimals written here must match the expected value
     * exactly.
     */
    private static Quote quote(LocalDate date, String amount) {
        Quote quote = new Quote(LOTTERY);
        quote.setDate(date);
        quote.setAmount(new BigDecimal(amount));
        return quote;
    }

    private List<Quote> load(Lottery lottery) {
        LatestDrawRequest request = new LatestDrawRequest.Builder().withLottery(lottery).build();
        return new LatestDrawLoader(RuntimeEnvironment.getApplication(), request).loadInBackground();
    }

    @Test
    public void storesJackpotsAndLoadsTheLatest() throws Exception {
        JackpotDao dao = new JackpotDao(TestDatabase.open());
        dao.insertAll(Arrays.asList(quote(DAY, "50000000.00"), quote(DAY.plusDays(4), "60000000.00")));
        // the same draw fetched again replaces its jackpot
        dao.insertAll(Arrays.asList(quote(DAY.plusDays(4), "65000000.50")));

        List<Quote> latest = load(LOTTERY);
        // One result rather than two shows that the loader keeps only the latest date. The amount
        // then shows that the second insertAll replaced the quote for that date instead of adding
        // a row.
        assertEquals(1, latest.size());
        assertEquals(DAY.plusDays(4), latest.get(0).getDate());
        assertEquals(new BigDecimal("65000000.50"), latest.get(0).getAmount());
        assertEquals(LOTTERY, latest.get(0).getLottery());
        assertTrue(load(new Lottery((short) 21, "OTHER")).isEmpty());
    }
}
