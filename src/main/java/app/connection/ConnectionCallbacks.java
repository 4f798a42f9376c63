package app.connection;

/**
 * Callbacks for the state of a service connection.
 */
public interface ConnectionCallbacks {

    /**
     * Called once the connection is established.
     */
    void onConnected();


    /**
     * Called when the connection is suspended.
     *
     * @param i cause of the suspension
     */
    void onConnectionSuspended( int i);
}
