/*
 * Builds a Bridge from a configuration, giving callers outside the package access to Bridge's
 * package-private constructor.
 */
package bridge;

import config.Configuration;

public final class BridgeBuilder {
    public static Bridge build(Configuration configuration) {
        return new Bridge(configuration);
    }
}
