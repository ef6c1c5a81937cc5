/*
 * Builds a fixed, ordered list of FAQ entries and shows them through a FaqAdapter. A tap opens
 * FaqDetailsActivity, passing the tapped entry as a parcelable extra under "IntentFaqQuestion",
 * the same key the details screen reads. Each entry pairs a question, an answer and a third string
 * resource. The last three entries also carry an action resource naming a menu item.
 */
package com.draretra.calvoro.presentation.faq.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.ListFragment;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.faq.details.FaqDetailsActivity;

import faq.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

import faq.FaqItem;

public class FaqListFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * A new list is built on each call, and insertion order is display order. The "select country"
     * and "wrong country" entries share the same third resource.
     */
    private List<FaqItem> buildQuestions() {
        List<FaqItem> questions = new ArrayList<FaqItem>();

        questions.add(
            new FaqItem(R.string.faq_question_app, R.string.faq_answer_app, R.string.analytics_faq_app));

        questions.add(
            new FaqItem(R.string.faq_question_gambling_possible, R.string.faq_answer_gambling_possible, R.string.analytics_faq_gambling));

        questions.add(
            new FaqItem(R.string.faq_question_winnings, R.string.faq_answer_winnings, R.string.analytics_faq_winnings));

        questions.add(
            new FaqItem(R.string.faq_question_results_availability, R.string.faq_answer_results_availability, R.string.analytics_faq_draw_update));

        questions.add(
            new FaqItem(R.string.faq_question_select_country, R.string.faq_answer_select_country, R.string.analytics_faq_choose_country));

        FaqItem wrongCountryQuestion = new FaqItem(R.string.faq_question_wrong_country, R.string.faq_answer_wrong_country, R.string.analytics_faq_choose_country);
        wrongCountryQuestion.setActionRes(R.string.menu_item_change_country);
        questions.add(wrongCountryQuestion);

        FaqItem notificationQuestion = new FaqItem(R.string.faq_question_notification_settings, R.string.faq_answer_notification_settings, R.string.analytics_faq_notification);
        notificationQuestion.setActionRes(R.string.menu_item_settings);
        questions.add(notificationQuestion);

        FaqItem otherQuestion = new FaqItem(R.string.faq_question_other, R.string.faq_answer_other, R.string.analytics_faq_question);
        otherQuestion.setActionRes(R.string.menu_item_contact_us);
        questions.add(otherQuestion);

        return questions;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated against the container for layout parameters but not attached, since
        // the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_faq_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<FaqItem> questions = buildQuestions();
        setListAdapter(new FaqAdapter(getActivity(), questions));

        // Setting this fragment as the item click listener replaces ListFragment's own handler, so
        // taps reach onItemClick rather than onListItemClick.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FaqDetailsActivity.class);
        // The position indexes the adapter's list, which keeps the order built in buildQuestions.
        // The cast selects the Parcelable putExtra overload, which pairs with getParcelableExtra
        // on the details screen.
        intent.putExtra("IntentFaqQuestion", (FaqItem) getListAdapter().getItem(position));
        startActivity(intent);
    }
}
