/*
 * Accepts an event together with a transport context and a callback, and finishes the work on the
 * supplied executor so schedule returns at once. The task looks up the backend by the context's
 * backend name, lets that backend decorate the event, then stores the decorated event and asks the
 * work scheduler to schedule the context, both inside the synchronization guard. The callback
 * receives null on success or the exception that stopped the task.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/**
 * Schedules {@link EventInternal} instances for delivery.
 *
 */
public class EventScheduler implements Scheduler
{
    /**
     * Logs under TransportRuntime's name, not this class's, so messages appear under that logger.
     */
    private static final Logger                   logger  = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor                     executor;
    
    private final BackendRegistry                backendRegistry;
    
    private final WorkScheduler              workScheduler;
    
    private final EventStore              eventStore;
    
    private final SynchronizationGuard         eventGuard;

    public EventScheduler(Executor executor,
                          BackendRegistry backendRegistry,
                          WorkScheduler workScheduler,
                          EventStore eventStore  ,
                          SynchronizationGuard    eventGuard)
    {
        this.executor       = executor;
        this.backendRegistry  = backendRegistry;
        this.workScheduler    = workScheduler;
        this.eventStore     = eventStore;
        this.eventGuard     = eventGuard;
    }


    /**
     * Runs inside the guard's critical section; the return value of null exists only because that
     * section yields a value.
     */
    private Object persistEvent(TransportContext transportContext, EventInternal event)
    {
        eventStore.persist(transportContext, event);
        // Scheduling comes after persist, so the event is already stored when work for this
        // context is queued.
        workScheduler.schedule(transportContext, 1);
        return  null;
    }

    private void dispatch(TransportContext transportContext,
                          TransportScheduleCallback       callback,
                          EventInternal         event)
    {
        try {
            TransportBackend transportBackend = backendRegistry.get(transportContext.getBackendName());
            // An unknown backend name ends the task here: nothing is stored and the callback gets
            // an IllegalArgumentException naming that backend.
            if (transportBackend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered",
                                                    transportContext.getBackendName());
                logger.warning(errorMessage);
                callback.onSchedule(new IllegalArgumentException(errorMessage));
                return;
            }
            // The decorated event, not the original, is what gets persisted.
            EventInternal finalEvent = transportBackend.decorate(event);
            eventGuard.runCriticalSection(() -> persistEvent(transportContext, finalEvent));
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void schedule(TransportContext transportContext,
                         EventInternal event    ,
                         TransportScheduleCallback          callback)
    {
        // All the work, including the callback, runs on the executor's thread, not the caller's.
        executor.execute(() -> dispatch(transportContext, callback, event));
    }
}
