/*
 * Robolectric test of the Finnish joker input. With the country set to Finland, it opens the joker
 * screen and tries to save a six-digit value, then a seven-digit one. The first is refused with an
 * error on the input layout and posts no sticky ExtraEvent. The second posts a sticky NEW
 * ExtraEvent whose label has the space removed.
 */
package app.joker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.changes.ChangeAction;
import app.changes.ExtraEvent;
import app.country.CountryDetector;
import calvoro.currency.EuroCountry;
import tutorial.Screens;

@RunWith(RobolectricTestRunner.class)
public class FinlandJokerFragmentTest {

    @After
    public void tearDown() {
        Screens.finish();
    }

    @Test
    public void refusesAJokeriWithoutSevenDigitsAndSavesOneWithSeven() throws Exception {
        new CountryDetector(RuntimeEnvironment.getApplication()).setCountry(EuroCountry.FINLAND);
        MainActivity activity = Screens.start();
        activity.showDefaultJokerFragment();
        FinlandJokerFragment joker = Screens.shown(activity, FinlandJokerFragment.class);
        EditText input = joker.requireView().findViewById(R.id.txtFinlandJokerValue);
        TextInputLayout layout = joker.requireView().findViewById(R.id.tilFinlandJoker);

        // "123 456" has six digits, one short of the required seven.
        input.setText("123 456");
        joker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_extra));
        // A refused save must leave no sticky ExtraEvent on the bus.
        assertNull(EventBus.getDefault().getStickyEvent(ExtraEvent.class));
        assertEquals(activity.getString(R.string.error_finland_joker_invalid), layout.getError().toString());

        // Seven digits with a space between them. The label checked below is "1234567", so the
        // space is dropped on save.
        input.setText("123 4567");
        joker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_extra));
        ExtraEvent event = EventBus.getDefault().getStickyEvent(ExtraEvent.class);
        assertNotNull(event);
        assertEquals(ChangeAction.NEW, event.getType());
        assertEquals("1234567", event.getExtra().getLabel());
        assertEquals("JOKER_FINLAND_CALVORO", event.getExtra().getKey());
    }
}
