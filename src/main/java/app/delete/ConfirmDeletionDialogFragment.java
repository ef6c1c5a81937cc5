/*
 * Shows a yes/no confirmation dialog for deleting one kind of item and, on yes, broadcasts the
 * choice over the default EventBus instead of calling back to the host. newInstance stores the
 * DeletionTarget in the fragment arguments. onCreateDialog reads it back, loadTexts maps it to
 * title and message string resources, and createDialog builds the dialog from those ids, so the
 * three steps must run in that order.
 */
package app.delete;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.draretra.calvoro.R;

import app.base.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.changes.TicketDeletionEvent;

public class ConfirmDeletionDialogFragment extends BaseDialogFragment {
    /**
     * String resource ids set by loadTexts; they hold 0 until then, and createDialog reads them,
     * so it must not run before loadTexts.
     */
    private int titleResId;
    private int messageResId;
    /**
     * Kind of item the dialog is about; it is read back from the arguments on every
     * onCreateDialog, so it is restored when the fragment is re-created.
     */
    private ConfirmDeletionDialogFragment.DeletionTarget deleteType;

    private Dialog createDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.requireActivity(), R.style.AppTheme_DialogTheme);
        builder.setTitle(this.getString(this.titleResId));
        builder.setMessage(this.getString(this.messageResId));
        builder.setPositiveButton(this.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each case posts an event carrying the same target as deleteType. No explicit
                // dismiss is needed here because AlertDialog buttons dismiss the dialog after
                // their listener runs.
                switch(ConfirmDeletionDialogFragment.this.deleteType) {
                    case CZECH_REPUBLIC_EXTRA6:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.CZECH_REPUBLIC_EXTRA6));
                        break;
                    case FINLAND_JOKER:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.FINLAND_JOKER));
                        break;
                    case ICELAND_JOKER:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.ICELAND_JOKER));
                        break;
                    case SLOVAKIA_JOKER:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.SLOVAKIA_JOKER));
                        break;
                    case GRID:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.GRID));
                        break;
                    case TICKET:
                        EventBus.getDefault().post(new TicketDeletionEvent(ConfirmDeletionDialogFragment.DeletionTarget.TICKET));
                }

            }
        });
        builder.setNegativeButton(this.getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining posts no event, so nothing downstream reacts.
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    private void loadTexts() {
        // Maps each target to its title and message pair, for example GRID gives
        // lbl_delete_grid_title and lbl_delete_grid_content_text. The position of default does not
        // matter because every case ends with break or the end of the switch.
        switch(this.deleteType) {
            case TICKET:
                this.titleResId = R.string.lbl_delete_ticket_title;
                this.messageResId = R.string.lbl_delete_ticket_content_text;
                break;
            case CZECH_REPUBLIC_EXTRA6:
                this.titleResId = R.string.lbl_delete_czech_republic_extra6_title;
                this.messageResId = R.string.lbl_delete_czech_republic_extra6_content_text;
                break;
            case GRID:
                this.titleResId = R.string.lbl_delete_grid_title;
                this.messageResId = R.string.lbl_delete_grid_content_text;
                break;
            default:
                break;
            case SLOVAKIA_JOKER:
                this.titleResId = R.string.lbl_delete_slovakia_joker_title;
                this.messageResId = R.string.lbl_delete_slovakia_joker_content_text;
                break;
            case FINLAND_JOKER:
                this.titleResId = R.string.lbl_delete_finland_joker_title;
                this.messageResId = R.string.lbl_delete_finland_joker_content_text;
                break;
            case ICELAND_JOKER:
                this.titleResId = R.string.lbl_delete_iceland_joker_title;
                this.messageResId = R.string.lbl_delete_iceland_joker_content_text;
        }

    }

    public static ConfirmDeletionDialogFragment newInstance(ConfirmDeletionDialogFragment.DeletionTarget deleteType) {
        ConfirmDeletionDialogFragment fragment = new ConfirmDeletionDialogFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateDialog; an enum is Serializable, so it can go
        // into the Bundle directly.
        args.putSerializable("DELETE_TYPE_ARGS", deleteType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() holds this key only when the fragment was built through newInstance, so
        // that factory is the way to create it.
        this.deleteType = (ConfirmDeletionDialogFragment.DeletionTarget)this.getArguments().getSerializable("DELETE_TYPE_ARGS");
        this.loadTexts();
        return this.createDialog();
    }

    /**
     * Also the payload of TicketDeletionEvent, so a new value needs a case both in loadTexts and
     * in the positive-button switch.
     */
    public static enum DeletionTarget {
        TICKET,
        GRID,
        SLOVAKIA_JOKER,
        CZECH_REPUBLIC_EXTRA6,
        FINLAND_JOKER,
        ICELAND_JOKER;
    }
}
