/*
 * Holds pending task callbacks in FIFO order. Draining removes each entry as it is delivered, so
 * none runs twice.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue {
    private Queue<TaskCallback> queue;
    private boolean dispatching;
    private final Object lock = new Object();

    public final void enqueue(TaskCallback listenerRegistration) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque();
            }

            queue.add(listenerRegistration);
        }
    }

    public final void drain(Task<?> task) {
        TaskCallback listenerRegistration;
        synchronized (lock) {
            if (queue == null || dispatching) {
                return;
            }

            // Only one thread drains at a time. A second caller returns at once, and its entries
            // are still picked up because this loop keeps polling until the queue is empty.
            dispatching = true;
        }

        while(true) {
            synchronized (lock) {
                listenerRegistration = queue.poll();
                if (listenerRegistration == null) {
                    dispatching = false;
                    return;
                }
            }

            // Called outside the lock, so a callback may enqueue more entries without blocking.
            listenerRegistration.onComplete(task);
        }
    }
}
