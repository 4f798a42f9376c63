// Stands in for an obfuscated internal of the com.mapbar.android.location device location SDK (not
// served by any registry): one response of the station server, as ResultDispatcher.parseLocation
// and com/lxj/xpopup/core/ValueHolder.kt read it.
package com.mapbar.android.location;

public class g0_2 {
    /** Sequence number of the request this answers. */
    public int j;
    /** Location key the server sent with it. */
    public String r;
}
