/*
 * Wraps a native pinyin input engine held as a long handle. The constructor creates the engine
 * from a data path, the three query methods forward text to native code while the handle is
 * nonzero, and finalize destroys the engine once and zeroes the handle.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 拼音输入法
 *
 */
class PinyinIme
{
    private static final String TAG = "[PinyinIme]";

    /**
     * Zero means no engine is held: either creation returned zero or the engine was destroyed.
     */
    private long mHandle = 0;

    /**
     * 
     * @param dataPath
     */
    public PinyinIme(String dataPath) {
        mHandle = nativeCreate(dataPath);
    }
    
    @Override
    public void finalize() throws Throwable {
        // Zeroing the handle after destruction makes a repeated call a no-op and turns later
        // queries into null results.
        if (mHandle != 0) {
            nativeDestroy(mHandle);
            mHandle = 0;
        }

        super.finalize();
    }

    public boolean[] getKeySuggestions(String pyText) {
        if (mHandle != 0) {
            return nativeGetKeySuggestions(mHandle, pyText);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getKeySuggestions] has been finalized!");
            return null;
        }
    }

    public String[] getPySuggestions(String pyText, int maxCounts) {
        // A maxCounts of zero or less also returns null, with the same log message as a destroyed
        // engine.
        if (mHandle != 0 && maxCounts > 0) {
            return nativeGetPySuggestions(mHandle, pyText, maxCounts);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getPySuggestions] has been finalized!");
            return null;
        }
    }

    /**
     * @param pyText
     * @return
     */
    public String lookupPyStr(String pyText) {
        // Returns null when no engine is held; otherwise the native result is returned unchanged.
        if (mHandle != 0) {
            return nativeLookupPyStr(mHandle, pyText);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[lookupPyStr] has been finalized!");
            return null;
        }
    }

    /**
     * 
     * @param dataPath
     * @return
     */
    private static native long nativeCreate(String dataPath);

    /**
     * 
     * @param handle
     */
    private static native void nativeDestroy(long handle);

    /**
     * 
     * @param handle
     * @param pyText
     * @return
     */
    private static native boolean[] nativeGetKeySuggestions(long handle, String pyText);

    /**
     * 
     * @param handle
     * @param pyText
     * @param maxCounts
     * @return
     */
    private static native String[] nativeGetPySuggestions(long handle, String pyText, int maxCounts);
    
    /**
     * 
     * @param handle
     * @param pyText
     * @return
     */
    private static native String nativeLookupPyStr(long handle, String pyText);
}
