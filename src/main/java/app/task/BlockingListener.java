/*
 * Blocks a thread until a task reports either outcome; both callbacks release one latch.
 */
package app.task;

import java.util.concurrent.CountDownLatch;

final class BlockingListener implements SuccessAndFailureListener {
    private final CountDownLatch latch;

    BlockingListener(ConstructorMarker marker) {
        // With a count of one, the first callback releases the waiters; a countDown at zero does
        // nothing.
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public final void onSuccess(Object result) {
        this.latch.countDown();
    }
}
