/*
 * Builds a native route style loader from a path; Route.setStyleLoader passes its handle to native
 * code.
 */
package com.talrirex.minenavi.map;

public class RouteOverlayStyleLoader {
    private long mHandle = 0L;

    public RouteOverlayStyleLoader(String path) {
        mHandle = nativeCreateStyleLoader(path);
    }

    public long getHandle() {
        return mHandle;
    }

    public static native long nativeCreateStyleLoader(String path);
}
