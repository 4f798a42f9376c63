/*
 * Wraps a native request handle so that Java code can read a request's URL, method, body and
 * headers and set headers by name. Each accessor first checks that the handle is nonzero. With a
 * handle, it calls the matching native function. With handle 0, it logs in debug builds and
 * returns null, 0 or nothing. Once setInvalid zeroes the handle, every call takes that fallback
 * path.
 */
package com.talrirex.minenavi.mapdal;

public class HttpRequest {
    private static final String TAG = "[HttpRequest]";
    /**
     * Opaque native value supplied by the constructor. A value of 0 means no request, and every
     * method then skips native code.
     */
    private long mHandle = 0;

    private native static String nativeGetUrl(long mHandle);

    private native static String nativeGetMethod(long mHandle);

    private native static byte[] nativeGetPostData(long mHandle);

    private native static int nativeGetHeaderCount(long mHandle);

    private native static String nativeGetHeaderNameAtIndex(long mHandle, int id);

    private native static String nativeGetHeaderValueAtIndex(long mHandle, int id);

    private native static String nativeGetHeaderWithName(long mHandle, String name);

    private native static void nativeSetHeaderWithName(long mHandle, String name, String value);

    /**
     * Integer codes for why a request failed, where none (0) means no failure.
     */
    public static class FailReason {
        public final static int none = 0;
        public final static int generalError = 1;
        public final static int connectError = 2;
        public final static int sendRequestError = 3;
        public final static int networkUnavailableError = 4;
        public final static int responseError = 5;
        public final static int dataReadError = 6;
        public final static int dataWriteError = 7;
        public final static int contentError = 8;
        public final static int httpStatusError = 9;
        public final static int requestTimeout = 10;
        public final static int requestUnauthorized = 11;
    }

    /**
     * Any value is accepted, including 0, which makes the object inert from the start.
     */
    public HttpRequest(long handle) {
        mHandle = handle;

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] HttpRequest constructor");
        }
    }

    /**
     * After this, every accessor returns its fallback value instead of reaching the native handle.
     */
    private void setInvalid() {
        mHandle = 0;
    }

    public String getUrl() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[nativeGetUrl]");
            }
            return nativeGetUrl(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[nativeGetUrl] Handle is null");
            }

            return null;
        }
    }

    /**
     * id appears only in the debug log, and the method is read from the handle alone.
     */
    public String getMethod(int id) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[getMethod] index is" + id);

            }
            return nativeGetMethod(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[getMethod] Handle is null");

            }

            return null;
        }
    }

    public byte[] getPostData() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getPostData]");
            }
            return nativeGetPostData(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPostData] Handle is null");
            }

            return null;
        }
    }

    /**
     * Returns 0 when there is no handle, so a loop from 0 to this count runs no iterations.
     */
    public int getHeaderCount() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[getHeaderCount]");

            }
            return nativeGetHeaderCount(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[getHeaderCount] Handle is null");

            }

            return 0;
        }
    }

    /**
     * index is passed unchecked. Pair it with getHeaderValueAtIndex using the same index, from 0
     * to getHeaderCount() - 1.
     */
    public String getHeaderNameAtIndex(int index) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[getHeaderNameAtIndex] index is " + index);

            }
            return nativeGetHeaderNameAtIndex(mHandle, index);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[getHeaderNameAtIndex] Handle is null");

            }

            return null;
        }
    }

    public String getHeaderValueAtIndex(int index) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[getHeaderValueAtIndex] index is " + index);

            }
            return nativeGetHeaderValueAtIndex(mHandle, index);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[getHeaderValueAtIndex] Handle is null");

            }

            return null;
        }
    }

    /**
     * The name is passed through unchecked, so its matching rules are those of the native side.
     */
    public String getHeaderWithName(String name) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[getHeaderWithName] name is " + name);

            }
            return nativeGetHeaderWithName(mHandle, name);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[getHeaderWithName] Handle is null");

            }

            return null;
        }
    }

    /**
     * Does nothing when the handle is 0, apart from a debug log.
     */
    public void setHeaderWithName(String name, String value) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[setHeaderWithName] name is " + name + ", value is " + value);

            }
            nativeSetHeaderWithName(mHandle, name, value);
        } else {
            if (MineNaviConfig.DEBUG) {

                Logger.e(TAG, "[setHeaderWithName] Handle is null");

            }
        }
    }
}
