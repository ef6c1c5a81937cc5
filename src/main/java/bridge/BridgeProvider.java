/*
 * Exposes one static entry point that passes a configuration to BridgeBuilder and returns the
 * resulting bridge.
 */
package bridge;

import config.Configuration;

public final class BridgeProvider extends BaseProvider
{
    public static Bridge create(Configuration configuration)
    {
        return  BridgeBuilder.build(configuration);
    }

}
