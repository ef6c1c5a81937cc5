/*
 * Builds EventScheduler instances for dependency injection from five providers, one for each
 * constructor argument. The get method asks every provider for a value on each call and hands them
 * to createScheduler, so each call yields a new scheduler, and the providers decide whether the
 * dependencies are shared. The static create and createScheduler methods let callers build either
 * the factory or a scheduler directly without going through the providers.
 */
package scheduling;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class EventSchedulerFactory implements Factory<EventScheduler>
{
    /**
     * The providers are held as given and are not resolved until get is called.
     */
    private final Provider<Executor>           executorProvider;

    private final Provider<BackendRegistry>      backendProvider;

    private final Provider<WorkScheduler>    workSchedulerProvider;

    private final Provider<EventStore>    storeProvider;

    private final Provider<SynchronizationGuard>   guardProvider;


    public EventSchedulerFactory(Provider<Executor>           executorProvider,
                                 Provider<BackendRegistry>      backendProvider,
                                 Provider<WorkScheduler>    workSchedulerProvider,
                                 Provider<EventStore>    storeProvider,
                                 Provider<SynchronizationGuard>   guardProvider)
    {
        this.executorProvider   = executorProvider;
        this.backendProvider    = backendProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.storeProvider      = storeProvider;
        this.guardProvider      = guardProvider;
    }

    public static EventSchedulerFactory create(Provider<Executor> executor,
                                               Provider<BackendRegistry> backendRegistry,
                                               Provider<WorkScheduler> workScheduler,
                                               Provider<EventStore> eventStore,
                                               Provider<SynchronizationGuard> guard)
    {
        // Argument order matches the constructor: executor, backend registry, work scheduler,
        // event store, guard.
        return new EventSchedulerFactory(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    public static EventScheduler createScheduler(Executor       executor,
                                                 BackendRegistry  backendRegistry,
                                                 WorkScheduler  workScheduler,
                                                 EventStore  eventStore,
                                                 SynchronizationGuard  guard)
    {
        // Passes the dependencies straight to the EventScheduler constructor, in the same order,
        // with no checks of its own.
        return new EventScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
    }


    @Override
    public EventScheduler get()
    {
        // Each provider is queried once per call, in the scheduler constructor's argument order.
        return createScheduler(executorProvider.get(), backendProvider.get(),
                               workSchedulerProvider.get(), storeProvider.get(),
                               guardProvider.get());
    }
}
