/*
 * Pairs a Coupon with the GridAction done to it in final fields; getGrid and getType return both
 * as passed, null included.
 */
package app.changes;

import app.lottery.Coupon;

public final class GridEvent {

    private final Coupon record;
    private final GridAction operation;

    public GridEvent(Coupon record, GridAction operation) {
        this.record = record;
        this.operation = operation;
    }

    public GridAction getType() {
        return operation;
    }

    public Coupon getGrid() {
        return record;
    }
}
