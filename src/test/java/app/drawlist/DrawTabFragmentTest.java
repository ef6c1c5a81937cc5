/*
 * Robolectric test of the draw list tab. It stores two draws, waits for the list to show both, and
 * taps the first row. It then checks that the detail screen shows the newer draw's numbers and its
 * prize table labels. The draws are written through DrawDao into a database freshly opened by
 * TestDatabase.
 */
package app.drawlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;

import app.db.TestDatabase;
import app.drawdetail.DrawDetailFragment;
import app.model.BetLine;
import app.model.Draw;
import app.viewmodel.draw.DrawViewModel;
import app.viewmodel.prize.BetLineViewModel;
import db.draw.DrawDao;
import model.DrawNumber;
import model.NumberType;
import tutorial.Screens;

@RunWith(RobolectricTestRunner.class)
public class DrawTabFragmentTest {

    /**
     * Seven numbers counting up from first: the first five are NORMAL and the last two SPECIAL.
     * For first 2 that gives normals 2 to 6 and specials 7 and 8.
     */
    private static Draw draw(LocalDate date, int first) {
        Draw draw = new Draw(((App) RuntimeEnvironment.getApplication()).getLotteryConfig());
        draw.setDate(date);
        draw.setActive(true);
        for (int i = 0; i < 7; i++) {
            DrawNumber n = new DrawNumber();
            n.setType(i < 5 ? NumberType.NORMAL : NumberType.SPECIAL);
            n.setNumber((short) (first + i));
            draw.getNumbers().add(n);
        }
        // Seven prize ranks. Each amount is 10000000 / rank in integer division, for example rank
        // 3 gives 3333333 and rank 7 gives 1428571.
        for (short rank = 1; rank <= 7; rank++) {
            BetLine line = new BetLine();
            line.setRank(rank);
            line.setQuantity(1);
            line.setAmount(new BigDecimal(10000000 / rank));
            draw.getBetLines().add(line);
        }
        return draw;
    }

    @After
    public void tearDown() {
        Screens.finish();
    }

    @Test
    public void showsStoredDrawsNewestFirstAndATapOpensTheDetail() throws Exception {
        // The draw with first number 2 has the later date, which is why it is expected as the
        // first row.
        new DrawDao(TestDatabase.open()).insertAll(Arrays.asList(
                draw(new LocalDate(2026, 12, 4), 1), draw(new LocalDate(2026, 12, 8), 2)));

        MainActivity activity = Screens.start();
        DrawTabFragment tab = Screens.shown(activity, DrawTabFragment.class);
        assertNotNull(tab);
        RecyclerView list = tab.requireView().findViewById(R.id.rvDrawList);
        // Waits until the adapter holds both stored draws before laying out.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only when it is measured and laid out, so
        // getChildAt(0) below needs this fixed 1000 by 3000 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);

        list.getChildAt(0).performClick();
        // an interstitial, when one is loaded, comes first; the detail opens once it closes
        Screens.pauseAndResume();
        DrawDetailFragment detail = Screens.shown(activity, DrawDetailFragment.class);
        assertNotNull(detail);
        ExpandableListView groups = detail.requireView().findViewById(R.id.lvDrawDetail);
        // The detail's adapter is set later than the view, so the test waits for it before reading
        // children.
        Screens.waitFor(() -> groups.getExpandableListAdapter() != null);
        // the first row is the newest draw, numbers 2 to 6 and stars 7 and 8
        DrawViewModel result = (DrawViewModel) groups.getExpandableListAdapter().getChild(0, 0);
        assertEquals(Arrays.asList((short) 2, (short) 3, (short) 4, (short) 5, (short) 6), result.normalNumbers);
        assertEquals(Arrays.asList((short) 7, (short) 8), result.specialNumbers);
        // the prize table's rank 6 is 3 + 2, rank 7 is 4 + 0
        assertEquals("3 + 2", ((BetLineViewModel) groups.getExpandableListAdapter().getChild(1, 5)).getLabel());
        assertEquals("4 + 0", ((BetLineViewModel) groups.getExpandableListAdapter().getChild(1, 6)).getLabel());
    }
}
