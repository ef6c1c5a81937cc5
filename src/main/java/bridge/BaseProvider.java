package bridge;

/**
 * Base of the providers in this package; it holds nothing.
 */
public abstract class BaseProvider {
}
