package scheduling;

import android.content.Context;

import inject.Checks;
import inject.Factory;

import providers.Provider;

import storage.EventRepository;

import uploads.SchedulingConfig;
import uploads.UploadScheduler;

import tasks.TaskExecutor;

/**
 * Builds an UploadScheduler from context, repository, scheduling config and task executor,
 * resolved on each get().
 */
public final class RuntimeFactory implements Factory<UploadScheduler>
{
    private final Provider<Context>    contextProvider;

    private final Provider<EventRepository>   storeProvider;

    private final Provider<SchedulingConfig>  backendProvider;

    private final Provider<TaskExecutor>       configProvider;

    /**
     * backendProvider supplies the SchedulingConfig and configProvider the TaskExecutor, despite
     * their names.
     */
    public RuntimeFactory(Provider<Context>    contextProvider,
                          Provider<EventRepository>   storeProvider,
                          Provider<SchedulingConfig>  backendProvider,
                          Provider<TaskExecutor>       configProvider)
    {
        this.contextProvider    = contextProvider;
        this.storeProvider      = storeProvider;
        this.backendProvider    = backendProvider;
        this.configProvider     = configProvider;
    }

    public static RuntimeFactory create(Provider<Context>    context,
                                        Provider<EventRepository>   store,
                                        Provider<SchedulingConfig>  backend,
                                        Provider<TaskExecutor>       config)
    {
        return new RuntimeFactory(context, store, backend, config);
    }

    public static UploadScheduler provideTransport(Context  context,
                                                   EventRepository     store,
                                                   SchedulingConfig  backend,
                                                   TaskExecutor config)
    {
        // A null result from UploadSchedulers.create is rejected here instead of reaching callers.
        return  Checks.notNull(UploadSchedulers.create(context, store, backend, config),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public UploadScheduler get()
    {
        // The four parameter types all differ, so a swapped argument fails to compile.
        return provideTransport(contextProvider.get(), storeProvider.get(),
                                backendProvider.get(), configProvider.get());
    }
}
