/*
 * Delivers the task's stored exception to the failure listener on the forwarder's executor. It
 * holds the forwarder's lock for the call, so deliveries for one registration do not overlap.
 */
package app.task;

final class FailureNotifier implements Runnable {
    final FailureForwarder registration;
    final Task task;

    FailureNotifier(FailureForwarder failureForwarder, Task task) {
        this.registration = failureForwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureForwarder.getLock(this.registration)) {
            if (FailureForwarder.getFailureListener(this.registration) != null) {
                FailureForwarder.getFailureListener(this.registration).onFailure(this.task.getException());
            }

        }
    }
}
