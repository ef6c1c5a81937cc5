/*
 * Holds one style resource id, fixed in a static initializer.
 */
package ui.styles;

public final class DialogStyles {
    public final static int themeStyleId;

    static {
        themeStyleId = 2131296988;
    }
}
