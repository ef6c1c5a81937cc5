package app.changes;

/**
 * Kinds of change: none, insert, update or delete.
 */
public enum ChangeType
{
    /**
     * Each constant carries its own name as its label, so the label always matches name().
     */
    NONE("NONE"),
    INSERT("INSERT"),
    UPDATE("UPDATE"),
    DELETE("DELETE");

    //region Fields
    private final String label;
    //endregion

    //region Constructors
    ChangeType(String label)
    {
        this.label = label;
    }
    //endregion
}
