/*
 * Gives process-wide access to a POI type catalogue held in native code. A single instance,
 * created through the nested holder class, forwards every call to a static native method and keeps
 * no Java state of its own. init hands the native side a path and cleanup calls nativeCleanup, but
 * nothing in Java checks that init ran first or blocks calls after cleanup. Type ids can be walked
 * with getRoot, getFirstChild, getNextSibling and getParent, alongside lookups by name, type code
 * and id.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * <p>
 * PoiType 管理类， 单例对象。
 * </p>
 *
 *
 * @ClassName PoiTypeManager
 */
class PoiTypeManager {
    private static final String TAG = "[PoiTypeManager]";
    /**
     * 全部类型
     */
    protected static final int ALL_TYPES = 1;
    /**
     * SingletonHolder is initialized on the first call, and JVM class-initialization rules create
     * the instance once even when first calls race. The holder's field is public, so
     * SingletonHolder.instance reaches the same object without this method.
     */
    public static PoiTypeManager getInstance() {
         return SingletonHolder.instance;
    }

    /**
     * Unlike the other methods, this writes no debug log.
     */
    public void cleanup() {
        nativeCleanup();
    }

    /**
     * The input array goes to native code unchanged, and the result is whatever array the native
     * side returns. Java checks neither for null nor for whether excludeTypeCode is present in the
     * input.
     */
    public int[] excludeTypeCode(int[] currentTypeCodes, int excludeTypeCode) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[excludeTypeCode]");
        }
        return nativeExcludeTypeCode(currentTypeCodes, excludeTypeCode);
    }

    public int getFirstChild(int id) {
        // The native call runs before logging so the debug line can show both the argument and the
        // returned id. getNextSibling and getParent follow the same order.
        int childId = nativeGetFirstChild(id);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getFirstChild] -> id = " + id + ", childId = " + childId);
        }
        return childId;
    }

    /**
     * 得到 -> POIType name 的 id
     *
     * @param name
     * @return POIType id
     */
    public int getIndexByName(String name) {
        int id = nativeGetIndexByName(name);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getIndexByName] -> name = " + name + ", id = " + id);
        }
        return id;
    }

    public int getIndexByType(int type) {
        int id = nativeGetIndexByType(type);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getIndexByType] -> type = " + type + ", id = " + id);
        }
        return id;
    }

    public int getKeyQueryTypeRoot() {
        int rootId = nativeGetKeyQueryTypeRoot();
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getKeyQueryTypeRoot] -> " + rootId);
        }
        return rootId;
    }

    /**
     * startIndex and maxNum are forwarded without range checks, and native code decides the length
     * of the returned array.
     */
    public int[] getNaviInfoIds(int startIndex, int maxNum, boolean isShowTrivial) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getNaviInfoIds] -> index = " + startIndex + ", maxNum = " + maxNum
                    + ", includeTrivial = " + isShowTrivial);
        }
        return nativeGetNaviInfoIds(startIndex, maxNum, isShowTrivial);
    }

    public int getNextSibling(int id) {
        int nextSiblingId = nativeGetNextSibling(id);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getNextSibling] -> id = " + id + ", nextSiblingId = "
                    + nextSiblingId);
        }
        return nextSiblingId;
    }

    /**
     * 获取poiType by id。
     *
     * @param id id。
     * @return PoiType
     */
    public PoiType getObjectById(int id) {
        // Returns the PoiType built on the native side, since PoiType's constructor is private.
        // Logging happens before the call, so the debug line shows only the requested id.
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getObjectById] -> id = " + id);
        }
        return nativeGetObjectById(id);
    }

    public int getObjectNumber() {
        int size = nativeGetObjectNumber();
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getObjectNumber] -> " + size);
        }
        return size;
    }

    public int getParent(int id) {
        int parentId = nativeGetParent(id);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getParent] -> id = " + id + ", parentId = " + parentId);
        }
        return parentId;
    }

    public int getRoot() {
        int root = nativeGetRoot();
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getRoot] -> " + root);
        }
        return root;
    }

    public String getTypeName(int typeCode) {
        String typeName = nativeGetTypeName(typeCode);
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[getTypeName] -> typeCode = " + typeCode + ", typeName = "
                    + typeName);
        }
        return typeName;
    }

    /**
     * topicFullPath is handed to native code as is. This log uses the Logger overload without a
     * level argument.
     */
    public void init(String topicFullPath) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init]");
        }
        nativeInit(topicFullPath);
    }

    /**
     * The constructor is private so that SingletonHolder.instance is the only instance created in
     * Java.
     */
    private PoiTypeManager() {
    }

    /**
     * 内部
     */
    static public class SingletonHolder {
        public static final PoiTypeManager instance = new PoiTypeManager();

        private SingletonHolder() {
        }
    }

    /**
     * All native methods are static and receive no instance, so any catalogue state lives on the
     * native side and is shared by every caller.
     */
    private native static void nativeCleanup();

    private native static int[] nativeExcludeTypeCode(int[] currentTypeCodes, int excludeTypeCode);

    private native static int nativeGetFirstChild(int id);

    private native static int nativeGetIndexByName(String poiTypeNames);

    private native static int nativeGetIndexByType(int type);

    private native static int nativeGetKeyQueryTypeRoot();

    private native static int[] nativeGetNaviInfoIds(int startIndex, int maxNum,
                                                     boolean isShowTrivial);

    private native static int nativeGetNextSibling(int id);

    private native static PoiType nativeGetObjectById(int id);

    private native static int nativeGetObjectNumber();

    private native static int nativeGetParent(int id);

    private native static int nativeGetRoot();

    private native static String nativeGetTypeName(int typeCode);

    private native static void nativeInit(String topicFullPath);

}
