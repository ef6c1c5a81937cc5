package scheduling;

import java.util.concurrent.Executor;

import inject.Factory;

import providers.Provider;

import backends.BackendLookup;

import storage.EventRepository;

import sync.CriticalSectionGuard;

import uploads.UploadScheduler;

/**
 * Builds a new EventScheduler on every get() from the five providers.
 */
public final class EventSchedulerFactory implements Factory<EventScheduler>
{
    private final Provider<Executor>           executorProvider;

    private final Provider<BackendLookup>      backendProvider;

    private final Provider<UploadScheduler>    transportProvider;

    private final Provider<EventRepository>    storeProvider;

    private final Provider<CriticalSectionGuard>   guardProvider;


    /**
     * Providers are held unresolved. Nothing is fetched until get() is called.
     */
    public EventSchedulerFactory(Provider<Executor>           executorProvider,
                                 Provider<BackendLookup>      backendProvider,
                                 Provider<UploadScheduler>    transportProvider,
                                 Provider<EventRepository>    storeProvider,
                                 Provider<CriticalSectionGuard>   guardProvider)
    {
        this.executorProvider   = executorProvider;
        this.backendProvider    = backendProvider;
        this.transportProvider  = transportProvider;
        this.storeProvider      = storeProvider;
        this.guardProvider      = guardProvider;
    }

    /**
     * Static entry mirroring the constructor. The argument order matches the fields.
     */
    public static EventSchedulerFactory create(Provider<Executor> executor,
                                               Provider<BackendLookup> backendRegistry,
                                               Provider<UploadScheduler> transport,
                                               Provider<EventRepository> eventStore,
                                               Provider<CriticalSectionGuard> guard)
    {
        return new EventSchedulerFactory(executor, backendRegistry, transport, eventStore, guard);
    }

    /**
     * Builds directly from already resolved dependencies, bypassing the providers.
     */
    public static EventScheduler createScheduler(Executor       executor,
                                                 BackendLookup  backendRegistry,
                                                 UploadScheduler  transport,
                                                 EventRepository  eventStore,
                                                 CriticalSectionGuard  guard)
    {
        return new EventScheduler(executor, backendRegistry, transport, eventStore, guard);
    }


    @Override
    public EventScheduler get()
    {
        // Each call resolves every provider again, so each scheduler gets whatever the providers
        // hand out at that moment.
        return createScheduler(executorProvider.get(), backendProvider.get(),
                               transportProvider.get(), storeProvider.get(),
                               guardProvider.get());
    }
}
