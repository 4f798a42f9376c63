package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 基础POI（名称，地址，坐标，类型）
 */
@SuppressWarnings("all")
public class BasePoiItem extends BaseItem {
    private static final String TAG = "[BasePoiItem]";
    /**
     * Value of poiStableId meaning no stable id is known; it is also the field's default.
     */
    public static final int INVALID_POI_STABLE_ID = 0;

    // native句柄
    protected long mHandle = 0;

    public int[] typeId = null;                     // 类型ID
    public int[] brandId = null;                    // 品牌ID

    public String name = null;                      // 名称
    public String address = null;                   // 地址
    public Point position = null;                   // 坐标
    public Point entryPoint = null;                 // 导航点
    public String phoneNum = null;                  // 电话
    public int distance = 0;

    public String typeName = null;                  // 类型名称
    public String[] footnotes = null;               // POI额外描述
    public String province = null;                  // 省
    public String city = null;                      // 市
    public String district = null;                  // 区
    public String pureAddress = null;               // 纯地址
    public String shortNameAsSubPoi = null;
    public String busLines = null;                  // 公交线路
    public String metroLines = null;

    public Object userData = null;

    public PoiItemBorder[] poiItemBorders = null;
    public PoiItemRoadLine[] poiItemRoadLines = null;
    public BasePoiItem[] subPoiItems = null;
    public int detourDistance;
    public int detourTime;
    public int distanceIncrease;
    public int timeIncrease;
    public int enrouteDistanceToCar;
    public long landmarkId = 0;// 地标id
    public long poiStableId = INVALID_POI_STABLE_ID;

    /**
     * Appends to brandId and mirrors the value into the native object. Without a handle neither
     * side changes, so the Java array never gets ahead of native. Example: {3, 7} plus 9 gives {3,
     * 7, 9}.
     */
    public void addBrandId(int value) {
        if (mHandle != 0)
        {
            if (brandId != null)
            {
                int[] newArray = new int[brandId.length + 1];
                System.arraycopy(brandId, 0, newArray, 0, brandId.length);
                newArray[brandId.length] = value;
                brandId = newArray;
            }
            else
            {
                brandId = new int[1];
                brandId[0] = value;
            }
            nativeAddBrandId(mHandle, value);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[nativeAddBrandId] handle is NULL!");
        }
    }

    /**
     * Same copy-and-append rule as addBrandId, applied to typeId.
     */
    public void addTypeId(int value) {
        if (mHandle != 0)
        {
            if (typeId != null)
            {
                int[] newArray = new int[typeId.length + 1];
                System.arraycopy(typeId, 0, newArray, 0, typeId.length);
                newArray[typeId.length] = value;
                typeId = newArray;
            }
            else
            {
                typeId = new int[1];
                typeId[0] = value;
            }
            nativeAddTypeId(mHandle, value);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[addTypeId] handle is NULL!");
        }
    }

    /**
     * Links the child's native object under this one; type is a ChildPoiType value. childPoiItem
     * must be non-null, and subPoiItems on the Java side is not changed here.
     */
    public void appendChildPoi(int type, BasePoiItem childPoiItem) {
        if (mHandle != 0)
        {
            nativeAppendChildPoi(mHandle, type, childPoiItem.getHandle());
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.i(TAG, "[appendChildPoi] Handle is NULL");
        }
    }

    /**
     * 由城市、区和纯地址组成的简略地址
     */
    public String getSimpleDisplayAddress() {
        // Empty district or pureAddress parts are skipped, so no double dash appears. Example:
        // city "A", district "", pureAddress "B" gives "A-B".
        String result = city;
        if (!TextUtils.isEmpty(district)) {
            result = result + "-" + district;
        }
        if (!TextUtils.isEmpty(pureAddress)) {
            result = result + "-" + pureAddress;
        }
        return result;
    }

    /**
     * mHandle stays 0, so every handle-dependent setter and accessor does nothing until a handle
     * exists.
     */
    public BasePoiItem() {
    }

    /**
     * create a new POI info including type id, brand id, name, location and the created handle
     *
     * @param typeId   POI type id
     * @param brandId  POI brand id
     * @param name     POI item name
     * @param point    position of POI
     * @param navPoint navigation position of POI
     */
    public BasePoiItem(int typeId, int brandId, String name, Point point, Point navPoint) {
        // Unlike the name-only constructor, which passes type 0 and brand -1 to native, this one
        // uses type 1 and the given ids.
        this.type = 1;
        this.brandId = new int[1];
        this.typeId = new int[1];
        this.brandId[0] = brandId;
        this.typeId[0] = typeId;
        this.name = name;
        // Points are copied so later changes to the caller's objects do not move this item; point
        // and navPoint must be non-null.
        this.position = new Point(point);
        this.entryPoint = new Point(navPoint);
        this.mHandle = nativeCreate(this.type, typeId, brandId, name, point.x, point.y, navPoint.x,
                navPoint.y);
    }

    /**
     * create a new POI info including name,location and eventually created handle
     *
     * @param name     POI item name, not null
     * @param position position of POI
     * @param navPoint navigation position of POI
     */
    public BasePoiItem(String name, Point position, Point navPoint) {
        // Delegates with native creation enabled.
        this(name, position, navPoint, false);
    }

    /**
     * create new POI info including name,location,
     *
     * @param name     POI item name, not null
     * @param position position of POI
     * @param navPoint navigation position of POI
     * @param skipNativeInit if true, donot call native methods
     */
    public BasePoiItem(String name, Point position, Point navPoint, boolean skipNativeInit) {
        this.name = name;
        this.position = new Point(position);
        this.entryPoint = new Point(navPoint);
        // With skipNativeInit the item is Java-only: mHandle stays 0, setters that need a handle
        // are ignored, and toJson returns null. typeId and brandId stay null.
        if (!skipNativeInit) {
            this.mHandle = nativeCreate(0, 0, -1, name, position.x, position.y, navPoint.x, navPoint.y);
        }
    }

    /**
     * create a POI item with given Json text.
     *
     * @param jsonString a Json text to create a new POI item.
     */
    public BasePoiItem(String jsonString) {
        // This object is passed along with the JSON text; type is assigned after the call, so it
        // ends up 1 whatever the call did.
        this.mHandle = nativeAllocWithJson(this, jsonString);
        this.type = 1;
    }

    /**
     * Wraps an existing native handle; release() or finalization will free it through
     * nativeRelease.
     */
    public BasePoiItem(long handle) {
        this.mHandle = handle;
    }

    /**
     * Retrieve the handle of a BasePoiItem instance.
     *
     * @return the native handle of a BasePoiItem
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Explicit call to release this object immediately, and the referenced native object. The
     * underlying native object can be automatically released by GC, it's recommend to call
     * {@code release()} explicitly
     */
    public void release() {
        // The handle is cleared under the lock before nativeRelease, so a second release() passes
        // 0 instead of the old handle.
        synchronized (this) {
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
    }

    /**
     * Set POI info to current object, replacing old POI info.
     */
    public void set(int type, int[] brandId, int[] typeId, String name, String address,
                    String phoneNum, String typeName, int distance,
                    int x, int y, int x1, int y1,
                    BasePoiItem[] subPoiItems, String shortNameAsSubPoi, PoiItemBorder[] poiItemBorders,
                    int detourDistance, int detourTime, int distanceIncrease, int timeIncrease, int enrouteDistanceToCar, PoiItemRoadLine[] poiItemRoadLines, long landmarkId, long poiStableId, String[] footnotes, String province,
                    String city, String district, String pureAddress, String busLines, String metroLines) {
        // Only Java fields are overwritten; the native object is not touched, and arrays are
        // stored by reference, not copied.
        this.type = type;
        this.brandId = brandId;
        this.typeId = typeId;
        this.name = name;
        this.address = address;
        this.phoneNum = phoneNum;
        this.typeName = typeName;
        this.distance = distance;
        // (x, y) becomes position and (x1, y1) the entry point.
        this.position = new Point(x,y);
        this.entryPoint = new Point(x1,y1);
        this.subPoiItems = subPoiItems;
        this.shortNameAsSubPoi = shortNameAsSubPoi;
        this.poiItemBorders = poiItemBorders;
        this.detourDistance = detourDistance;
        this.detourTime = detourTime;
        this.distanceIncrease = distanceIncrease;
        this.timeIncrease = timeIncrease;
        this.enrouteDistanceToCar = enrouteDistanceToCar;
        this.poiItemRoadLines = poiItemRoadLines;
        this.landmarkId = landmarkId;
        this.poiStableId = poiStableId;
        this.footnotes = footnotes;
        this.province = province;
        this.city = city;
        this.district = district;
        this.pureAddress = pureAddress;
        this.busLines = busLines;
        this.metroLines = metroLines;
    }

    /**
     * Modify the address
     *
     * @param address - the address
     */
    public void setAddress(String address) {
        // The Java field changes only when a native handle exists, keeping both copies equal;
        // without one the call is ignored.
        if (mHandle != 0) {
            this.address = address;
            nativeSetAddress(mHandle, address);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setAddress] handle is NULL!");
        }
    }

    /**
     * Set name of POI
     *
     * @param name POI name
     */
    public void setName(String name) {
        // Same rule as setAddress: ignored without a native handle.
        if (mHandle != 0) {
            this.name = name;
            nativeSetName(mHandle, name);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setName] handle is NULL!");
        }
    }

    /**
     * Set type name of POI
     *
     * @param typeName POI typeName
     */
    public void setTypeName(String typeName) {
        // Same rule as setAddress: ignored without a native handle.
        if (mHandle != 0) {
            this.typeName = typeName;
            nativeSetTypeName(mHandle, typeName);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setTypeName] handle is NULL!");
        }
    }

    /**
     * Modify entry point of POI
     *
     * @param point the entry point
     */
    public void setEntryPoint(Point point) {
        if (mHandle != 0) {
            // A copy is stored so the caller can reuse its Point; point must be non-null.
            this.entryPoint = new Point(point);
            nativeSetEntryPoint(mHandle, point.x, point.y);
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setEntryPoint] handle is NULL!");
        }
    }

    /**
     * Return the POI in Json text
     *
     * @return null if handle is invalid
     */
    public String toJson() {
        // The JSON comes from the native object; an item without a handle yields null.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[toJson]");
            }
            return nativeToJson(mHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(1, TAG, "[toJson] Handle is NULL");
        }
        return null;
    }

    /** ====== native =====*/

    /**
     * create a new POI item and returns its native handle
     */
    private static native long nativeCreate(int type, int typeId, int brandId, String name,
                                            int x, int y, int nx, int ny);

    /**
     * create a POI item with json text
     *
     * @param thiz       the POI obj
     * @param jsonString a string text
     * @return handle of created native object
     */
    private static native long nativeAllocWithJson(BasePoiItem thiz, String jsonString);

    /**
     * Set name of POI
     *
     * @param handle
     * @param name
     */
    private static native void nativeSetName(long handle, String name);

    private static native void nativeSetTypeName(long thiz, String typeName);

    private static native void nativeSetEntryPoint(long handle, int i, int i2);

    private static native void nativeSetAddress(long handle, String address);

    /**
     * release a POI item
     *
     * @param number handle value
     */
    private static native void nativeRelease(long number);

    /**
     * return string in Json pattern
     *
     * @param thiz
     * @return null if handle is invalid
     */
    private static native String nativeToJson(long thiz);

    private static native void nativeSetIntValue(long handle, String key, int value);

    private static native void nativeSetStringValue(long handle, String key, String value);

    private static native int nativeGetIntValue(long handle, String key);

    private static native String nativeGetStringValue(long handle, String key);

    private static native void nativeAddBrandId(long thiz, int value);

    private static native void nativeAddTypeId(long thiz, int value);

    private static native void nativeAppendChildPoi(long thiz, int type, long childPoiHandle);

    /** ====== data =====*/
    public class ChildPoiType {
        /* invalid type */
        public static final int none = 0;

        /* exit entrance */
        public static final int exitEntrance = 1;

        /* parking entrance */
        public static final int parking = 2;

        /* type max */
        public static final int max = 3;
    }

    public static class PoiItemBorder {
        public PoiItemBorder(Point[] borderPoints) {
            this.borderPoints = borderPoints;
        }

        public Point[] borderPoints;

        @Override
        public String toString() {
            return "PoiItemBorder{" +
                    "borderPoints=" + Arrays.toString(borderPoints) +
                    '}';
        }
    }

    public static class PoiItemRoadLine {
        public PoiItemRoadLine(Point[] points) {
            this.points = points;
        }

        public Point[] points;

        @Override
        public String toString() {
            return "PoiItemRoadLines{" +
                    "points=" + Arrays.toString(points) +
                    '}';
        }
    }

    /**
     * Keys given to the int and string value accessors are namespaced before reaching native; e.g.
     * key "tag" is stored as "android_tag".
     */
    private static final String KEY_PREFIX = "android_";

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Frees the native object if release() was never called; release() zeroes mHandle, so a
        // handle is released here at most once.
        if (mHandle != 0) {
            release();
        }
    }

    public void setIntValue(String key, int value) {
        if (mHandle != 0) {
            nativeSetIntValue(mHandle, KEY_PREFIX + key, value);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[setIntValue] Handle is NULL");
        }
    }

    public void setStringValue(String key, String value) {
        if (mHandle != 0) {
            nativeSetStringValue(mHandle, KEY_PREFIX + key, value);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[setStringValue] Handle is NULL");
        }
    }

    /**
     * Without a handle this returns 0, which cannot be told apart from a stored 0.
     */
    public int getIntValue(String key) {
        if (mHandle != 0) {
            return nativeGetIntValue(mHandle, KEY_PREFIX + key);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[getIntValue] Handle is NULL");
        }
        return 0;
    }

    /**
     * Returns null when there is no handle.
     */
    public String getStringValue(String key) {
        if (mHandle != 0) {
            return nativeGetStringValue(mHandle, KEY_PREFIX + key);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[getStringValue] Handle is NULL");
        }
        return null;
    }

    /**
     * position and entryPoint must be non-null; ids and the stored handle are not carried over.
     */
    public PoiFavorite toPoiFavorite() {
        return new PoiFavorite(0, position.x, position.y, entryPoint.x, entryPoint.y, 0, 0, this.name, this.address, this.phoneNum, null, this.typeName);
    }

    @Override
    public String toString() {
        return "PoiItem{" +
                "mHandle=" + mHandle +
                ", typeId=" + Arrays.toString(typeId) +
                ", brandId=" + Arrays.toString(brandId) +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", position=" + position +
                ", entryPoint=" + entryPoint +
                ", phoneNum='" + phoneNum + '\'' +
                ", distance=" + distance +
                ", typeName='" + typeName + '\'' +
                ", subPoiItems=" + Arrays.toString(subPoiItems) +
                ", shortNameAsSubPoi='" + shortNameAsSubPoi + '\'' +
                ", poiItemBorders=" + Arrays.toString(poiItemBorders) +
                ", detourDistance=" + detourDistance +
                ", detourTime=" + detourTime +
                ", distanceIncrease=" + distanceIncrease +
                ", timeIncrease=" + timeIncrease +
                ", enrouteDistanceToCar=" + enrouteDistanceToCar +
                ", poiItemRoadLines=" + Arrays.toString(poiItemRoadLines) +
                ", landmarkId=" + landmarkId +
                ", poiStableId=" + poiStableId +
                ", footnotes=" + Arrays.toString(footnotes) +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                ", pureAddress=" + pureAddress +
                ", busLines=" + busLines +
                ", metroLines=" + metroLines +
                '}';
    }

    // 只比较名称和坐标
    public boolean weakEquals(BasePoiItem param) {
        // name and position of this item must be non-null; param's fields may be null.
        return param != null &&
                name.equals(param.name) &&
                position.equals(param.position);
    }
}
