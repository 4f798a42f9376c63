/*
 * Turns a successful result into the next Task; returning null fails the chain.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface SuccessContinuation {
    Task then(Object res);
}
