package app.res;

/**
 * Resource ID kept as a raw number.
 */
public final class LayoutIds
{
    /**
     * Raw resource number; it must match the generated layout ID or the lookup resolves another
     * resource.
     */
    public static final int mainLayout = 2130969415;
}
