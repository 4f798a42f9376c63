/*
 * Pairs a ConnectionResult with an integer error code; the constructor throws NullPointerException
 * when the result is null.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

public final class ConnectionFailure {

    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        Objects.requireNonNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
