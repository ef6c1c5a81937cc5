/*
 * Passes the task's result to the success listener on the forwarder's executor. It holds the
 * forwarder's lock for the call, so deliveries for one registration do not overlap.
 */
package app.task;

final class SuccessNotifier implements Runnable {
    final SuccessForwarder registration;
    final Task task;

    SuccessNotifier(SuccessForwarder successForwarder, Task task) {
        this.registration = successForwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessForwarder.getLock(this.registration)) {
            if (SuccessForwarder.getSuccessListener(this.registration) != null) {
                SuccessForwarder.getSuccessListener(this.registration).onSuccess(this.task.getResult());
            }

        }
    }
}
