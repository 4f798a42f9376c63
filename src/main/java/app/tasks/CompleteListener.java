package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Told when a task completes, whatever its outcome (the served play-services-tasks listener).
 */
public interface CompleteListener extends OnCompleteListener {
}
