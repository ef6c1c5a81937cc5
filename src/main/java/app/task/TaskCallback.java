/*
 * Internal hook that ListenerQueue calls with the completed task for each registration.
 */
package app.task;

interface TaskCallback {
    void onComplete(Task<?> task);
}
