/*
 * Wraps a route that lives in native code behind a long handle, and exposes its length, timing,
 * segments, traffic, toll, restriction and driver-assistance data through static JNI calls. Every
 * accessor reads the single handle field. While that field is non-zero, the accessor forwards to a
 * native method with the handle as its first argument. Once it is zero, each accessor returns its
 * own fallback (null, 0, false or a named constant) and logs a warning in debug builds. The
 * constructor takes one native reference and records the wrapper in a static weak-reference
 * registry. release(), finalize() and releaseAll() hand that reference back, so results are only
 * meaningful between construction with a non-zero handle and the first release.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RouteBase {
    private static final String TAG       = "[RouteBase]";
    /**
     * Native handle. Zero means no native object is attached, either because the constructor
     * received 0 or because release() has already run. Every method tests it before any native
     * call.
     */
    private long                mRouteBase;
    public static final int     NO_USE_CURRENT_DISTANCE = Integer.MAX_VALUE;

    /**
     * Static lock shared by the constructor and releaseAll, so a wrapper cannot be registered
     * while the registry is being drained and cleared. release() does not take this lock.
     */
    private static Object mSynObject = new Object();

    /**
     * Holds one entry for each wrapper built with a non-zero handle. Weak references let
     * unreachable wrappers be collected and finalized without this list keeping them alive.
     * Entries are never removed one at a time; releaseAll clears them all at once. Until then the
     * list can hold cleared references and references to wrappers that were already released.
     */
    private static ArrayList<WeakReference<RouteBase>> mNeedReleasedRouteBases = new ArrayList<>();


    /**
     * Every native entry point is static and receives the handle explicitly, so mRouteBase is the
     * only per-instance state. The Java wrappers below must never pass the handle while it is
     * zero.
     */
    private native static void nativeSetDirectionsFlag(long routeBase, int direction);

    private native static Rect nativeGetBoundingBox(long route);

    private native static long nativeGetDSegmentIdByIndex(long routeBase, int index);

    private native static int nativeGetEstimatedTime(long route);

    private native static Point nativeGetFirstShapePoint(long route);

    private native static Point nativeGetLastShapePoint(long route);

    private native static int nativeGetLength(long route);

    /**
     * The int called mode here receives the tolerance distance that testPoint passes through.
     */
    private native static boolean nativeTestPoint(long route, int x, int y, int mode);

    private native static boolean nativeHasHighway(long route);

    private native static boolean nativeHasSailingRoute(long route);

    private native static int nativeGetStartDirection(long routeBase);

    private native static int nativeGetSegmentNumber(long routeBase);

    private native static int nativeGetSegmentStartDistance(long routeBase, int segmentIndex);

    private native static int nativeGetSegmentEndDistance(long routeBase, int segmentIndex);

    private native static int nativeGetSegmentLength(long routeBase, int segmentIndex);

    private native static int nativeGetSegmentPriority(long routeBase, int segmentIndex);

    private native static Point nativeGetSegmentFirstPoint(long routeBase, int segmentIndex);

    private native static Point nativeGetSegmentLastPoint(long routeBase, int segmentIndex);

    private native static Point[] nativeGetSegmentFinePoints(long routeBase, int segmentIndex);

    private native static SegmentAttributes nativeGetSegmentAttributes(long routeBase, int segmentIndex);

    private native static int nativeGetSegmentTmc(long routeBase, int segmentIndex);

    private native static int nativeGetTrafficLightNumber(long routeBase);

    private native static Rect nativeGetSegmentBox(long routeBase, int segmentIndex);

    private native static boolean nativeHasToll(long routeBase);

    private native static int nativeGetTollCharge(long routeBase);

    private native static int nativeGetTraitNumber(long routeBase);

    private native static String nativeGetRouteTrait(long routeBase, int traitIndex);

    private native static NdsPoint nativeGetPositionOnRouteAtDistance(long routeBase, int distance);

    private native static Point nativeGetWayPointPositionWithIndex(long routeBase, int wayPointIndex);

    private native static long[] nativeGetVendorIds(long routeBase);

    private native static long nativeGetVendorId(long routeBase, int segmentIndex);

    private native static Point[] nativeGetRestrictionSegmentPoint(long routeBase, int index);

    private native static int[] nativeGetRestrictionSegmentIndex(long routeBase, int index);

    private native static boolean nativeHasBrokenRestrictions(long routeBase);

    private native static int nativeGetType(long routeBase);

    private native static boolean nativeIsObviouslyWorseThanCommonDays(long routeBase);

    private native static boolean nativeIsSupportPastEta(long routeBase);

    private native static boolean nativeIsTmcColorsEnabled(long routeBase);

    private native static void nativeEnableTmcColors(long routeBase, boolean enable);

    private native static DateTime nativeGetTmcTime(long route);

    private native static byte[] nativeGetTmcStates(long route);

    private native static String nativeGetDescription(long route);

    /**
     * Paired with nativeRelease. The constructor adds one native reference per wrapper and
     * release() drops it, so each wrapper holds one reference for as long as its handle is
     * non-zero.
     */
    private native static void nativeAddRef(long route);

    private native static boolean nativeAreaAvoidanceSucceeded(long route);

    private native static String[] nativeGetAvoidFailedRoadNames(long route);

    /**
     * Called only from release(), which clears the handle right afterwards, so one wrapper never
     * passes the same handle to this twice.
     */
    private native static void nativeRelease(long route);

    private native static RoutePlan nativeGetPlan(long route);

    private native static void nativeSetTmcStyle(long route, int style);

    private native static int nativeGetTmcStyle(long route);

    private native static int nativeGetLengthByTmcState(long route, int state);

    private native static byte[] nativeToJson(long route);

    private native static int nativeGetHadTripCount(long route);

    private native static boolean nativeDepartOnHolidays(long route);

    private native static int nativeEndPedestrianSegmentCount(long route);

    private native static boolean nativeUsePredictedTi(long route);

    private native static boolean nativeAvoidSegmentsByDescription(long route, int description);

    private native static int nativeGetSegmentIndexByDistance(long routeBase,int distance);

    /**
     * getTmcBarForLinksInRange forwards its three ints into rangeStart, rangeEnd and direct in
     * that order, without changing them.
     */
    private native static TmcSections nativeGetTmcBarForLinksInRange(long routeBase, int rangeStart, int rangeEnd, int direct);

    private native static TmcSections nativeGetTmcSections(long routeBase, int direct);

    private native static TransitionAdas nativeGetSegmentTransitionAdasPoint(long routeBase,int index);

    private native static AdasPoint[] nativeGetSegmentAdasPoints(long routeBase, int index);

    private native static long nativeGetHadProbeResult(long route);

    private native static int nativeGetOnlineEta(long routeBase);

    private native static TollStation[] nativeGetTollStations(long routeBase);

    private native static SegmentGrabInfo nativeGrabOneSegment(long routeBase,int x, int y);

    private native static int nativeCalculateTrafficLightCountInDistanceRange(long routeBase,int startDistance, int endDistance);

    private native static RestrictionInfo nativeGetRestrictionInfo(long routeBase,int index);

    /**
     * Integer codes that getType returns. offline is also getType's fallback when the handle is
     * zero. The private constructor leaves the class as a holder for the constants only.
     */
    public class Type {
        public static final int offline  = 1;
        public static final int online  = 2;

        private Type() {
        }
    }

    /**
     * Codes passed to setTmcStyle and returned by getTmcStyle. getTmcStyle falls back to normal
     * when the handle is zero.
     */
    public class TmcStyle {
        public static final int normal  = 1;
        public static final int weaker  = 2;

        private TmcStyle() {
        }
    }

    /**
     * Adopts an existing native handle instead of creating one. For a non-zero handle it raises
     * the native reference count, registers a weak reference and, in debug builds, marks the
     * wrapper as a reader with the data-update manager. All of this happens under mSynObject so
     * releaseAll cannot interleave. A zero handle is stored unchanged and gives a wrapper whose
     * every accessor returns its fallback.
     */
    public RouteBase(long _handle) {
        mRouteBase = _handle;
        if (_handle != 0L) {
            synchronized (mSynObject) {
                nativeAddRef(_handle);
                mNeedReleasedRouteBases.add(new WeakReference<>(this));
                if (MineNaviConfig.DEBUG) {
                    // Paired with unlockForReading in release(), so in debug builds each
                    // registered wrapper keeps one read lock until it is released.
                    DataUpdateObjectsManager.lockForReading(this, "handle " + _handle);
                }
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[RouteBase] RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * Returns the rectangle exactly as native code builds it, or null when the handle is zero, so
     * callers must null-check.
     */
    public Rect getBoundingBox() {
        Rect rect = null;
        if (mRouteBase != 0L) {
            rect = nativeGetBoundingBox(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getBoundingBox] -> " + rect.toShortString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getBoundingBox] -> RouteBase Native Object is NULL!");
            }
        }
        return rect;
    }

    /**
     * 根据索引获取分段 ID
     *
     * @return 分段 ID，原生对象为空时返回 -1
     */
    private long getDSegmentIdByIndex(int index) {
        long retValue = -1L;
        if (mRouteBase != 0L) {
            retValue = nativeGetDSegmentIdByIndex(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取路线预计时间
     * 如果离线或没网，返回时间按离线算
     * 
     * @return 预计时间
     */
    public int getEstimatedTime() {
        // Starts at 0, which is also what a zero handle returns; network state is not checked in
        // that case.
        int retValue = 0;
        if (mRouteBase != 0L) {
            // The online ETA is used only when the network is active and
            // SDKInitializer.getDataPreference() is non-zero. If either condition fails, the
            // offline estimate is used. For example, an active network with preference 0 still
            // reads nativeGetEstimatedTime.
            if(Tools.isNetworkActive() && SDKInitializer.getDataPreference()!= 0) {
                retValue = nativeGetOnlineEta(mRouteBase);
            }else{
                retValue = nativeGetEstimatedTime(mRouteBase);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getEstimatedTime] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getEstimatedTime] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取在线预计时间
     *
     * @return 在线预计时间
     */
    private int getOnlineEta() {
        // Unlike getEstimatedTime, this reads the online ETA directly, without checking network
        // state or data preference.
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetOnlineEta(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getOnlineEta] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    public Point getFirstShapePoint() {
        Point point = null;
        if (mRouteBase != 0L) {
            point = nativeGetFirstShapePoint(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getFirstShapePoint] -> " + point.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getFirstShapePoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    public Point getLastShapePoint() {
        Point point = null;
        if (mRouteBase != 0L) {
            point = nativeGetLastShapePoint(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getLastShapePoint] -> " + point.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getLastShapePoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    /**
     * 获取路线总长度
     * 
     * @return 路线长度
     */
    public int getLength() {
        // A result of 0 also comes from a wrapper with no native object, so a length of 0 alone
        // does not show that a route is empty.
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetLength(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getLength] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getLength] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取当前路线在离线或在线状态
     * 
     * @return 路线对象当前的状态，参见RouteBase.Type
     */
    private int getType() {
        // Defaults to Type.offline, so a wrapper with no native object reports offline rather than
        // an error code.
        int retValue = Type.offline;
        if (mRouteBase != 0L) {
            retValue = nativeGetType(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getType] -> type = " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getType] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 测试点是否在路线上
     * 
     * @param point
     *            查询的点
     * @param distance 误差距离
     * @return true 点在路线上
     */
    private boolean testPoint(Point point, int distance) {
        boolean retValue = false;
        if (mRouteBase != 0L) {
            // The point must be non-null while the handle is live, because its x and y are read
            // before the call. The distance goes into the native mode argument.
            retValue = nativeTestPoint(mRouteBase, point.x, point.y, distance);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[testPoint] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[testPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 路线是否包含高速
     * 
     * @return true 包含高速
     */
    public boolean hasHighWay() {
        boolean retValue = false;
        if (mRouteBase != 0L) {
            retValue = nativeHasHighway(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasHighway] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasHighway] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 路线包含轮渡
     * 
     * @return true 包含轮渡
     */
    public boolean hasSailingRoute() {
        boolean retValue = false;
        if (mRouteBase != 0L) {
            retValue = nativeHasSailingRoute(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasSailingRoute] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasSailingRoute] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 返回路线起始方向
     * 
     * @return 起始方向
     */
    public int getStartDirection() {
        // Falls back to 0, which callers cannot tell apart from a native direction of 0; check
        // getRouteBase() to tell them apart.
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetStartDirection(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getStartDirection] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getStartDirection] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取路线总分段数
     * 
     * @return 总分段数
     */
    public int getSegmentNumber() {
        // This count bounds the index that the per-segment getters below accept. None of them
        // checks the index against it in Java; each passes the index to native code as given.
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetSegmentNumber(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentNumber] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取规划路线分段的路况（TMC）值
     * 
     * @param index
     *            路线分段索引值
     * @return 分段路况值
     */
    public int getSegmentTmc(int index) {
        int retValue = 0;
        if (mRouteBase != 0L) {
            // Gives 0 on a zero handle, the same value a native TMC reading of 0 would give.
            retValue = nativeGetSegmentTmc(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentTmc] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取规划路线的分段优先级
     * 
     * @param index
     *            规划路线分段索引
     * @return 优先级,原生对象为空时返回 8
     */
    public int getSegmentPriority(int index) {
        int retValue = 8;
        if (mRouteBase != 0L) {
            retValue = nativeGetSegmentPriority(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentPriority] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取规划路线的分段长度
     * 
     * @param index
     *            规划路线分段索引
     * @return 分段长度
     */
    public int getSegmentLength(int index) {
        int retValue = 0;
        if (mRouteBase != 0L) {
            // Read separately from native code, not derived here from the start and end distances.
            retValue = nativeGetSegmentLength(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentLength] -> index = " + index + ", len = " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentLength] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取路线分段从出发点起始的顺序长度
     * 
     * @param index
     *            规划路线分段索引
     * @return 顺序长度
     */
    public int getSegmentStartDistance(int index) {
        int retValue = 0;
        if (mRouteBase != 0L) {
            // Read directly from native code. Nothing here adds up the lengths of earlier segments
            // to get it.
            retValue = nativeGetSegmentStartDistance(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentStartDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取路线分段结束处距出发点的长度
     * 
     * @param index
     *            路线分段索引
     * @return 结束长度
     */
    public int getSegmentEndDistance(int index) {
        int retValue = 0;
        if (mRouteBase != 0L) {
            // Like the start distance, this comes straight from native code for the same index,
            // and nothing here checks that it is at least the start distance.
            retValue = nativeGetSegmentEndDistance(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentEndDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 根据顺序距离获取规划路线Segment索引
     * 
     * @param distance
     *            顺序距离
     * @return Segment索引
     */
    public int getSegmentIndexByDistance(int distance) {
        int retValue = 0;
        if (mRouteBase != 0L) {
            // Returns 0 on a zero handle. 0 is also the index a real first segment can have, so
            // this result cannot detect a released wrapper; use getRouteBase() for that.
            retValue = nativeGetSegmentIndexByDistance(mRouteBase, distance);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[_getSegmentIndexByDistance] -> index = " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[_getSegmentIndexByDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 根据分段索引获取分段起始点
     * 
     * @param index
     *            分段索引
     * @return 起始点
     */
    public Point getSegmentFirstPoint(int index) {
        Point point = null;
        if (mRouteBase != 0L) {
            // Null on a zero handle. Otherwise the point is whatever native code returns for the
            // unchecked index.
            point = nativeGetSegmentFirstPoint(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentFirstPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    /**
     * 根据分段索引获取分段结束点
     * 
     * @param index
     *            分段索引
     * @return 结束点
     */
    public Point getSegmentLastPoint(int index) {
        Point point = null;
        if (mRouteBase != 0L) {
            // Null on a zero handle, like getSegmentFirstPoint, so both ends of a segment need
            // separate null checks.
            point = nativeGetSegmentLastPoint(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentLastPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    /**
     * 根据分段索引获取分段矩形框
     * 
     * @param index
     *            分段索引
     * @return 矩形框
     */
    public Rect getSegmentBox(int index) {
        Rect rect = null;
        if (mRouteBase != 0L) {
            // Logs the index before the native call, so a debug log still shows the index even if
            // the native call fails.
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentBox] segmentIndex " + index);
            }
            rect = nativeGetSegmentBox(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentBox] -> RouteBase Native Object is NULL!");
            }
        }
        return rect;
    }

    /**
     * 根据分段索引获取分段属性
     * 
     * @param index
     *            分段索引
     * @return 分段属性
     * @see SegmentAttributes
     */
    public SegmentAttributes getSegmentAttributes(int index) {
        SegmentAttributes retValue = null;
        if (mRouteBase != 0L) {
            // Null on a zero handle. The attributes object is built entirely on the native side.
            retValue = nativeGetSegmentAttributes(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentAttributes] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 根据分段索引获取细化坐标
     * 
     * @param index
     *            分段索引
     * @return 分段细化点列表
     */
    public Point[] getSegmentFinePoints(int index) {
        Point[] points = null;
        if (mRouteBase != 0L) {
            // The fallback is null, not an empty array, so callers that iterate the points must
            // null-check first.
            points = nativeGetSegmentFinePoints(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentFinePoints] -> index = " + index + ", points size = " + points.length);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentFinePoints] -> RouteBase Native Object is NULL!");
            }
        }
        return points;
    }

    /**
     * 路线是否含收费路段
     * 
     * @return true 有收费路段
     */
    public boolean hasToll() {
        boolean retValue = false;
        if (mRouteBase != 0L) {
            // Answers whether any toll exists. getTollCharge gives the amount and getTollStations
            // gives the stations.
            retValue = nativeHasToll(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasToll] -> " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasToll] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 获取本次路线的过路费
     * 
     * @return 费用，若想确定路线上是否有收费点 , 使用 hasToll()
     */
    public int getTollCharge() {
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetTollCharge(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTollCharge] tollCharge " + retValue);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTollCharge] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 返回RouteTrait总数
     * 
     * @return Trait总数
     */
    public int getTraitNumber() {
        // Upper bound for the traitId that getRouteTrait accepts; getRouteTrait itself does not
        // check it.
        int retValue = 0;
        if (mRouteBase != 0L) {
            retValue = nativeGetTraitNumber(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTraitNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 根据索引获取自定义属性值
     * 
     * @param traitId trait索引
     * @return 自定义属性值
     */
    public String getRouteTrait(int traitId) {
        String string = null;
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getRouteTrait] index = " + traitId);
            }
            // traitId is passed to native code unchanged and is not range-checked here.
            string = nativeGetRouteTrait(mRouteBase, traitId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRouteTrait] -> RouteBase Native Object is NULL!");
            }
        }
        return string;
    }

    /**
     * 返回路线上指定距离处的位置
     * 
     * @param dis
     *            距离
     * @return 该距离下的点信息(点在路线的位置)
     */
    public NdsPoint getPositionOnRouteAtDistance(int dis) {
        NdsPoint point = null;
        if (mRouteBase != 0L) {
            // dis is passed unchanged. Unlike the other position getters, this returns an NdsPoint
            // rather than an android Point.
            point = nativeGetPositionOnRouteAtDistance(mRouteBase, dis);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getPositionOnRouteAtDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    /**
     * 返回该索引指定的途经点位置
     * 
     * @param traitId 途经点索引
     * @return 点位置
     */
    public Point getWayPointPositionWithIndex(int traitId) {
        Point point = null;
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getWayPointPositionWithIndex] index " + traitId);
            }
            // Despite its name, traitId is the way-point index here and is forwarded as is.
            point = nativeGetWayPointPositionWithIndex(mRouteBase, traitId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getWayPointPositionWithIndex] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    /**
     * 返回路线的VendorID列表
     * 
     * @return VendorID列表
     */
    public long[] getVendorIds() {
        long[] idArray = null;
        if (mRouteBase != 0L) {
            // The fallback is null, which differs from any empty array native code might return,
            // so both cases need handling.
            idArray = nativeGetVendorIds(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getVendorIds] -> RouteBase Native Object is NULL!");
            }
        }
        return idArray;
    }

    /**
     * 根据索引获得对应的线路分段的VendorID
     * 
     * @param segmentIndex 分段索引
     * @return 分段的ID
     */
    public long getVendorId(int segmentIndex) {
        // Falls back to 0 on a zero handle.
        long id = 0;
        if (mRouteBase != 0L) {
            id = nativeGetVendorId(mRouteBase, segmentIndex);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getVendorId] -> RouteBase Native Object is NULL!");
            }
        }
        return id;
    }

    /**
     * 返回限行路线点
     * 
     * @param index 索引
     * @return 点坐标
     */
    public Point[] getRestrictionSegmentPoint(int index) {
    	Point[] arr = null;
        if (mRouteBase != 0L) {
        	// The index is forwarded without a bounds check. The result is null on a zero handle.
        	arr = nativeGetRestrictionSegmentPoint(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionSegmentPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return arr;
    }
    
    /**
     * 返回限行路线分段索引值
     * 
     * @param index 索引
     * @return 分段索引值
     */
    public int[] getRestrictionSegmentIndex(int index) {
        int[] arr = null;
        if (mRouteBase != 0L) {
        	// Same index meaning as getRestrictionSegmentPoint, and the same null fallback.
        	arr = nativeGetRestrictionSegmentIndex(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionSegmentIndex] -> RouteBase Native Object is NULL!");
            }
        }
        return arr;
    }

    /**
     * 路线是否违反限行
     * 
     * @return true 有违反的限行
     */
    public boolean hasBrokenRestrictions() {
        boolean res = false;
        if (mRouteBase != 0L) {
            // Falls back to false, so a wrapper with no native object reads as having no broken
            // restrictions.
            res = nativeHasBrokenRestrictions(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isBrokenRestrictions] -> RouteBase Native Object is NULL!");
            }
        }
        return res;
    }

    /**
     * 比较别的路线是否相等
     */
    @Override
    public boolean equals(Object obj) {
        // Identity short-circuit before the handle comparison.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // RouteBase even with the same handle.
        if (getClass() != obj.getClass())
            return false;
        RouteBase other = (RouteBase) obj;
        // Only the handles are compared. Two wrappers built on the same native handle are equal
        // even though each added its own reference. Two wrappers whose handles are both 0, for
        // example after both were released, are also equal.
        return mRouteBase == other.mRouteBase;
    }

    /**
     * Gives back this wrapper's native reference once. Clearing mRouteBase afterwards turns later
     * calls, including those from finalize and releaseAll, into no-ops. This method does not take
     * mSynObject and does not remove the registry entry.
     */
    public void release() {
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                // Debug builds undo the read lock taken in the constructor before the native
                // reference is dropped.
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.d(TAG, "[release] -> routebase = " + mRouteBase);
            }
            // The native release needs the handle value, so it must run before the field is
            // cleared; clearing first would pass 0.
            nativeRelease(mRouteBase);
            mRouteBase = 0L;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * 释放所有仍存活的路线对象
     */
	public static void releaseAll() {
        synchronized (mSynObject) {
            ArrayList<RouteBase> mStrongReferences = new ArrayList<>();
            for (WeakReference<RouteBase> refrence : mNeedReleasedRouteBases) {
                // Wrappers that were already collected have cleared references and are skipped
                // here; their finalize handles their release.
                if (refrence.get() != null) {
                    mStrongReferences.add(refrence.get());
                }
            }

            if (MineNaviConfig.DEBUG) {
                // The size counts every registry entry, including cleared references and
                // already-released wrappers, not only the live ones copied above.
                Logger.d(TAG, "[releaseAll] route num is " + mNeedReleasedRouteBases.size());
            }
            mNeedReleasedRouteBases.clear();

            Iterator<RouteBase> iterator = mStrongReferences.iterator();
            while (iterator.hasNext()) {
                RouteBase rb = iterator.next();
                // get() is called twice above, so a reference cleared between the two calls can
                // put null into the list. This check skips that entry.
                if (rb != null) {
                    rb.release();
                    // Drops the strong reference right after release. The list is local and is
                    // discarded at the end in any case.
                    iterator.remove();
                }
            }
        }
    }

    /******************************************************* Inner class *****************************************************
     * ***********************************************************************************************************/

    public static class TollStation {
        public Point  point;
        public String name;

        private TollStation(Point p, String n) {
            point = p;
            name = n;
        }

        @Override
        public String toString() {
            return "TollStation{" +
                    "point=" + point +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Plain mutable holder. Its fields are public and not validated, and getSegmentAdasPoints
     * returns arrays of these built on the native side.
     */
    public static class AdasPoint {
        public int   distance;
        public float slope;
        public int   curvature;
        public float heading;

        public AdasPoint(int distance, float slope, int curvature, float heading) {
            this.distance = distance;
            this.slope = slope;
            this.curvature = curvature;
            this.heading = heading;
        }

        @Override
        public String toString() {
            return "AdasPoint{" +
                    "distance=" + distance +
                    ", slope=" + slope +
                    ", curvature=" + curvature +
                    ", heading=" + heading +
                    '}';
        }
    }


    /******************************************************* 路况条处理 *****************************************************
     * ***********************************************************************************************************/

    /**
     * 设置tmc的风格
     *
     * @param tmcStyle 风格，参见RouteBase.TmcStyle
     */
    private void setTmcStyle(int tmcStyle) {
        // The style is forwarded unchecked and is expected to be a TmcStyle code. On a zero handle
        // nothing happens beyond the debug warning.
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setTmcStyle] -> style = " + tmcStyle);
            }
            nativeSetTmcStyle(mRouteBase, tmcStyle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setTmcStyle] -> RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * 返回tmc风格
     *
     * @return 风格，参见RouteBase.TmcStyle
     */
    private int getTmcStyle() {
        // Falls back to TmcStyle.normal, so a wrapper with no native object reports the normal
        // style.
        int style = TmcStyle.normal;
        if (mRouteBase != 0L) {
            style = nativeGetTmcStyle(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcStyle] -> style = " + style);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcStyle] -> RouteBase Native Object is NULL!");
            }
        }
        return style;
    }


    /**
     * 获取指定路况状态的长度
     *
     * @param congestionType 路况状态
     * @return 长度
     */
    private int getLengthByTmcState(int congestionType) {
        int length = 0;
        if (mRouteBase != 0L) {
            // congestionType is forwarded as the native state argument. The result is 0 on a zero
            // handle.
            length = nativeGetLengthByTmcState(mRouteBase, congestionType);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcLength] -> RouteBase Native Object is NULL!");
            }
        }
        return length;
    }

    /**
     * 打开或关闭tmc颜色
     *
     * @param enable true 打开
     */
    private void enableTmcColors(boolean enable) {
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableTmcColors] -> enable = " + enable);
            }
            // The setting is held on the native side, so isTmcColorsEnabled reads it back from
            // there rather than from any Java field.
            nativeEnableTmcColors(mRouteBase, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableTmcColors] -> RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * 返回tmc颜色是否打开
     */
    private boolean isTmcColorsEnabled() {
        boolean enable = false;
        if (mRouteBase != 0L) {
            // Falls back to false, so a wrapper with no native object reads as having colours
            // turned off.
            enable = nativeIsTmcColorsEnabled(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isTmcColorsEnabled] -> enable = " + enable);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isTmcColorsEnabled] -> RouteBase Native Object is NULL!");
            }
        }
        return enable;
    }


    /**
     * 返回tmc包含的状态值
     */
    private byte[] getTmcStates() {
        byte[] retValue = null;
        if (mRouteBase != 0L) {
            // The byte array is returned as native code builds it, or null on a zero handle.
            retValue = nativeGetTmcStates(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcStates] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }


    /**
     * @see RoutePlan
     */
    private RoutePlan getPlan() {
        RoutePlan plan = null;
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getPlan]");
            }
            // The plan object comes straight from native code, or is null when the handle is zero.
            plan = nativeGetPlan(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getPlan] -> RouteBase Native Object is NULL!");
            }
        }
        return plan;
    }

    /**
     * 返回路况时间
     */
    private DateTime getTmcTime() {
        DateTime time = null;
        if (mRouteBase != 0L) {
            // Null on a zero handle. The DateTime is built on the native side.
            time = nativeGetTmcTime(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcTime] -> time is " + time.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcTime] -> RouteBase Native Object is NULL!");
            }
        }

        return time;
    }


    private int getHadTripCount(){
        int retCount = 0;
        if (mRouteBase != 0L) {
            // Falls back to 0 on a zero handle.
            retCount = nativeGetHadTripCount(mRouteBase);
        }else{
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG, "[getHadTripCount] -> RouteBase Native Object is NULL!");
            }
        }
        return retCount;
    }

    /**
     * 是否在节假日出发
     */
    private boolean departOnHolidays(){
        boolean ret = false;
        if(mRouteBase != 0L){
            // Falls back to false on a zero handle.
            ret  = nativeDepartOnHolidays(mRouteBase);
            if (MineNaviConfig.DEBUG){
                Logger.d(4, TAG, "[departOnHolidays] departOnHolidays " + ret);
            }
        }else{
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG, "[departOnHolidays] -> RouteBase Native Object is NULL!");
            }
        }
        return ret;
    }

    private String getDescription() {
        String ret = null;
        if (mRouteBase != 0L) {
            ret = nativeGetDescription(mRouteBase);
            // TextUtils.isEmpty is true for both null and "", so an empty native string becomes
            // null. Callers then handle a single "no description" case that also covers a zero
            // handle.
            if (TextUtils.isEmpty(ret)) {
                ret = null;
            }

            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getDescription] -> " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDescription] -> RouteBase Native Object is NULL!");
            }
        }
        return ret;
    }


    @Override
    public String toString() {
        // Adds the handle to the default Object text, so a released wrapper prints ending in
        // "(handle is 0)".
        return super.toString() + "(handle is " + mRouteBase + ")";
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (mRouteBase != 0L) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[finalize] -> finalize routebase = " + mRouteBase);
                }
                release();
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
                }
            }
        } finally {
            // Runs in finally, so the superclass finalizer is still called if release throws.
            super.finalize();
        }
    }

    /**
     * 获取终点处步行分段的个数
     *
     * @return Count 个数
     */
    private int getEndPedestrianSegmentCount() {
        int count = 0;
        if (mRouteBase != 0L) {
            // Falls back to 0 on a zero handle.
            count = nativeEndPedestrianSegmentCount(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getEndPedestrianSegmentCount] -> RouteBase Native Object is NULL!");
            }
        }
        return count;
    }

    /**
     * 返回区域回避是否成功
     *
     * @return true 回避成功
     */
    public boolean getAreaAvoidanceSucceeded() {
        boolean retValue = false;
        if (mRouteBase != 0L) {
            // Falls back to false, so a zero handle reads the same as a failed avoidance.
            retValue = nativeAreaAvoidanceSucceeded(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getAreaAvoidanceSucceeded] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    public String[] getAvoidFailedRoadNames() {
        String[] retValue = null;
        if (mRouteBase != 0L) {
            // Falls back to null, which differs from an empty array, so callers must handle both.
            retValue = nativeGetAvoidFailedRoadNames(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getAvoidFailedRoadNames] -> RouteBase Native Object is NULL!");
            }
        }
        return retValue;
    }

    /**
     * 回避路线（根据description）
     *
     * @param description 描述
     * @return false 回避失败
     */
    public boolean avoidSegmentsByDescription(int description){
        boolean ret = false;
        if(mRouteBase != 0L){
            // description is forwarded unchanged. false covers both a native refusal and a zero
            // handle.
            ret = nativeAvoidSegmentsByDescription(mRouteBase, description);
        }else{
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG, "[avoidSegmentsByDescription] -> RouteBase Native Object is NULL!");
            }
        }
        return ret;
    }

    /**
     * 是否使用预测的路况
     *
     * @return true 使用的是预测
     */
    private boolean usePredictedTi() {
        boolean ret = false;
        if (mRouteBase != 0L) {
            // Falls back to false on a zero handle.
            ret = nativeUsePredictedTi(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[usePredictedTi] usePredictedTi " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[usePredictedTi] -> RouteBase Native Object is NULL!");
            }
        }
        return ret;
    }

    private TmcSections getTmcSections(int sectionLen) {
        TmcSections sections = null;
        if (mRouteBase != 0L) {
            if(MineNaviConfig.DEBUG){
                Logger.d(4, TAG, "[getTmcSections] pixelNum " + sectionLen);
            }
            // sectionLen is sent into the native direct argument, though the debug log labels it a
            // pixel count.
            sections = nativeGetTmcSections(mRouteBase, sectionLen);
        }else{
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG,"[getTmcSections] -> RouteBase Native Object is NULL!");
            }
        }
        return sections;
    }

    private TmcSections getTmcBarForLinksInRange(int screenWidth, int multiple, int pixelNum) {
        TmcSections barColors = null;
        if (mRouteBase != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcBarForLinksInRange] startSegmentIndex " + screenWidth + ", endSegmentIndex = " + multiple + ", " + pixelNum);
            }
            // screenWidth, multiple and pixelNum map in order onto rangeStart, rangeEnd and
            // direct; the log labels the first two as segment indices.
            barColors = nativeGetTmcBarForLinksInRange(mRouteBase, screenWidth, multiple, pixelNum);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcBarForLinksInRange] -> RouteBase Native Object is NULL!");
            }
        }
        return barColors;
    }

    /**
     * 根据分段索引获取过渡 ADAS 点
     *
     * @param index 索引
     * @return 过渡 ADAS 点
     */
    private TransitionAdas getSegmentTransitionAdasPoint(int index) {
        TransitionAdas transitionAdas = null;
        if (mRouteBase != 0L) {
            // Null on a zero handle. The debug log relies on the object's own toString.
            transitionAdas = nativeGetSegmentTransitionAdasPoint(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentTransitionAdasPoint] = " + transitionAdas);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentTransitionAdasPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return transitionAdas;
    }

    /**
     * 根据分段索引获取 ADAS 点列表（坡度、曲率、航向）
     *
     * @param index 分段索引
     * @return ADAS 点列表
     */
    private AdasPoint[] getSegmentAdasPoints(int index) {
        AdasPoint[] adasPoint = null;
        if (mRouteBase != 0L) {
            // Returns the AdasPoint array built natively for the segment index, or null on a zero
            // handle.
            adasPoint = nativeGetSegmentAdasPoints(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentAdasPoints] = " + adasPoint.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentAdasPoints] -> RouteBase Native Object is NULL!");
            }
        }
        return adasPoint;
    }


    /**
     * 获取路线内收费站的信息
     *
     * @return TollStation[]
     */
    public TollStation[] getTollStations() {
        TollStation[] stations = null;
        if (mRouteBase != 0L) {
            // Returns the array as native code builds it. It is null on a zero handle, so use
            // hasToll for a plain yes or no.
            stations = nativeGetTollStations(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTollStations] -> RouteBase Native Object is NULL!");
            }
        }
        return stations;
    }

    /**
     * 根据点击的点，选择路线上的分段
     * @param point 点击的点
     * @return segmentGrabInfo
     */
    public SegmentGrabInfo grabOneSegment(Point point){
        SegmentGrabInfo segmentGrabInfo = null;
        if (mRouteBase != 0L) {
            // The point must be non-null while the handle is live, because its x and y are read
            // before the native call.
            segmentGrabInfo = nativeGrabOneSegment(mRouteBase, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[grabOneSegment] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentGrabInfo;
    }

    /**
     * 返回两距离间的红绿灯个数
     *
     * @param start 起始距离
     * @param end 结束距离
     * @return 红绿灯个数
     */
    public int calculateTrafficLightCountInDistanceRange(int start,int end){
        int count = 0;
        if (mRouteBase != 0L) {
            // start and end are forwarded as given. Nothing here checks their order or that they
            // lie within getLength().
            count = nativeCalculateTrafficLightCountInDistanceRange(mRouteBase, start,end);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[calculateTrafficLightCountInDistanceRange] -> RouteBase Native Object is NULL!");
            }
        }
        return count;
    }

    /**
     * 交通灯总数
     */
    public int getTrafficLightNumber() {
        int trafficLightNumber = 0;
        if (mRouteBase != 0L) {
            // Total count for the whole route, read separately from the range count that
            // calculateTrafficLightCountInDistanceRange returns.
            trafficLightNumber = nativeGetTrafficLightNumber(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTrafficLightNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return trafficLightNumber;
    }

    /**
     * 路况是否明显差于平日
     */
    private boolean isObviouslyWorseThanCommonDays(){
        boolean ret = false;
        if (mRouteBase != 0L) {
            // Falls back to false on a zero handle.
            ret = nativeIsObviouslyWorseThanCommonDays(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isObviouslyWorseThanCommonDays] = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isObviouslyWorseThanCommonDays] -> RouteBase Native Object is NULL!");
            }
        }
        return ret;
    }

    /**
     * 是否支持past eta
     */
    private boolean isSupportPastEta(){
        boolean ret = false;
        if(mRouteBase != 0L){
            // Falls back to false on a zero handle.
            ret = nativeIsSupportPastEta(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isSupportPastEta] = " + ret);
            }
        }else{
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isSupportPastEta] -> RouteBase Native Object is NULL!");
            }
        }

        return ret;
    }

    /**
     * 限行
     * @param index 索引
     * @return 限行信息
     */
    public RestrictionInfo getRestrictionInfo(int index){
        RestrictionInfo restrictionInfo = null;
        if (mRouteBase != 0L) {
            // The index is forwarded without a bounds check. The result is null on a zero handle.
            restrictionInfo = nativeGetRestrictionInfo(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getRestrictionInfo] -> index = " + index + ", restrictionInfo = " + restrictionInfo);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionInfo] -> RouteBase Native Object is NULL!");
            }
        }
        return restrictionInfo;
    }

    public byte[] toJson() {
        byte[] bytes = null;
        if (mRouteBase != 0L) {
            // Returns raw bytes rather than a String. Their text encoding is decided natively, so
            // callers must decode them.
            bytes = nativeToJson(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[toJson] -> RouteBase Native Object is NULL!");
            }
        }
        return bytes;
    }

    /**
     * Raw native handle. It is 0 after release() or for a wrapper built on 0, which makes it the
     * dependable liveness test because the getters return ordinary-looking fallbacks. A copy taken
     * earlier keeps its old value after release(), when this wrapper no longer holds a reference
     * behind it.
     */
    public long getRouteBase (){
        return mRouteBase;
    }
}
