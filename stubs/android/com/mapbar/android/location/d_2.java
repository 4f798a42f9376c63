// Stands in for an obfuscated internal of the com.mapbar.android.location device location SDK (not
// served by any registry): one pending request, as ResultDispatcher.parseLocation reads it.
package com.mapbar.android.location;

public class d_2 {
    /** Request id. */
    public String b;
}
