package di.factories;

import android.content.Context;

import executor.TaskExecutor;
import inject.Factory;
import provider.Provider;

/**
 * Builds a new ConfigStore from three providers on every get(), with no caching.
 */
public final class ComponentFactory implements Factory<ConfigStore> {
    private final Provider<Context> contextProvider;
    /**
     * Both executors have the same type, so their order in the constructor decides which one the
     * ConfigStore receives first.
     */
    private final Provider<TaskExecutor> firstExecutorProvider;
    private final Provider<TaskExecutor> secondExecutorProvider;

    public ComponentFactory(Provider<Context> contextProvider, Provider<TaskExecutor> firstExecutorProvider, Provider<TaskExecutor> secondExecutorProvider) {
        this.contextProvider = contextProvider;
        this.firstExecutorProvider = firstExecutorProvider;
        this.secondExecutorProvider = secondExecutorProvider;
    }

    public static ComponentFactory create(Provider<Context> contextProvider, Provider<TaskExecutor> firstExecutorProvider, Provider<TaskExecutor> secondExecutorProvider) {
        return new ComponentFactory(contextProvider, firstExecutorProvider, secondExecutorProvider);
    }

    /**
     * Direct construction path that needs no providers.
     */
    public static ConfigStore newInstance(Context context, TaskExecutor firstExecutor, TaskExecutor secondExecutor) {
        return new ConfigStore(context, firstExecutor, secondExecutor);
    }

    @Override
    public ConfigStore get() {
        // Each call pulls fresh values from all three providers in constructor order.
        return newInstance(this.contextProvider.get(), this.firstExecutorProvider.get(), this.secondExecutorProvider.get());
    }
}
