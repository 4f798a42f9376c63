/*
 * Fans out navigation progress and traffic-bar updates from the native layer to any number of
 * registered listeners. The constructor fetches the session's shared data holder and hands both it
 * and one inner listener to nativeCreate. The inner listener then relays each callback to a
 * snapshot of the registered listeners. The shared instance is built on the first getInstance
 * call, through the nested holder class.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;

class NaviProgressMonitor {
    private NaviDataHolder   mNaviDataHolder;
    private ArrayList<NaviProgressUpdatedListener> mOutListeners = new ArrayList<>();
    private NaviProgressUpdatedListener mInnerListener = new NaviProgressUpdatedListener() {
        @Override
        public void onDataUpdated(NaviProgressData data) {
            // Forwards the holder's naviProgressData, not the data argument, and onTiBarUpdated
            // does the same with tmcSections. Iterating a copy lets a listener add or remove
            // listeners during dispatch.
            for (NaviProgressUpdatedListener it : new ArrayList<>(mOutListeners)) {
                it.onDataUpdated(mNaviDataHolder.naviProgressData);
            }
        }

        @Override
        public void onTiBarUpdated(TmcSections tmcSections) {
            for (NaviProgressUpdatedListener it : new ArrayList<>(mOutListeners)) {
                it.onTiBarUpdated(mNaviDataHolder.tmcSections);
            }
        }
    };

    public NaviProgressMonitor() {
        mNaviDataHolder = NaviSession.getInstance().getNaviDataHolder();
        nativeCreate(mInnerListener, mNaviDataHolder);
    }

    public static NaviProgressMonitor getInstance() {
        return SingelTon.instance;
    }

    public void addListener(NaviProgressUpdatedListener listener) {
        mOutListeners.add(listener);
    }

    public void removeListener(NaviProgressUpdatedListener listener) {
        mOutListeners.remove(listener);
    }

    public void setTiBarLength(int length) {
        nativeSetTiBarLength(length);
    }

    private static native void nativeCreate(NaviProgressUpdatedListener innerListener, NaviDataHolder innerDataHolder);
    private static native void nativeSetTiBarLength(int length);

    public static class SingelTon {
        public static final NaviProgressMonitor instance = new NaviProgressMonitor();

        private SingelTon() {}
    }

    public interface NaviProgressUpdatedListener {
        void onDataUpdated(NaviProgressData data);
        void onTiBarUpdated(TmcSections tmcSections);
    }
}
