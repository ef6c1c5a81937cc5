/*
 * Shows one FAQ entry: its question text, and an answer formatted with arguments that are
 * themselves string resources. The entry arrives as a parcelable extra under "IntentFaqQuestion"
 * on first launch and is restored from saved state under the same key after recreation.
 * onSaveInstanceState writes that key again, so all three uses must match.
 */
package com.draretra.calvoro.presentation.faq.details;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.binding.FaqDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import faq.FaqItem;

public class FaqDetailsActivity extends AppCompatActivity {
    private FirebaseAnalytics analytics;

    private FaqItem question = null;
    private FaqDetailsBinding binding = null;

    private void showQuestion() {
        // With no entry, both text views keep what the layout defines.
        if (question != null) {
            binding.question.setText(getString(question.getQuestionRes()));

            List<Object> answerArgs = new ArrayList<>();
            // Each argument id is resolved to text first; two ids, for example, fill the answer's
            // first and second format placeholders.
            for (int answerArg : question.getAnswerArgs()) {
                answerArgs.add(getString(answerArg));
            }

            binding.answer.setText(getString(question.getAnswerRes(), answerArgs.toArray()));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FaqDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // If the analytics instance cannot be obtained, the field stays null and the question
        // still shows.
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            analytics = null;
        }

        if (savedInstanceState != null) {
            question = savedInstanceState.getParcelable("IntentFaqQuestion");
        } else {
            question = getIntent().getParcelableExtra("IntentFaqQuestion");
        }

        showQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("IntentFaqQuestion", question);
    }
}
