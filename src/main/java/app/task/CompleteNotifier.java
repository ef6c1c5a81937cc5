/*
 * Runs on the forwarder's executor and calls the completion listener while holding the forwarder's
 * lock, so calls for one registration never overlap.
 */
package app.task;

final class CompleteNotifier implements Runnable {
    final CompleteForwarder registration;
    final Task task;

    CompleteNotifier(CompleteForwarder completeForwarder, Task task) {
        this.registration = completeForwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteForwarder.getLock(this.registration)) {
            if (CompleteForwarder.getListener(this.registration) != null) {
                CompleteForwarder.getListener(this.registration).onComplete(task);
            }

        }
    }
}
