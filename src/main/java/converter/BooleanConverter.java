/*
 * Maps booleans to integer columns and back; any nonzero stored value reads as true, e.g. 2 or -1.
 */
package converter;

/**
 * Stores booleans as 1 and 0.
 */
public final class BooleanConverter {

    private BooleanConverter() {
    }

    public static int toDatabase(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean fromDatabase(int value) {
        return value != 0;
    }
}
