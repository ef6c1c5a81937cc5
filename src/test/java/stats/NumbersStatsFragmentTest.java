/*
 * Stores a LotteryStats record with three normal numbers and one special number, opens the numbers
 * statistics screen of MainActivity and reads each laid-out row through the
 * StatisticsItemViewModel kept in its view tag. The asserted strings are the numbers 3, 7 and 12,
 * not their counts 9, 4 and 6. Only the normal numbers must be listed, first in number order.
 * After each click on the seen-count header they must be sorted by count, one way and then the
 * other.
 */
package stats;

import static org.junit.Assert.assertEquals;

import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

import app.db.TestDatabase;
import app.db.stats.LotteryStatsDao;
import app.viewmodel.stats.StatisticsItemViewModel;
import model.NumberType;
import tutorial.Screens;

@RunWith(RobolectricTestRunner.class)
public class NumbersStatsFragmentTest {

    private static NumberStat stat(NumberType type, int number, int seen) {
        NumberStat stat = new NumberStat();
        stat.setNumberType(type);
        stat.setNumber((short) number);
        stat.setSeenCount(seen);
        // The number is used as the day of the month, so a number must stay between 1 and 30 for
        // LocalDate to accept it.
        stat.setLastSeen(new LocalDate(2026, 11, number));
        return stat;
    }

    /**
     * Reads only the rows currently attached as children, in their on-screen order.
     */
    private static List<String> shownNumbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((StatisticsItemViewModel) list.getChildAt(i).getTag()).getHitCountText());
        }
        return numbers;
    }

    /**
     * RecyclerView creates its child views only during measure and layout. The list is therefore
     * laid out again after each click, so that the children reflect the new order.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @After
    public void tearDown() {
        Screens.finish();
    }

    @Test
    public void listsTheNormalNumbersAndSortsThemByCount() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        LotteryStats result = new LotteryStats(app.getLotteryConfig());
        result.setProcessedCount(40);
        result.setStatsFrom(new LocalDate(2026, 1, 2));
        result.setLastUpdateStats(new LocalDate(2026, 12, 1));
        result.setLastUpdateLocal(new LocalDate(2026, 12, 1));
        result.getNumberStats().add(stat(NumberType.NORMAL, 7, 4));
        result.getNumberStats().add(stat(NumberType.NORMAL, 3, 9));
        result.getNumberStats().add(stat(NumberType.SPECIAL, 5, 30));
        result.getNumberStats().add(stat(NumberType.NORMAL, 12, 6));
        new LotteryStatsDao(TestDatabase.open()).insertLotteryStats(result);

        MainActivity activity = Screens.start();
        activity.showNumbersStats();
        NumbersStatsFragment fragment = Screens.shown(activity, NumbersStatsFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.rvNumberStatsList);
        // The adapter is filled by a load on a worker thread, so the test polls until it holds
        // three items. The special number 5 must be left out despite having the highest count.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals(List.of("3", "7", "12"), shownNumbers(list));

        fragment.requireView().findViewById(R.id.txtNumberSeenCountHeader).performClick();
        layout(list);
        // Rows now follow descending seen count: 3 (9), 12 (6), 7 (4).
        assertEquals(List.of("3", "12", "7"), shownNumbers(list));

        fragment.requireView().findViewById(R.id.txtNumberSeenCountHeader).performClick();
        layout(list);
        // A second click turns the order into ascending count: 7 (4), 12 (6), 3 (9).
        assertEquals(List.of("7", "12", "3"), shownNumbers(list));
    }
}
