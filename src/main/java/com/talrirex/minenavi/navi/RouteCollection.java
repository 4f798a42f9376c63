/*
 * Groups up to four RouteBase routes under one native collection handle. The public constructor
 * gathers each route's native handle and allocates a new collection, while the private constructor
 * wraps an existing handle and builds RouteBase wrappers for the first num of four base handles.
 * Collections made by the public constructor are tracked in a static list of weak references
 * guarded by that list's lock, so releaseAll can release each one still reachable, and release
 * removes a collection from the list and frees its handle once. In debug builds both constructors
 * register the collection with DataUpdateObjectsManager and release unregisters it.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Route Collection
 */
public class RouteCollection {

    private static final String TAG = "[RouteCollection]";
    private static final int MAX_ROUTE_NUMBER = 4;

    private static final ArrayList<WeakReference<RouteCollection>> mRouteCollections = new ArrayList<WeakReference<RouteCollection>>();

    /**
     * 已有多少条路线
     */
    public int num;
    /**
     * 多条规划路线
     */
    public RouteBase routes[];

    private long mHandle = 0;


    /**
     * 构造函数
     *
     * @param routes 路线
     */
    public RouteCollection(RouteBase[] routes) {
        // routes and each of its elements must be non-null; an empty array passes an empty handle
        // array to nativeAlloc and sets num to 0.
        long[] routeBaseHandles = new long[routes.length];
        for (int i = 0; i < routes.length; i++) {
            routeBaseHandles[i] = routes[i].getRouteBase();
        }
        mHandle = nativeAlloc(routeBaseHandles);
        synchronized (mRouteCollections) {
            mRouteCollections.add(new WeakReference<RouteCollection>(RouteCollection.this));
        }
        this.num = routes.length;
        this.routes = routes;

        if (MineNaviConfig.DEBUG) {
            DataUpdateObjectsManager.lockForReading(this, "[alloc] handle is " + mHandle);
        }
    }


    /**
     * 构造函数
     */
    private RouteCollection(long handle, long base0, long base1, long base2, long base3, int num) {
        if (MineNaviConfig.DEBUG) {
            DataUpdateObjectsManager.lockForReading(this, "handle is " + handle);
        }
        mHandle = handle;
        // Always sized to four, so routes.length is four while num gives the real count: with num
        // 2, routes[2] and routes[3] stay null. num must lie between 0 and 4 to stay within bases.
        long[] bases = new long[MAX_ROUTE_NUMBER];
        this.num = num;
        this.routes = new RouteBase[MAX_ROUTE_NUMBER];
        bases[0] = base0;
        bases[1] = base1;
        bases[2] = base2;
        bases[3] = base3;
        for (int i = 0; i < num; ++i) {
            this.routes[i] = new RouteBase(bases[i]);
        }
    }

    /**
     * 释放所有
     */
    public static void releaseAll() {
        ArrayList<WeakReference<RouteCollection>> snapshot;
        // A snapshot is taken under the lock and iterated outside it, because each release call
        // removes its own entry from mRouteCollections and would otherwise change the list being
        // iterated.
        synchronized (mRouteCollections) {
            snapshot = new ArrayList<WeakReference<RouteCollection>>(mRouteCollections);
        }
        for (WeakReference<RouteCollection> ref : snapshot) {
            RouteCollection collection = ref.get();
            if (collection != null) {
                collection.release();
            }
        }
        snapshot.clear();
        synchronized (mRouteCollections) {
            // Clearing afterwards also drops references whose collections were already
            // garbage-collected, which release could not match.
            mRouteCollections.clear();
        }
    }

    /**
     * 获取句柄
     *
     * @return handle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * 释放当前RouteCollection
     */
    public void release() {
        synchronized (mRouteCollections) {
            // 列表中保存的是弱引用，需按引用对象查找并移除
            Iterator<WeakReference<RouteCollection>> iterator = mRouteCollections.iterator();
            while (iterator.hasNext()) {
                // Matches by identity of the referent; references whose referent has been
                // collected return null and are left in the list.
                if (iterator.next().get() == RouteCollection.this) {
                    iterator.remove();
                }
            }
        }
        // The zero check means a repeated release only scans the list and does not unregister or
        // free the native handle a second time.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.d(TAG, "[release] handle is " + mHandle);
            }
            nativeRelease(mHandle);
            mHandle = 0;
        }
    }

    // Natives
    private static native long nativeAlloc(long[] base);

    private static native void nativeRelease(long handle);
}
