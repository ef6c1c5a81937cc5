/*
 * Builds a WorkScheduler for Dagger from four injected providers. get() asks each provider for its
 * current value on every call and passes the four values to the static provideWorkScheduler, which
 * hands them to UploadSchedulers.create. Nothing is cached here, so each get() calls create again
 * with freshly resolved values. The static create method and the constructor only store the four
 * providers. No call order is required beyond constructing the factory before calling get().
 */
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
 * Builds a WorkScheduler from context, event store, scheduling config and clock,
 * resolved on each get().
 */
public final class WorkSchedulerFactory implements Factory<WorkScheduler>
{
    /**
     * The providers themselves are kept rather than their values, so a value is resolved only when
     * get() runs and not when the factory is built.
     */
    private final Provider<Context>    contextProvider;

    private final Provider<EventStore>   storeProvider;

    private final Provider<SchedulerConfig>  schedulerConfigProvider;

    private final Provider<Clock>       clockProvider;

    /**
     * schedulerConfigProvider supplies the SchedulerConfig and clockProvider the Clock.
     */
    public WorkSchedulerFactory(Provider<Context>    contextProvider,
                          Provider<EventStore>   storeProvider,
                          Provider<SchedulerConfig>  schedulerConfigProvider,
                          Provider<Clock>       clockProvider)
    {
        this.contextProvider    = contextProvider;
        this.storeProvider      = storeProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.clockProvider      = clockProvider;
    }

    /**
     * Static creator that gives the same result as calling the constructor with the same four
     * providers.
     */
    public static WorkSchedulerFactory create(Provider<Context>    context,
                                        Provider<EventStore>   store,
                                        Provider<SchedulerConfig>  schedulerConfig,
                                        Provider<Clock>       clock)
    {
        return new WorkSchedulerFactory(context, store, schedulerConfig, clock);
    }

    /**
     * Static so the scheduler can be built from already resolved values without a factory
     * instance; get() is one caller of it.
     */
    public static WorkScheduler provideWorkScheduler(Context  context,
                                                   EventStore     store,
                                                   SchedulerConfig  schedulerConfig,
                                                   Clock clock)
    {
        // Dagger's checkNotNull throws NullPointerException with this message when create returns
        // null, so callers never receive a null scheduler.
        return  Preconditions.checkNotNull(UploadSchedulers.create(context, store, schedulerConfig, clock),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public WorkScheduler get()
    {
        // The providers are asked in parameter order, and each get() call asks all four again.
        return provideWorkScheduler(contextProvider.get(), storeProvider.get(),
                                schedulerConfigProvider.get(), clockProvider.get());
    }
}
