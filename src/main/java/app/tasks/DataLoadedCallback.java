/*
 * onComplete receives the finished task; TaskOnStopCallback calls onStop.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface DataLoadedCallback {
    void onComplete(Task task);

    void onStop();
}
