package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Builds an WorkScheduler from context, repository, scheduling config and task executor,
 * resolved on each get().
 */
public final class RuntimeFactory implements Factory<WorkScheduler>
{
    private final Provider<Context>    contextProvider;

    private final Provider<EventStore>   storeProvider;

    private final Provider<SchedulerConfig>  backendProvider;

    private final Provider<Clock>       configProvider;

    /**
     * backendProvider supplies the SchedulerConfig and configProvider the Clock, despite
     * their names.
     */
    public RuntimeFactory(Provider<Context>    contextProvider,
                          Provider<EventStore>   storeProvider,
                          Provider<SchedulerConfig>  backendProvider,
                          Provider<Clock>       configProvider)
    {
        this.contextProvider    = contextProvider;
        this.storeProvider      = storeProvider;
        this.backendProvider    = backendProvider;
        this.configProvider     = configProvider;
    }

    public static RuntimeFactory create(Provider<Context>    context,
                                        Provider<EventStore>   store,
                                        Provider<SchedulerConfig>  backend,
                                        Provider<Clock>       config)
    {
        return new RuntimeFactory(context, store, backend, config);
    }

    public static WorkScheduler provideTransport(Context  context,
                                                   EventStore     store,
                                                   SchedulerConfig  backend,
                                                   Clock config)
    {
        // A null result from UploadSchedulers.create is rejected here instead of reaching callers.
        return  Preconditions.checkNotNull(UploadSchedulers.create(context, store, backend, config),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public WorkScheduler get()
    {
        // The four parameter types all differ, so a swapped argument fails to compile.
        return provideTransport(contextProvider.get(), storeProvider.get(),
                                backendProvider.get(), configProvider.get());
    }
}
