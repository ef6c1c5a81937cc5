/*
 * Static min, max and half-open range helpers for int and long values.
 */
package app.math;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Every method only delegates to kotlin.ranges.RangesKt; instances hold no state.
 */
public final class MathUtil {

    public MathUtil() {
    }

    /**
     * coerceAtMost yields b when a exceeds b, so this is a minimum; for example, (7, 3) gives 3.
     */
    public static int minInt(int a, int b) {
        return RangesKt.coerceAtMost(a, b);
    }

    public static long minLong(long a, long b) {
        return RangesKt.coerceAtMost(a, b);
    }

    public static int maxInt(int a, int b) {
        return RangesKt.coerceAtLeast(a, b);
    }

    public static long maxLong(long a, long b) {
        return RangesKt.coerceAtLeast(a, b);
    }

    /**
     * The range runs from start up to endExclusive - 1, so (2, 5) covers 2, 3 and 4, and an end at
     * or below start gives an empty range.
     */
    public static IntRange newRange(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }
}
