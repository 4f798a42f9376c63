/*
 * Wraps a texture held in native code and reached through a long handle from nativeCreate or
 * nativeCreateWithFile. A handle of 0 means there is no native object: every getter then returns 0
 * and release does nothing. release sets the handle to 0, so the native object is freed once even
 * when finalize calls release again.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class Texture {

    private static final String TAG = "[Texture]";

    /**
     * Set to 0 after release.
     */
    private long mHandle = 0;

    public Texture(int width, int height) {
        mHandle = nativeCreate(width, height);
    }

    public Texture(String uri) {
        mHandle = nativeCreateWithFile(uri);
    }

    /**
     * Frees the native texture when the object is finalized if release was not called before.
     */
    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The padded sizes come from native code; 0 is returned once the texture has been released.
     */
    public int getHeightAfterPadded() {
        if (mHandle != 0) {
            return nativeGetHeightAfterPadded(mHandle);
        }
        return 0;
    }

    public int getTextureId() {
        if (mHandle != 0) {
            int id = nativeGetTextureId(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getTextureId] id is " + id);
            }
            return id;
        }
        return 0;
    }

    public int getWidthAfterPadded() {
        if (mHandle != 0) {
            return nativeGetWidthAfterPadded(mHandle);
        }
        return 0;
    }

    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] handle is " + mHandle);
            }
            nativeRelease(mHandle);
            // Clearing the handle keeps later calls, including the one from finalize, from passing
            // a freed handle to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreate(int width, int height);
    private static native long nativeCreateWithFile(String file);

    private static native int nativeGetTextureId(long nativeSelf);
    private static native int nativeGetWidthAfterPadded(long nativeSelf);
    private static native int nativeGetHeightAfterPadded(long nativeSelf);
    private static native void nativeRelease(long nativeSelf);
}
