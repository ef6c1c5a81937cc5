package common;

/**
 * Base of the error events posted on the bus: carries the exception that ended a job.
 */
public class WrappedException
{
    /**
     * Final, so getError always returns the exception given at construction.
     */
    private final Exception error;

    public WrappedException(Exception error)
    {
        this.error = error;
    }

    public Exception getError()
    {
        return error;
    }
}
