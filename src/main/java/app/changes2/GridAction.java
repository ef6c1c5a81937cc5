package app.changes2;

/**
 * The kind of change a GridEvent reports for its Coupon record.
 */
public enum GridAction {
    NEW,
    UPDATE,
    DELETE
}
