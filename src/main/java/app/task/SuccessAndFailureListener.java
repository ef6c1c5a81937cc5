package app.task;

/**
 * Combined type so a single object can be registered for both success and failure.
 */
interface SuccessAndFailureListener extends OnSuccessListener, OnFailureListener {
}
