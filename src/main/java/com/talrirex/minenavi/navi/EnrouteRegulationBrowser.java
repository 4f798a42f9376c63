/*
 * Wraps a native object, built from a RouteBase, that exposes per-city regulations, notices and
 * restricted ranges along a route by count and index. Its only state is mHandle: the constructor
 * fills it, every accessor checks it before calling native code, and release sets it back to 0.
 * Once released, counts return 0 and lookups return null without reaching native code, with a
 * warning logged only in debug builds. Callers should call release when done, and finalize calls
 * it as a fallback.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.Range;

import java.util.Arrays;

public class EnrouteRegulationBrowser {
    private static final String TAG = "[EnrouteRegulationBrowser]";
    /**
     * Native pointer held as a long; 0 means there is no native object, either because release ran
     * or because nativeCreate returned 0.
     */
    private long mHandle = 0;

    /**
     * Only the RouteBase's native value is passed on, and this object keeps no Java reference to
     * routeBase.
     */
    public EnrouteRegulationBrowser(RouteBase routeBase) {
        mHandle = nativeCreate(routeBase.getRouteBase());
    }

    private int getCityAdminCodeAtIndex(int index) {
        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getCityAdminCodeAtIndex] -> Native Object is NULL!");
            }
            return 0;
        }

        return nativeGetCityAdminCodeAtIndex(mHandle, index);
    }

    /**
     * Runs release when the object is collected, so a browser its caller never released still
     * frees its native object; exceptions from release are printed and do not stop super.finalize
     * in the finally block.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public int getCityCount() {
        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getCityCount] -> Native Object is NULL!");
            }
            return 0;
        }

        return nativeGetCityCount(mHandle);
    }

    public String getCityNameAtIndex(int index) {
        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getCityNameAtIndex] -> Native Object is NULL!");
            }
            return null;
        }

        return nativeGetCityNameAtIndex(mHandle, index);
    }

    /**
     * The native call returns a long that is wrapped in a new CityRegulationBrowser on each call,
     * so two calls with the same index give two distinct wrapper objects.
     */
    public CityRegulationBrowser getCityRegulationAtIndex(int index) {
        if(mHandle != 0) {
            return new CityRegulationBrowser(nativeGetCityRegulationAtIndex(mHandle, index));
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getCityRegulationAtIndex] -> Native Object is NULL!");
        }
        return null;
    }

    public EnrouteRegulationNotice getNoticeAtIndex(int index) {
        if(mHandle != 0) {
            return nativeNoticeAtIndex(mHandle, index);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[EnrouteRegulationNotice] -> Native Object is NULL!");
        }
        return null;
    }

    public int getNoticeCount() {
        if(mHandle != 0) {
            return nativeGetNoticeCount(mHandle);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getNoticeCount] -> Native Object is NULL!");
        }
        return 0;

    }

    public Range getRestrictedRangeAtIndex(int index) {
        if(mHandle != 0) {
            return nativeGetRestrictedRangeAtIndex(mHandle, index);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getRestrictedRangeAtIndex] -> Native Object is NULL!");
        }
        return null;
    }

    public int getRestrictedRangeCount() {
        if(mHandle != 0) {
            return nativeGetRestrictedRangeCount(mHandle);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getRestrictedRangeCount] -> Native Object is NULL!");
        }

        return 0;
    }


    public void release() {
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[release]");
            }

            // The handle is copied and zeroed before the native release, so a second release or
            // the later finalize finds 0 and only logs a warning instead of freeing the same
            // native object twice.
            long id = mHandle;
            mHandle = 0;
            nativeRelease(id);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Value object returned by nativeNoticeAtIndex; its toString prints the shapes array element
     * by element through Arrays.toString.
     */
    public static class EnrouteRegulationNotice {
        public boolean hasUnavoidableTerms;
        public String title;
        public String subtitle;
        public RestrictionShape[] shapes;

        public EnrouteRegulationNotice(boolean hasUnavoidableTerms, String title, String subtitle, RestrictionShape[] shapes) {
            this.hasUnavoidableTerms = hasUnavoidableTerms;
            this.title = title;
            this.subtitle = subtitle;
            this.shapes = shapes;
        }

        @Override
        public String toString() {
            return "EnrouteRegulationNotice{" +
                    "hasUnavoidableTerms=" + hasUnavoidableTerms +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", shapes=" + Arrays.toString(shapes) +
                    '}';
        }
    }

    private static native long nativeCreate(long routeBase);
    private static native int nativeGetCityAdminCodeAtIndex(long handle, int index);
    private static native int nativeGetCityCount(long handle);
    private static native String nativeGetCityNameAtIndex(long handle, int index);
    private static native long nativeGetCityRegulationAtIndex(long handle, int index);
    private static native EnrouteRegulationNotice nativeNoticeAtIndex(long handle, int index);
    private static native int nativeGetNoticeCount(long handle);
    private static native Range nativeGetRestrictedRangeAtIndex(long handle, int index);
    private static native int nativeGetRestrictedRangeCount(long handle);
    private static native void nativeRelease(long nativeInstance);
}
