package ticket.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.core.service.ticket.management.TicketService;
import com.draretra.lotterylibrary.presentation.view.number.NumberSelectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import app.country.CountryDetector;
import app.db.TestDatabase;
import app.joker.FinlandJokerFragment;
import app.lottery.Draw;
import app.ticket.db.TicketDao;
import calvoro.currency.EuroCountry;
import grid.GridFragment;
import model.NumberType;
import storage.items.ItemQuery;
import tutorial.Screens;

@RunWith(RobolectricTestRunner.class)
public class TicketDetailFragmentTest {

    private static void addGrid(MainActivity activity, int first) {
        activity.showDefaultGridFragment();
        GridFragment grid = Screens.shown(activity, GridFragment.class);
        for (int i = 0; i < 7; i++) {
            EventBus.getDefault().post(new NumberSelectionEvent(NumberSelectionEvent.EventType.SELECT,
                    i < 5 ? NumberType.NORMAL : NumberType.SPECIAL, (short) (first + i)));
        }
        grid.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_grid));
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void aTicketWithTwoGridsAndAJokerSavedFromTheDetailAppearsInTheList() throws Exception {
        TestDatabase.open();
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.FINLAND);
        MainActivity activity = Screens.start();
        activity.showDefaultTicketTab();
        TicketDetailFragment ticket = Screens.shown(activity, TicketDetailFragment.class);

        addGrid(activity, 1);
        addGrid(activity, 20);
        activity.showDefaultJokerFragment();
        FinlandJokerFragment joker = Screens.shown(activity, FinlandJokerFragment.class);
        ((EditText) joker.requireView().findViewById(R.id.txtFinlandJokerValue)).setText("7654321");
        joker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_extra));
        ticket = Screens.shown(activity, TicketDetailFragment.class);

        List<View> boxes = new ArrayList<>();
        collect(ticket.requireView(), CheckBox.class, boxes);
        // the second box: the ticket plays the Friday draws
        boxes.get(1).performClick();
        ticket.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_ticket));

        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TicketService.class.getName(), save.getComponent().getClassName());
        TicketService service = Robolectric.buildIntentService(TicketService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, save));

        List<Draw> stored = new TicketDao(TestDatabase.open()).query(new ItemQuery.Builder().build());
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getCoupons().size());
        assertEquals(1, stored.get(0).getLines().size());

        TicketListFragment list = TicketListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content_fragment, list).commitNow();
        RecyclerView rows = list.requireView().findViewById(R.id.rvTicketList);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }
}
