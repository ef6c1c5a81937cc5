/*
 * Static helpers for tasks. await blocks the calling thread until a task completes and unwraps its
 * outcome, while forResult and forException build tasks that are already complete.
 */
package app.task;

import app.util.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {

    public static <ResultT> ResultT await(Task<ResultT> task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotNull(task, "Task must not be null");

        // A finished task is read at once, without registering a listener. Otherwise the latch is
        // released by whichever of the success or failure callbacks fires.
        if (task.isComplete()) {
            return (ResultT) getResult(task);
        } else {
            BlockingListener blockingListener = new BlockingListener(null);
            attachBlockingListener(task, blockingListener);
            blockingListener.await();
            return (ResultT) getResult(task);
        }
    }

    public static Task forException(Exception e) {
        TaskImpl task = new TaskImpl();
        task.setException(e);
        return task;
    }

    public static Task forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    private static Object getResult(Task task) throws ExecutionException {
        if (!task.isSuccessful()) {
            // A failure becomes an ExecutionException with the task's exception as its cause.
            throw new ExecutionException(task.getException());
        } else {
            return task.getResult();
        }
    }

    private static void attachBlockingListener(Task task, SuccessAndFailureListener successAndFailureListener) {
        // DIRECT is used rather than MAIN_THREAD because a callback posted to the main looper
        // could not run while the main thread is blocked in await.
        Executor executor = TaskExecutors.DIRECT;
        task.addOnSuccessListener(executor, successAndFailureListener);
        task.addOnFailureListener(executor, successAndFailureListener);
    }
}
