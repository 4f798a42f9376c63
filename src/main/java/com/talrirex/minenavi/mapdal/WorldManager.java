/*
 * Wraps a native map-data library behind one process-wide instance. Each query method checks the
 * static init flag first and only then unpacks its Point or Rect arguments into plain ints and
 * calls the matching static native method. Before init, a query logs in debug builds and returns a
 * sentinel: -1, null, false, 0 or DataState.uninitialized. Callers get the instance through
 * getInstance, call init before any query and call cleanup when done. The nested classes hold
 * either records returned from native calls or int constants used as levels, states and
 * generations.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;

public class WorldManager {
    private static final String TAG = "[WorldManager]";
    /**
     * Static, so the initialized state belongs to the process rather than to the instance; every
     * query reads it before touching native code, and only init and cleanup change it.
     */
    private static boolean mInited = false;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private WorldManager() {
    }

    /**
     * Returns the holder's field, so the instance is not built until SingletonHolder is first
     * used.
     */
    public static WorldManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A second init without an intervening cleanup does not call nativeInit again; it only logs in
     * debug builds. The flag is set after nativeInit returns, so if nativeInit throws, the flag
     * stays false.
     */
    public void init() {
        if (!mInited) {
            nativeInit();
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[init] -> Has been initialized somewhere!");
        }
    }

    /**
     * Releases native state only while the flag is set; afterwards every query returns its
     * sentinel until init runs again.
     */
    public void cleanup() {
        if (mInited) {
            nativeCleanup();
            mInited = false;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cleanup] -> Uninitialize!");
        }
    }

    public boolean isInited() {
        return mInited;
    }

    /**
     * Returns -1 before init, which is the same value getCityId treats as the end of a parent
     * chain.
     */
    public int getRoot() {
        if (mInited) {
            int id = nativeGetRoot();
            // The DEBUG check wraps the whole log call, so the message string is concatenated only
            // in debug builds; the same pattern is used throughout.
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getRoot] -> id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getRoot] -> Uninitialize!");
            return -1;
        }
    }

    public int get0achinaNode() {
        if (mInited) {
            int id = nativeGet0achinaNode();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[get0achinaNode] -> id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[get0achinaNode] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * Delegates directly and returns the node id rather than a yes/no value, so the caller decides
     * what counts as present; before init this is -1.
     */
    public int has0achinaNode() {
        return get0achinaNode();
    }


    /**
     * Returns the DistrictInfo record produced by nativeGetPedObjArray for adminId, or null before
     * init.
     */
    public DistrictInfo getPedObjArray(int adminId) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getPedObjArray] -> id = " + adminId);
            return nativeGetPedObjArray(adminId);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getPedObjArray] -> Uninitialize!");
            return null;
        }
    }


    /**
     * position is read only after the init check, so before init even a null position yields -1.
     */
    public int getPedIdByPosition(Point position) {
        if (mInited) {
            int id = nativeGetPedIdByPosition(position.x, position.y);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getPedIdByPosition] -> point is " + position.toString() + ", id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getPedIdByPosition] -> Uninitialize!");
            return -1;
        }
    }


    /**
     * Result record with public, mutable fields. Its constructor is private and is not called from
     * the Java code here; instances reach callers only through nativeGetPedObjArray.
     */
    public static class DistrictInfo {
        public int[] ids;
        public int[] index;
        public String cityNames;

        private DistrictInfo(int[] ids, int[] index, String cityNames) {
            this.ids = ids;
            this.index = index;
            this.cityNames = cityNames;
        }

        @Override
        public String toString() {
            // Arrays.toString prints "null" for a null array, and string concatenation does the
            // same for a null cityNames, so this method does not throw when fields are missing.
            return "DistrictInfo" +
                    " [ids=" + Arrays.toString(ids) +
                    ", index=" + Arrays.toString(index) +
                    ", cityNames=" + cityNames + "]";
        }
    }


    /**
     * Bit flags combined with | and passed as the level argument; only the pedAdmin bit is tested
     * in Java, and the whole mask goes to native code otherwise.
     */
    public class DistrictLevel {
        /**
         * 0x00FF covers every bit defined below, including 0x0008, so passing all to
         * getRegionNameByPosition takes the pedAdmin branch.
         */
        public final static int all = 0x00FF;
        public final static int province = 0x0001;
        public final static int city = 0x0002;
        public final static int village = 0x0004;
        public final static int pedAdmin = 0x0008;
    }

    /**
     * level is a DistrictLevel mask. For example, city|village = 0x0006 has no 0x0008 bit, so it
     * goes to nativeGetRegionName with the whole mask. city|pedAdmin = 0x000A has that bit, so it
     * uses nativeGetPedAdminRegionName, which receives no level at all.
     */
    public String getRegionNameByPosition(Point point, int level) {
        if (mInited) {
            String regionName;
            // the pedAdmin bit selects the pedestrian admin region lookup
            if ((level & DistrictLevel.pedAdmin) == DistrictLevel.pedAdmin) {
                regionName = nativeGetPedAdminRegionName(point.x, point.y);
            } else {
                regionName = nativeGetRegionName(point.x, point.y, level);
            }
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getRegionNameByPosition] -> pos is " + point.toString() + ", level = " + level + ", name = " + regionName);
            return regionName;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getRegionName] -> Uninitialize!");
            return null;
        }
    }

    /**
     * Unlike getRegionNameByPosition, there is no pedAdmin branch here; level is passed to native
     * code unchanged, whatever bits it holds.
     */
    public String getCompleteRegionName(Point point, int level) {
        if (mInited) {
            String regionName = nativeGetCompleteRegionName(point.x, point.y, level);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getCompleteRegionName] -> pos is " + point.toString() + ", level = " + level + ", name = " + regionName);
            return regionName;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getCompleteRegionName] -> Uninitialize!");
            return null;
        }
    }

    /**
     * Returns the Rect produced by nativeGetWorldBound, or null before init; debug builds print it
     * with toShortString.
     */
    public Rect getWorldBound() {
        if (mInited) {
            Rect bound = nativeGetWorldBound();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getWorldBound] -> bound is " + bound.toShortString());
            return bound;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getWorldBound] -> Uninitialize!");
            return null;
        }
    }

    public int getIdByPosition(Point point) {
        if (mInited) {
            int id = nativeGetIdByPosition(point.x, point.y);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getIdByPosition] -> pos is " + point.toString() + " id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getIdByPosition] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * Maps an int admin code to an id through native code; -1 before init.
     */
    public int getIdByAdminCode(int adminCode) {
        if (mInited) {
            int id = nativeGetIdByAdminCode(adminCode);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getIdByAdminCode] -> adminCode = " + adminCode + ", id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getIdByAdminCode] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * The reverse direction of getIdByAdminCode as named; the id goes to native code unchanged and
     * -1 is returned before init.
     */
    public int getAdminCodeByWmrId(int wmrId) {
        if (mInited) {
            int id = nativeGetAdminCodeByWmrId(wmrId);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getAdminCodeByWmrId] -> id is " + wmrId + ", adminCode is " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getAdminCodeByWmrId] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * String form of the admin-code lookup; the string is handed to nativeGetWmrIdByAdminCodeStr
     * as is.
     */
    public int getIdByAdminCodeStr(String adminCode) {
        if (mInited) {
            int id = nativeGetWmrIdByAdminCodeStr(adminCode);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getIdByAdminCodeStr] -> adminCode = " + adminCode + ", id = " + id);
            return id;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getIdByAdminCodeStr] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * All four arguments, including resultCount, go to native code unchanged; the method returns
     * the native id array, or null before init.
     */
    public int[] queryByKeywordOrPY(int level, String keyword, int userGrid, int resultCount) {
        if (mInited) {
            int[] results = nativeQueryByKeywordOrPY(level, keyword, userGrid, resultCount);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[queryByKeywordOrPY] -> result size = " + results.length);
            return results;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getIdByKeywordOrPY] -> Uninitialize!");
            return null;
        }
    }

    /**
     * Walks up a parent chain starting at wmrId. It builds a WmrObject for each id and returns the
     * first one whose hasPed is true; otherwise it moves to getParentId. For example, if id 7 has
     * no hasPed and its parent 3 does, the result is 3. If the chain reaches -1 first, the result
     * is -1. An input of -1 skips the loop entirely.
     */
    public int getCityId(int wmrId) {
        if (mInited) {
            while (wmrId != -1) {
                WmrObject wmrObject = new WmrObject(wmrId);
                if (wmrObject.hasPed)
                    return wmrId;
                wmrId = wmrObject.getParentId();
            }
            return -1;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getCityId] -> Uninitialize!");
            return -1;
        }
    }

    /**
     * Values that getNaviDataGeneration returns; 0 means unknown and is also what that method
     * returns before init, so the two cases look the same to a caller.
     */
    public static class NaviDataGeneration {
        public final static int unknown = 0;
        public final static int dat = 1;
        public final static int db = 2;
        public final static int nkvd = 3;
    }

    public int getNaviDataGeneration() {
        if (mInited) {
            int state = nativeGetNaviDataGeneration();
            if (MineNaviConfig.DEBUG) Logger.i(1, TAG, "[getNaviDataGeneration] ->  " + state);
            return state;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getNaviDataGeneration] -> Uninitialize!");
            return 0;
        }
    }

    //------------------------------------natives-----------------------------------------------------------

    private static native void nativeInit();

    /**
     * Reached only through cleanup, which calls it only while the flag is set.
     */
    private static native void nativeCleanup();

    private static native int nativeGetRoot();

    private static native int nativeGet0achinaNode();

    /**
     * Returns a Java DistrictInfo object built on the native side, since the Java constructor is
     * private and unused here.
     */
    private static native DistrictInfo nativeGetPedObjArray(int adminId);

    private static native int nativeGetPedIdByPosition(int x, int y);

    private static native String nativeGetPedAdminRegionName(int x, int y);

    private static native String nativeGetRegionName(int x, int y, int level);

    private static native String nativeGetCompleteRegionName(int x, int y, int level);

    private static native Rect nativeGetWorldBound();

    private static native int nativeGetIdByPosition(int x, int y);

    private static native int nativeGetIdByAdminCode(int adminCode);

    private static native int nativeGetWmrIdByAdminCodeStr(String adminCode);

    private static native int nativeGetAdminCodeByWmrId(int adminId);

    private static native int nativeGetNaviDataGeneration();

    private static native int[] nativeQueryByKeywordOrPY(int level, String keyword, int userGrid, int resultCount);

    //-----------------------------------------------------------------------------------------------------

    //----------------------------------------Data
    public static class SingletonHolder {
        /**
         * The JVM initializes a class once, under its class-initialization lock, so this field is
         * assigned exactly once even with concurrent first calls to getInstance.
         */
        public static final WorldManager instance = new WorldManager();

        private SingletonHolder() {
        }
    }

    /**
     * Codes returned by getDataState. uninitialized (-1) is what getDataState returns itself
     * before init; other values are passed through from nativeGetDataState.
     */
    public class DataState {
        public static final int uninitialized = -1;
        public static final int ok = 0;
        public static final int invalidWmrObjId = 1;
        public static final int notExists = 2;
        public static final int invalid = 3;
        public static final int notAuthorized = 4;
        public static final int guidMissmatch = 5;
    }

    private static native boolean nativeDataExits(int wmrObjId);

    /**
     * false is returned both before init and when the native check reports no data, so a false
     * result alone does not show which case applied.
     */
    public boolean dataExist(int wmrObjId) {
        if (mInited) {
            boolean ret = nativeDataExits(wmrObjId);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[dataExist] -> id = " + wmrObjId + " exist = " + ret);
            return ret;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[dataExist] -> Uninitialize!");
            return false;
        }
    }

    private static native int nativeGetDataState(int wmrObjId);

    private static native String nativeGetDataFileWithoutExt(int wmrObjId);

    /**
     * Returns DataState.uninitialized before init instead of -1 by literal; the value is the same.
     */
    public int getDataState(int wmrObjId) {
        if (mInited) {
            int ret = nativeGetDataState(wmrObjId);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getDataState] -> id is " + wmrObjId + ", state is " + ret);
            return ret;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getDataState] -> Uninitialize!");
            return DataState.uninitialized;
        }
    }

    /**
     * Returns the native path string unchanged, or null before init.
     */
    public String getDataFileWithoutExt(int wmrObjId) {
        if (mInited) {
            String path = nativeGetDataFileWithoutExt(wmrObjId);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getDataFileWithoutExt] -> id = " + wmrObjId + ", filePath = " + path);
            return path;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getDataFileWithoutExt] -> Uninitialize!");
            return null;
        }
    }
    //-----------------------------------------------------------------------------------------------------

    //--------------Poi
    public static class PoiWmrObj {
        public int id;
        public Rect area;
        public int distance;

        /**
         * Builds the area Rect from four separate edge values in left, top, right, bottom order.
         */
        private PoiWmrObj(int id, int left, int top,
                          int right, int bottom, int distance) {
            this.id = id;
            this.area = new Rect(left, top, right, bottom);
            this.distance = distance;
        }

        @Override
        public String toString() {
            return "PoiWmrObj [id=" + id + ", area=" + area + ", distance=" + distance + "]";
        }
    }

    private static native PoiWmrObj[] nativeQueryPoiWmrObj(int x, int y, int radius, int wanted);

    /**
     * Only the center is unpacked into x and y; radius and wanted go to native code unchanged, and
     * the returned array is passed straight back to the caller.
     */
    public PoiWmrObj[] queryPoiWmrObj(Point center, int radius, int wanted) {
        if (mInited) {
            PoiWmrObj[] poiWmrObjs = nativeQueryPoiWmrObj(center.x, center.y, radius, wanted);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[queryPoiWmrObj] -> result size is " + poiWmrObjs.length);
            return poiWmrObjs;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[queryPoiWmrObj] -> Uninitialize!");
            return null;
        }
    }


    private static native int[] nativeQueryAvfObjects(int left, int top,
                                                      int right, int bottom, int objectTypeFilter);

    /**
     * Passes the Rect edges in left, top, right, bottom order along with objectTypeFilter; the
     * bound itself is not changed.
     */
    public int[] queryAvfObjectIds(Rect bound, int objectTypeFilter) {
        if (mInited) {
            int[] ids = nativeQueryAvfObjects(bound.left, bound.top, bound.right, bound.bottom, objectTypeFilter);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[queryAvfObjectIds] -> result size is " + ids.length);
            return ids;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[queryAvfObjectIds] -> Uninitialize!");
            return null;
        }
    }

    private static native int[] nativeQueryPoiObjects(int left, int top,
                                                      int right, int bottom, int objectTypeFilter);

    /**
     * Same shape as queryAvfObjectIds, but calls nativeQueryPoiObjects, so the two return ids from
     * different native queries for the same bound and filter.
     */
    public int[] queryPoiObjectIds(Rect bound, int objectTypeFilter) {
        if (mInited) {
            int[] ids = nativeQueryPoiObjects(bound.left, bound.top, bound.right, bound.bottom, objectTypeFilter);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[queryPoiObjectIds] -> result size is " + ids.length);
            return ids;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[queryPoiObjectIds] -> Uninitialize!");
            return null;
        }
    }

}
