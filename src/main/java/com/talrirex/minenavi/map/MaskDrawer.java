/*
 * Wraps a native mask object that is identified by a long handle. The constructor creates the
 * native object with one of the Method constants and binds it to the given Texture's handle, and
 * setRect then passes the four edges of a Rect to it.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class MaskDrawer {
    private static final String TAG = "[MaskDrawer]";

    /**
     * Integer codes handed to nativeCreate and returned by getMethod.
     */
    public class Method {
        public static final int none = 0;
        public static final int stencil = 1;
        public static final int fbo = 2;
        public static final int clear = 3;
    }

    /**
     * A value of 0 means no native object exists; setRect then logs in debug builds and skips the
     * native call.
     */
    private long mHandle = 0;
    private int mMethod;
    private Texture mTexture = null;

    /**
     * tex must be non-null, since its handle is read right after the native object is created.
     */
    public MaskDrawer(Texture tex, int method) {
        mHandle = nativeCreate(method);
        mTexture = tex;
        nativeSetMaskWithTexture(mHandle, tex.getHandle());
        mMethod = method;
    }

    /**
     * rect is dereferenced only when a native handle exists, as its left, top, right and bottom
     * edges.
     */
    public void setRect(final Rect rect) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setRect] -> rect = " + rect);
            }
            nativeSetRect(mHandle, rect.left, rect.top, rect.right, rect.bottom);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setRect] -> mHandle is 0L");
            }
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public int getMethod() {
        return mMethod;
    }

    static private native long nativeCreate(int method);

    static private native void nativeSetRect(long handle, int left, int top, int right, int bottom);

    static private native void nativeSetMaskWithTexture(long handle, long tex);
}
