package common;

/**
 * Base of the success events posted on the bus.
 */
public class HolderBase
{
}
