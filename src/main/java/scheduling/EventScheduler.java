package scheduling;

import sync.CriticalSectionGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import events.Event;
import events.EventContext;
import events.EventRuntime;

import backends.Backend;
import backends.BackendLookup;

import callbacks.ResultCallback;

import storage.EventRepository;

import uploads.UploadScheduler;

/**
 * Schedules {@link Event} instances for delivery.
 *
 */
public class EventScheduler implements Scheduler
{
    /**
     * Logs under EventRuntime's name, not this class's, so messages appear under that logger.
     */
    private static final Logger                   logger  = Logger.getLogger(EventRuntime.class.getName());

    private final Executor                     executor;
    
    private final BackendLookup                backend;
    
    private final UploadScheduler              transport;
    
    private final EventRepository              eventStore;
    
    private final CriticalSectionGuard         eventGuard;

    public EventScheduler(Executor executor,
                          BackendLookup backend,
                          UploadScheduler transport,
                          EventRepository eventStore  ,
                          CriticalSectionGuard    eventGuard)
    {
        this.executor       = executor;
        this.backend        = backend;
        this.transport      = transport;
        this.eventStore     = eventStore;
        this.eventGuard     = eventGuard;
    }


    /**
     * Stores the event before scheduling its upload, so the upload is queued only after the write
     * succeeds. Returns null as the locked block's result.
     */
    private Object persistEvent(EventContext transportContext, Event event)
    {
        eventStore.persist(transportContext, event);
        transport.schedule(transportContext, 1);
        return  null;
    }

    private void dispatch(EventContext transportContext,
                          ResultCallback       callback,
                          Event         event)
    {
        // Outcome reaches the caller only through callback: an exception for an unknown backend or
        // any failure, null on success.
        try {
            Backend transportBackend = backend.find(transportContext.getBackendName());
            if (transportBackend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered",
                                                    transportContext.getBackendName());
                logger.warning(errorMessage);
                callback.onResult(new IllegalArgumentException(errorMessage));
                return;
            }
            // The backend's prepared event, not the original, is what gets stored.
            Event finalEvent = transportBackend.prepare(event);
            // Persisting and upload scheduling run together under the guard.
            eventGuard.runLocked(() -> persistEvent(transportContext, finalEvent));
            callback.onResult(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }

    @Override
    public void schedule(EventContext transportContext,
                         Event event    ,
                         ResultCallback          callback)
    {
        // Runs on the executor, so schedule returns before the outcome is known.
        executor.execute(() -> dispatch(transportContext, callback, event));
    }
}
