package app.concurrent;

import java.util.concurrent.Future;

/**
 * Combines Future and TaskListener.
 */
public interface TaskFuture
   extends Future, TaskListener {
}
