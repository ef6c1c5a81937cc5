/*
 * Joins both Play services callbacks so one object can watch either outcome.
 */
package app.task;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

interface SuccessAndFailureListener extends OnSuccessListener, OnFailureListener {
}
