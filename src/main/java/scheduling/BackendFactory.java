package scheduling;

import inject.Checks;
import inject.Factory;

import providers.Provider;

import tasks.TaskExecutor;

import uploads.SchedulingConfig;

/**
 * Produces a SchedulingConfig from the TaskExecutor provider.
 */
public final class BackendFactory implements Factory<SchedulingConfig>
{
    private final Provider<TaskExecutor> configProvider;

    public BackendFactory(Provider<TaskExecutor> configProvider)
    {
        this.configProvider = configProvider;
    }

    public static SchedulingConfig provideBackend(TaskExecutor configuration)
    {
        // A null result from SchedulingConfigs.create is rejected here with this message rather
        // than handed on.
        return  Checks.notNull(SchedulingConfigs.create(configuration),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BackendFactory create(Provider<TaskExecutor> configProvider)
    {
        return new BackendFactory(configProvider);
    }


    @Override
    public SchedulingConfig get()
    {
        return provideBackend(configProvider.get());
    }
}
