/*
 * Names the three kinds of change an ExtraEvent reports.
 */
package app.changes;

public enum ChangeAction {
    NEW,
    UPDATE,
    DELETE
}
