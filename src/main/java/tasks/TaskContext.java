package tasks;

/**
 * The completed task handed to each queued CompletionHandler.
 */
public interface TaskContext {
}
