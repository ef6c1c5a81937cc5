/*
 * Public callback that receives the task after it completes, whether it succeeded or failed.
 */
package app.task;

public interface TaskCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
