/*
 * Null guards for injected values: one rejects a null provided value, and the other reports an
 * unset required component by its class name.
 */
package app.util;

public final class ProviderChecks {

    public static Object checkNotNull(Object reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static void checkIsSet(Object reference, Class type) {
        if (reference == null) {
            throw new IllegalStateException(String.valueOf(type.getCanonicalName()).concat(" must be set"));
        }
    }
}
