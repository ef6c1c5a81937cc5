package app.joker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.changes.ChangeAction;
import app.changes.ExtraEvent;
import app.changes.TicketDeletionEvent;
import app.delete.ConfirmDeletionDialogFragment;
import app.delete.ConfirmDeletionDialogFragment.DeletionTarget;
import app.ui.binding.FinlandJokerBinding;

import base.BaseFragment;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import model.BallSelection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * UI layer for setting or update Finland joker ticket.
 */
public class FinlandJokerFragment extends BaseFragment {

    private BallSelection joker;
    private ChangeAction action;

    private FinlandJokerBinding binding = null;

    public FinlandJokerFragment() {
    }

    private void showDeletionDialog() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        ConfirmDeletionDialogFragment.newInstance(DeletionTarget.FINLAND_JOKER)
                .show(fragmentManager, "ConfirmDeletionDialogFragment");
    }

    private void restoreJoker(Bundle savedInstanceState) {
        // Restores only while joker is still null, so an instance that already holds a joker keeps
        // it along with any edits.
        if (joker == null) {
            if (savedInstanceState == null) {
                // Arguments exist only when the fragment is built through newInstanceWithSelection, which
                // marks an update. Without them a fresh joker with the fixed Finland key is
                // created.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    this.joker = arguments.getParcelable("finlandJokerKeyBundle");
                    this.action = ChangeAction.UPDATE;
                } else {
                    this.joker = new BallSelection();
                    this.joker.setKey("JOKER_FINLAND_CALVORO");
                    this.action = ChangeAction.NEW;
                }
            } else {
                // Saved state takes precedence over the creation arguments, so an action changed
                // to DELETE survives re-creation.
                this.joker = savedInstanceState.getParcelable("finlandJokerKeySavedInstance");
                this.action = (ChangeAction) savedInstanceState.getSerializable("actionKeySavedInstance");
            }
        }
    }

    /**
     * Makes basic validation of the input value.
     * A joker string input should be composed of 7 digits.
     * Whitespace is removed before checking.
     *
     * @return if the user input checks basic requirements and valid or not
     */
    private boolean isInputValid() {
        String value;
        // Null text counts as empty and fails the length check.
        if (binding.jokerValueInput.getText() != null) {
            value = binding.jokerValueInput.getText().toString()
                    .replaceAll("\\s", "");
        } else {
            value = "";
        }
        // Example: "123 45 67" loses its spaces and passes with 7 characters. Character.isDigit
        // also accepts non-ASCII Unicode digits, not only 0 to 9.
        int expectedLength = 7;
        if (value.length() != expectedLength) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static FinlandJokerFragment newInstance() {
        return new FinlandJokerFragment();
    }

    /**
     * Creates the fragment for updating an existing joker.
     *
     * @param joker joker to update.
     */
    public static FinlandJokerFragment newInstanceWithSelection(BallSelection joker) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("finlandJokerKeyBundle", joker);
        FinlandJokerFragment fragment = new FinlandJokerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Invokes validation to filter any mistakes in ui input
     * and posts the Finland joker main label data with its key
     * and the current action as an event.
     */
    private void submitJoker() {
        if (isInputValid()) {
            // Stores the same whitespace-stripped form that was validated, not the raw input.
            joker.setLabel(binding.jokerValueInput.getText().toString().replaceAll("\\s", ""));
            final ExtraEvent messageToSend = new ExtraEvent(joker, action);
            EventBus.getDefault().postSticky(messageToSend);
            ((MainActivity) requireActivity()).refreshContent();
        } else {
            // The error stays shown until the next text change clears it in watchInput.
            binding.jokerInputLayout.setErrorEnabled(true);
            binding.jokerInputLayout.setError(getString(R.string.error_finland_joker_invalid));
        }
    }


    /**
     * Remove error when a change occurs in the input field.
     */
    private void watchInput() {
        binding.jokerValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the binding, so this must not run after the binding is released.
                if (binding.jokerInputLayout.isErrorEnabled())
                    binding.jokerInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupInputWatcher() {
        watchInput();
    }

    // Restores the joker and the action, then enables the options menu
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreJoker(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_extra, menu);
        // Delete is hidden only while the joker is new; the update and delete actions keep it
        // visible.
        if (action == ChangeAction.NEW) {
            MenuItem menuItem = menu.findItem(R.id.menu_delete_extra);
            menuItem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FinlandJokerBinding.inflate(inflater, container, false);

        setupInputWatcher();

        // Needs joker set by restoreJoker beforehand; a null joker throws here.
        binding.jokerValueInput.setText(joker.getLabel());

        return binding.getRoot();
    }

    // Releases the view binding
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, isInputValid and submitJoker throw NullPointerException until the view is
        // created again.
        this.binding = null;
    }

    //getItemId is just int
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_save_extra) {
            submitJoker();
            return true;
        } else if (itemId == R.id.menu_delete_extra) {
            showDeletionDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    // Saves the joker and the action
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("finlandJokerKeySavedInstance", joker);
        // Saved next to the joker because restoreJoker reads both back from the saved state
        // together.
        outState.putSerializable("actionKeySavedInstance", action);
    }


    /**
     * Receives the deletion confirmation event and, for the Finland joker,
     * posts it with the delete action.
     *
     * @param ticketDeletionEvent is used for confirming the deletion
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraDeletionConfirmation(TicketDeletionEvent ticketDeletionEvent) {
        // Deletion events for other targets are ignored.
        if (ticketDeletionEvent.getItem() == ConfirmDeletionDialogFragment.DeletionTarget.FINLAND_JOKER) {
            // The action stays DELETE afterwards and is saved that way.
            this.action = ChangeAction.DELETE;
            final ExtraEvent messageToSend = new ExtraEvent(joker, action);
            EventBus.getDefault().postSticky(messageToSend);
            ((MainActivity) requireActivity()).refreshContent();
        }
    }

}
