/*
 * Shows the feedback question as a dialog whose two buttons reach this fragment through the
 * binding's listener. Each answer is posted on the default EventBus before the dialog closes, so
 * subscribers receive it as the dialog goes away. Touching outside the dialog does not close it.
 */
package askfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draretra.calvoro.R;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseDialogFragment;
import app.ui.binding.FeedbackFragmentBinding;
import feedback.FeedbackListener;
import feedbackanswer.AskFeedbackNoEvent;
import feedbackanswer.AskFeedbackYesEvent;

/**
 * Dialog asking whether the user will send feedback: the first button declines, the second
 * accepts; each posts its answer and closes the dialog.
 */
public class AskFeedbackFragment extends BaseDialogFragment implements FeedbackListener {

    public static AskFeedbackFragment newInstance() {
        return new AskFeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, since the fragment returns the view for the framework to
        // attach.
        View view = inflater.inflate(R.layout.fragment_ask_feedback, container, false);
        FeedbackFragmentBinding.inflate(view).setListener(this);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onFirstClick(View view) {
        // Posted before dismiss so the answer is sent before the dialog closes.
        EventBus.getDefault().post(new AskFeedbackNoEvent());
        dismiss();
    }

    @Override
    public void onSecondClick(View view) {
        EventBus.getDefault().post(new AskFeedbackYesEvent());
        dismiss();
    }
}
