/*
 * Producer side of a task. It owns one TaskImpl, completes it through the setters and hands out
 * the same instance as a Task for consumers.
 */
package app.task;

public final class TaskCompletionSource {

    private final TaskImpl task = new TaskImpl();


    public TaskCompletionSource() {

    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    public final Task getTask() {
        return task;
    }
}
