package di.factories;

import android.content.Context;

import inject.Factory;
import provider.Provider;

/**
 * Builds a new SessionManager on every get() from a context and a ConfigStore provider.
 */
public final class ContextedFactory implements Factory<SessionManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigStore> configStoreProvider;

    public ContextedFactory(Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider) {
        this.contextProvider = contextProvider;
        this.configStoreProvider = configStoreProvider;
    }

    public static ContextedFactory create(Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider) {
        return new ContextedFactory(contextProvider, configStoreProvider);
    }

    /**
     * The parameter type is Object, so any argument that is not a ConfigStore fails at this cast
     * with ClassCastException.
     */
    public static SessionManager newInstance(Context context, Object configStore) {
        return new SessionManager(context, (ConfigStore) configStore);
    }

    @Override
    public SessionManager get() {
        return newInstance(this.contextProvider.get(), this.configStoreProvider.get());
    }
}
