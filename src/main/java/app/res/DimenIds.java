package app.res;

/**
 * Resource IDs kept as raw numbers.
 */
public final class DimenIds
{
    /**
     * The three sizes use consecutive IDs, so they must stay in step with the generated dimension
     * resources.
     */
    public static final int sizeSmall = 2131165364;
    public static final int sizeMedium = 2131165365;
    public static final int sizeLarge = 2131165366;
}
