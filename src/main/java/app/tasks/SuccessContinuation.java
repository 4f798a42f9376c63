package app.tasks;

/**
 * Maps a successful result to the next task; returning null fails the chain.
 */
public interface SuccessContinuation {
    TelemetryTask then(Object res);
}
