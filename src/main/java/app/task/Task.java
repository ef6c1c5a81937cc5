/*
 * Read side of an asynchronous result. Callers poll its state or register listeners, which
 * TaskImpl runs on a given executor once the task completes, even when it was already complete at
 * registration.
 */
package app.task;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {

    public abstract Task<ResultT> addOnCompleteListener(TaskCompleteListener<ResultT> listener);

    public abstract Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> successListener);

    public abstract Task<ResultT> addOnSuccessListenerMain(OnSuccessListener<? super ResultT> successListener);

    public abstract Exception getException();

    public abstract ResultT getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
