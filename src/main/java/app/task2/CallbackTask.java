/*
 * Joins Runnable, TaskListener and ResultCallback so one task object fills all three roles.
 */
package app.task2;

import app.concurrent.TaskListener;

public interface CallbackTask extends Runnable, TaskListener, ResultCallback {

}
