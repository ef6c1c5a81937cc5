package app.enjoy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draretra.calvoro.R;

import app.ui.binding.EnjoyAppBinding;

import events.NoEnjoyEvent;
import events.YesEnjoyEvent;

import handlers.EnjoyAppHandler;

import app.base.BaseDialogFragment;

import bus.EventBus;

/**
 * Dialog asking whether the user enjoys the app. Each button posts its answer on the event bus and
 * then closes the dialog.
 */
public class EnjoyAppFragment extends BaseDialogFragment implements EnjoyAppHandler {

    private EnjoyAppBinding binding;

    public static EnjoyAppFragment newInstance() {
        return new EnjoyAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enjoy_app, container, false);
        binding = EnjoyAppBinding.bind(view);
        binding.setModel(this);
        // Only the two buttons close the dialog, so the user has to give an answer. A tap outside
        // the dialog is ignored.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onPositiveClick(View view) {
        EventBus.getInstance().post(new YesEnjoyEvent());
        dismiss();
    }

    @Override
    public void onNegativeClick(View view) {
        EventBus.getInstance().post(new NoEnjoyEvent());
        dismiss();
    }
}
