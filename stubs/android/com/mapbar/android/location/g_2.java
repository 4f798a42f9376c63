// Stands in for an obfuscated internal of the com.mapbar.android.location device location SDK (not
// served by any registry): the cell provider's response state, with the members that
// app/offline2/ResultDispatcher.parseLocation and com/lxj/xpopup/core/ValueHolder.kt touch.
// Nothing in the app makes one.
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import java.util.Vector;

public class g_2 {
    /** Context of the provider. */
    public Context d;
    /** Last parsed location, null when the last response held none. */
    public Location f;
    /** elapsedRealtime of the last stored location. */
    public long g;
    /** Cached request and response, dropped together on a newer failed response. */
    public Object j;
    public Object k;
    /** Sequence number of the newest response accepted. */
    public int n;
    /** Requests sent and not yet answered, oldest first. */
    public final Vector<d_2> o = new Vector<>();
    /** Handler of the provider's worker. */
    public Handler r_2;
    public boolean t;
    public boolean u;
}
