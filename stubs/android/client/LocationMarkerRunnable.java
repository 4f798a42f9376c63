// Stands in for the client class of the com.mapbar.android.location device location SDK (not
// served by any registry), under the name the first commit imports it by.
package client;

import android.content.Context;

import com.mapbar.android.location.DirectExecutor;

public class LocationMarkerRunnable {

    /** Core shared by every client of the process; made by the first client. */
    public static DirectExecutor core;

    public LocationMarkerRunnable(Context context) {
        synchronized (LocationMarkerRunnable.class) {
            if (core == null) {
                core = new DirectExecutor(context);
            }
        }
    }
}
