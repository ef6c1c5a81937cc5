package bridge;

import config.Configuration;

/**
 * A bridge built for one configuration.
 */
public final class Bridge {
    private final Configuration configuration;

    /**
     * Package-private, so bridges are made inside package bridge, as BridgeBuilder does.
     */
    Bridge(Configuration configuration) {
        this.configuration = configuration;
    }
}
