/*
 * Inserts three draws three days apart from 2026-12-01 and starts a DrawListLoader filtered on the
 * lottery. It then polls the main looper until the registered listener has a result, and checks
 * for one delivery holding all three draws with the newest first.
 */
package drawloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TestDatabase;
import app.model.Draw;
import db.draw.DrawDao;
import filter.DrawFilter;
import lottery.Lottery;

@RunWith(RobolectricTestRunner.class)
public class DrawListLoaderTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    @Test
    public void deliversTheStoredDrawsOnTheMainThread() throws Exception {
        DrawDao dao = new DrawDao(TestDatabase.open());
        for (int i = 0; i < 3; i++) {
            Draw draw = new Draw(LOTTERY);
            // i × 3 days gives 12-01, 12-04 and 12-07, so 12-07 is the expected first entry.
            draw.setDate(new LocalDate(2026, 12, 1).plusDays(i * 3));
            dao.insert(draw);
        }
        DrawListLoader loader = new DrawListLoader(RuntimeEnvironment.getApplication(),
                new DrawFilter.Builder().lottery(LOTTERY).build());
        List<List<Draw>> delivered = new ArrayList<>();
        loader.registerListener(0, (l, data) -> delivered.add(data));

        loader.startLoading();
        // Up to 500 rounds of a 10 ms sleep, roughly 5 seconds, while idling the main looper runs
        // the delivery once the background load has posted it.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, delivered.size());
        assertEquals(3, delivered.get(0).size());
        assertEquals(new LocalDate(2026, 12, 7), delivered.get(0).get(0).getDate());
    }
}
