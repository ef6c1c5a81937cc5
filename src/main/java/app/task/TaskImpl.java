/*
 * Holds a task's state and delivers it to listeners. The fields complete, result and exception are
 * written once, under lock. Registrations go into a ListenerQueue, which is drained when the task
 * completes and again after each new listener is added, so listeners added before or after
 * completion each get the outcome once. Each forwarder then decides whether the outcome concerns
 * it.
 */
package app.task;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import app.util.Preconditions;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends Task<ResultT> {

    private final Object lock = new Object();

    private final ListenerQueue listeners = new ListenerQueue();

    private boolean complete;

    private Object result;

    private Exception exception;


    private final void checkComplete() {
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    /**
     * Drains only once completion has happened; an unfinished task keeps its listeners queued
     * until a setter drains them.
     */
    private final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }

        listeners.drain(this);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(TaskCompleteListener<ResultT> listener) {
        // Completion listeners take no executor and always run on the main thread.
        listeners.enqueue(new CompleteForwarder(TaskExecutors.MAIN_THREAD, listener));
        // If another thread completes the task right after the enqueue, either its drain or this
        // one polls the entry, and the entry is delivered only once.
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.enqueue(new FailureForwarder(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        listeners.enqueue(new SuccessForwarder(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnSuccessListenerMain(OnSuccessListener<? super ResultT> listener) {
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }

    }

    @Override
    public final ResultT getResult() {
        synchronized (lock) {
            // Before completion this fails the state check. After a failure it throws a
            // RuntimeExecutionException wrapping the stored exception.
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            } else {
                return (ResultT) result;
            }
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with a null exception counts as successful, so success listeners
            // fire and getResult returns the null result.
            return complete && exception == null;
        }
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }

        // Drained after the lock is released, so listener code run inline does not run while the
        // task's lock is held.
        listeners.drain(this);
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.result = result;
        }

        listeners.drain(this);
    }

    public final boolean trySetException(Exception exception) {
        synchronized (lock) {
            // A second completion returns false and keeps the first outcome; for example,
            // trySetResult(x) followed by trySetException(e) leaves the result x.
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }

        listeners.drain(this);
        return true;
    }

    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }

        listeners.drain(this);
        return true;
    }
}
