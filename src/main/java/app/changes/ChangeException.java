package app.changes;

import common.WrappedException;

/**
 * Wraps a failure together with the kind of change that was being applied when it occurred.
 */
public class ChangeException extends WrappedException
{
    //region Fields
    private final ChangeType type;
    //endregion

    //region Constructors
    public ChangeException(ChangeType type, Exception e)
    {
        super(e);
        this.type = type;
    }
    //endregion

    //region Getters
    public ChangeType getType()
    {
        return type;
    }
    //endregion
}
