package app.callback;

/**
 * The receiver a PooledMessage is delivered to.
 */
public interface RequestCallback {
}
