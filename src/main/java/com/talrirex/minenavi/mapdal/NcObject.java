/*
 * Wraps a native handle, where 0 means none, and frees it on release() or finalization.
 */
package com.talrirex.minenavi.mapdal;

public class NcObject {
    private static final String TAG = "[NcObject]";
    protected long mHandle = 0;

    public NcObject() {
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * mHandle is cleared before the native free, so a second release, including the one from
     * finalize after an explicit call, sees 0 and only logs in debug builds.
     */
    public void release() {
        if (mHandle != 0) {
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[release] handle is NULL!");
            }
        }
    }

    public NcObject(long handle) {
        mHandle = handle;
    }

    private static native void nativeRelease(long handle);
}
