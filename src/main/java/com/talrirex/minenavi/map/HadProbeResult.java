/*
 * Wraps a native probe-result handle that HadNaviNotifier injects through setHandle, and reads the
 * trip array from it. With handle 0, getHadTrips returns null rather than an empty array.
 */
package com.talrirex.minenavi.map;

class HadProbeResult {
    private long mHandle = 0;

    public HadProbeResult(){

    }

    public HadTrip[] getHadTrips() {
        HadTrip[] hadTrips = null;
        if (mHandle != 0) {
            hadTrips = nativeGetHadTrips(mHandle);
        }
        return hadTrips;
    }

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    private static native HadTrip[] nativeGetHadTrips(long handle);
}
