package app.base;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
