// Stands in for the client option class of the com.mapbar.android.location device location SDK
// (not served by any registry), under the name the first commit imports it by.
package client;

import java.util.HashMap;

public class MarkerIconRunnable {

    /**
     * "wd" (WGS84) or "cn" (GCJ-02). The stand-in reports the device's own fixes, which are WGS84,
     * whatever is set here.
     */
    public static String coordSystem = "wd";

    /** Bit mask of the sources: 0x10 cell, 0x11 cell and GPS, 0x111 fused, 4369 cell only. */
    public int mode;
    public int scanMode;
    /** Time between two fixes in ms. */
    public long interval = 5000L;
    /** Station (cell location) server. */
    public String url;
    public HashMap<String, String> headers;

    public static void setCoordSystem(String system) {
        coordSystem = system;
    }
}
