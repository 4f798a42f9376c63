package app.tasks;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Told when a task is canceled (the served play-services-tasks listener).
 */
public interface CanceledListener extends OnCanceledListener {
}
