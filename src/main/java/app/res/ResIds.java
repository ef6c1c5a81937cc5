/*
 * Holds a single integer resource id as a compile-time constant.
 */
package app.res;

public final class ResIds {
    public static final int resId = 2131296989;
}
