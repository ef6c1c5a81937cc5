package app.math;

/**
 * Every method only delegates to MathBase; instances hold no state.
 */
public final class MathUtil extends MathBase {

    public MathUtil() {
    }

    public static int minInt(int a, int b) {
        return MathBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return MathBase.minLong(a, b);
    }

    public static int maxInt(int a, int b) {
        return MathBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return MathBase.maxLong(a, b);
    }

    public static IntRange newRange(int center, int range) {
        return MathBase.newRange(center, range);
    }
}
