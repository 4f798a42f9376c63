// Stands in for the settings class of the com.mapbar.android.location device location SDK (not
// served by any registry).
package com.mapbar.android.location;

public final class LocationConfig {

    /** Log level of the location SDK; 0 logs nothing. The stand-in does not log. */
    public static int logLevel = 0;

    private LocationConfig() {
    }
}
