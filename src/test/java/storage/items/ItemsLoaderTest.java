/*
 * Stores, through TicketDao, one ticket with a coupon for the test lottery and one ticket without
 * coupons for another lottery. It then runs ItemsLoader with an ItemQuery for the first lottery.
 * Only that ticket must come back, with the id that insert returned and its one coupon.
 */
package storage.items;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TestDatabase;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.ticket.db.TicketDao;
import lottery.Lottery;

@RunWith(RobolectricTestRunner.class)
public class ItemsLoaderTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    @Test
    public void loadsTheStoredTicketsOfTheLottery() throws Exception {
        TicketDao dao = new TicketDao(TestDatabase.open());
        Draw ticket = new Draw(LOTTERY, -1);
        ticket.addCoupon(new Coupon());
        long id = dao.insert(ticket);
        // The query's lottery must filter this second ticket out.
        dao.insert(new Draw(new Lottery((short) 21, "OTHER"), -1));

        List<Draw> loaded = new ItemsLoader(RuntimeEnvironment.getApplication(),
                new ItemQuery.Builder().addLottery(LOTTERY).build()).loadInBackground();

        assertEquals(1, loaded.size());
        assertEquals(id, loaded.get(0).getId());
        assertEquals(LOTTERY, loaded.get(0).getGame());
        assertEquals(1, loaded.get(0).getCoupons().size());
    }
}
