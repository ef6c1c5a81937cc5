package app.changes;

import common.HolderBase;

/**
 * Holds the kind of change; the value is fixed at construction.
 */
public class ChangeHolder extends HolderBase
{
    //region Fields
    private final ChangeType change;
    //endregion

    //region Constructors
    public ChangeHolder(ChangeType change)
    {
        this.change = change;
    }
    //endregion
}
