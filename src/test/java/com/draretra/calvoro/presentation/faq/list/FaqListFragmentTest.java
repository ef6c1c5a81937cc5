/*
 * Taps a question in the FAQ list and opens the details screen from the intent that tap started,
 * checking that the answer screen shows the matching question and answer text.
 */
package com.draretra.calvoro.presentation.faq.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.faq.details.FaqDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqListFragmentTest {

    @Test
    public void aTappedQuestionOpensItsAnswer() {
        FaqListActivity faq = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        ListView list = ((FaqListFragment) faq.getSupportFragmentManager().findFragmentById(R.id.faq_list_fragment)).getListView();
        // The list adapter is expected to hold 8 questions.
        assertEquals(8, list.getAdapter().getCount());

        // Position 5 is the question whose details the assertions below expect: the wrong-country
        // question and its answer.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);

        Intent details = shadowOf(faq).getNextStartedActivity();
        // Robolectric does not start the next activity itself, so the captured intent is used to
        // build `FaqDetailsActivity` by hand.
        FaqDetailsActivity answer = Robolectric.buildActivity(FaqDetailsActivity.class, details).setup().get();
        assertEquals(faq.getString(R.string.faq_question_wrong_country), ((TextView) answer.findViewById(R.id.txtQuestion)).getText().toString());
        assertEquals(faq.getString(R.string.faq_answer_wrong_country), ((TextView) answer.findViewById(R.id.txtAnswer)).getText().toString());
    }
}
