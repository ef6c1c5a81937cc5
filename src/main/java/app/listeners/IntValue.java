/*
 * Immutable holder for one int value, set at construction and read through getValue.
 */
package app.listeners;

public final class IntValue {

    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
