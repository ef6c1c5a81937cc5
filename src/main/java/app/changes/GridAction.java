/*
 * Names the three kinds of change a GridEvent reports on a Coupon.
 */
package app.changes;

public enum GridAction {
    NEW,
    UPDATE,
    DELETE
}
