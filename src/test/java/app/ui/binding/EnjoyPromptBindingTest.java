/*
 * Shows the enjoy-app prompt and checks that its positive and negative buttons post different
 * events on the default EventBus. The test registers itself as subscriber, so onYes and onNo
 * record every answer in the order posted, and unregister drops it after the test. answer opens a
 * fresh activity for each prompt, idles the main looper so the dialog view exists, then clicks
 * every button whose text equals the given label.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.draretra.calvoro.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.enjoy.EnjoyAppFragment;
import enjoyanswer.NoEnjoyEvent;
import enjoyanswer.YesEnjoyEvent;

/** The enjoy-app prompt: each button of fragment_enjoy_app reaches the handler call of its own answer. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyPromptBindingTest {

    private final List<Object> answers = new ArrayList<>();

    @Subscribe
    public void onYes(YesEnjoyEvent event) {
        answers.add(event);
    }

    @Subscribe
    public void onNo(NoEnjoyEvent event) {
        answers.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void answer(String label) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnjoyAppFragment prompt = EnjoyAppFragment.newInstance();
        prompt.show(activity.getSupportFragmentManager(), "enjoy");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) prompt.requireView();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Buttons are found by their text, so a label that matches no button gives no click
            // and the count check fails.
            if (root.getChildAt(i) instanceof Button && label.contentEquals(((Button) root.getChildAt(i)).getText())) {
                root.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void yesAndNoButtonsGiveTheirOwnAnswer() {
        EventBus.getDefault().register(this);
        answer(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.btn_enjoy_positive));
        answer(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.btn_enjoy_negative));
        // Answers are recorded in posting order, so the yes answer must come first and the no
        // answer second.
        assertEquals(2, answers.size());
        assertEquals(YesEnjoyEvent.class, answers.get(0).getClass());
        assertEquals(NoEnjoyEvent.class, answers.get(1).getClass());
    }
}
