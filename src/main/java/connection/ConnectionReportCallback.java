package connection;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told the result of binding a remote service.
 */
public interface ConnectionReportCallback {
    void onReportResult(ConnectionResult connectionResult);
}
