package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Told when a task fails (the served play-services-tasks listener).
 */
public interface FailureListener extends OnFailureListener {
}
