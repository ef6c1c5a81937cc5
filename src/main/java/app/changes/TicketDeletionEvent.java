/*
 * Wraps one DeletionTarget set at construction and hands it back unchanged through getItem.
 */
package app.changes;

import app.delete.ConfirmDeletionDialogFragment.DeletionTarget;

public final class TicketDeletionEvent {

    private DeletionTarget item;

    public TicketDeletionEvent(DeletionTarget item) {
        this.item = item;
    }

    public DeletionTarget getItem() {
        return item;
    }
}
