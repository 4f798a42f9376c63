/*
 * Receives HAD navigation events from native code, relays them to registered listeners, and
 * answers area and probe queries. The constructor passes an inner callback to nativeAlloc. Native
 * calls that callback with an event code from HadNaviEvent and an untyped data object, and both
 * are forwarded unchanged to each Listener. Queries and settings reach native only while the
 * handle is non-zero, and finalize releases the handle once.
 */
package com.talrirex.minenavi.map;

import java.util.ArrayList;
import java.util.List;

class HadNaviNotifier {

    private long mHandle = 0;
    private List<Listener> mListeners = new ArrayList<>();
    /**
     * Built during field initialization, before the constructor hands it to nativeAlloc.
     */
    private InnerListener mInnerListener = new InnerListener() {

        @Override
        public void hadNaviEventReceived(int eventType, Object data) {
            for (Listener listener : mListeners) {
                listener.hadNaviEventReceived(eventType, data);
            }
        }
    };

    public static class HadNaviEvent{
        public static final int none = 0;
        public static final int naviStart = 1;            //导航开始
        public static final int naviEnd = 2;              //导航结束
        public static final int enterHadArea = 3;         // 进入HAD数据覆盖区域的事件
        public static final int leaveHadArea = 4;         // 离开HAD数据覆盖区域的事件
        public static final int progressUpdated = 5;      // 导航进度定位点事件
        public static final int newRouteTaken = 6;        // 算路完成事件
    }

    public interface InnerListener {
        void hadNaviEventReceived(int eventType, Object data);
    }

    public interface Listener {
        void hadNaviEventReceived(int eventType, Object data);
    }

    public HadNaviNotifier() {
        // mHandle is always 0 in a new object, so allocation always runs here.
        if (mHandle == 0) {
            mHandle = nativeAlloc(mInnerListener);
        }
    }

    public void addListener(Listener listener) {
        // The contains check, which uses equals, keeps each listener registered at most once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void enable(boolean enable) {
        if (mHandle != 0) {
            nativeEnable(mHandle, enable);
        }
    }

    public HadProbeResult getHadProbeResult() {
        long handle = 0;
        // A new HadProbeResult is always returned. Without a handle it wraps 0, and its
        // getHadTrips then returns null.
        if (mHandle != 0) {
            handle = nativeGetHadProbeResult(mHandle);
        }
        HadProbeResult probeResult = new HadProbeResult();
        probeResult.setHandle(handle);
        return probeResult;
    }

    public boolean locatedInHadArea() {
        if (mHandle != 0) {
            return nativeLocatedInHadArea(mHandle);
        }
        return false;
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void setUseOnlineRouteResult(boolean online) {
        if (mHandle != 0) {
            // Forwards the online-route flag only while a handle exists; otherwise the call is
            // ignored.
            nativeSetUseOnlineRouteResult(mHandle, online);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (mHandle != 0) {
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
    }

    private static native long    nativeAlloc(InnerListener listener);
    private static native void    nativeRelease(long handle);
    private static native void    nativeSetUseOnlineRouteResult(long handle, boolean online);
    private static native boolean nativeLocatedInHadArea(long handle);
    private static native void    nativeEnable(long handle, boolean enable);
    private static native long    nativeGetHadProbeResult(long handle);

}
