package askrating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draretra.calvoro.R;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseDialogFragment;
import app.ui.binding.RatingFragmentBinding;
import ratinganswer.AskRatingNoEvent;
import ratinganswer.AskRatingYesEvent;
import ui.listener.RatingListener;

/**
 * Dialog asking whether the user will rate the app. The binding calls onRateClick for "rate" and
 * onLaterClick for "later"; each posts its answer and closes the dialog.
 */
public class AskRatingFragment extends BaseDialogFragment implements RatingListener {

    public static AskRatingFragment newInstance() {
        return new AskRatingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask_rating, container, false);
        RatingFragmentBinding.inflate(view).setListener(this);
        // A touch outside does not close the dialog, since that would close it without posting
        // either answer.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onRateClick(View view) {
        // Each button posts its answer first and then dismisses, so every close by a button sends
        // exactly one event.
        EventBus.getDefault().post(new AskRatingYesEvent());
        dismiss();
    }

    @Override
    public void onLaterClick(View view) {
        EventBus.getDefault().post(new AskRatingNoEvent());
        dismiss();
    }
}
