/*
 * Acts as the Java front end for the native avoidance-area store. Each method other than
 * getInstance first checks that NaviSession is initialised and only then calls a native function.
 * Otherwise it logs in debug builds and returns false, null, 0 or nothing. Areas go to native code
 * as four rectangle edges plus a name and come back as AvoidanceArea arrays. nativeInit is
 * attempted by the constructor and retried by getInstance until the session is ready, and
 * mNativeInited keeps it to a single run.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class AvoidanceManager {

    /**
     * Holder idiom: the instance is created, and the constructor's native init attempted, only
     * when getInstance first touches this class.
     */
    public static class SingleHolder {
        private SingleHolder() {

        }

        public static final AvoidanceManager instance = new AvoidanceManager();
    }

    /**
     * Calling initIfNeeded on every access covers a singleton created before NaviSession finished
     * initialising; once mNativeInited is true the call costs only a lock and a field read.
     */
    public static AvoidanceManager getInstance() {
        AvoidanceManager instance = AvoidanceManager.SingleHolder.instance;
        instance.initIfNeeded();
        return instance;
    }

    /**
     * Set true after nativeInit has run, from either the constructor or initIfNeeded, so native
     * init is never repeated.
     */
    private boolean mNativeInited = false;

    /**
     * Synchronized so two threads entering getInstance together cannot both see false and both
     * call nativeInit.
     */
    private synchronized void initIfNeeded() {
        if(!mNativeInited && NaviSession.getInstance().isInited()) {
            nativeInit();
            mNativeInited = true;
        }
    }

    /**
     * Native init runs when the singleton is first built; if NaviSession is not ready at that
     * moment, getInstance retries it once the session is ready.
     */
    private AvoidanceManager() {
        if(NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG,"[init " + TAG + "]");
            }

            nativeInit();
            mNativeInited = true;
        } else {
            Logger.e(TAG,"NaviSession Uninitialized");
        }
    }

    /**
     * 增加避让区.
     * @param area {@link AvoidanceArea} 避让区域信息
     * @return 添加结果 true：成功；false：失败
     */
    public boolean addArea(AvoidanceArea area) {

        // The rectangle is flattened into left, top, right and bottom for the native call, so area
        // and area.area must be non-null.
        if(NaviSession.getInstance().isInited()) {
            boolean result = nativeAddArea(
                    area.area.left, area.area.top,
                    area.area.right, area.area.bottom,
                    area.name);

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[addArea] -> " + result);
            }

            return result;
        } else {
            printLog("addArea");

            return false;
        }
    }

    /**
     * 按坐标点避开路段.
     * @param pos 位置.
     * @param angle 角度.
     * @return true：成功；false：失败
     */
    public boolean avoidSegmentByPos(Point pos, int angle) {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG,"[avoidSegmentByPos] pos = " + pos + ", angle = " + angle);
            }

            // pos must be non-null; its x and y go to native code as separate ints alongside
            // angle.
            return nativeAvoidSegmentByPos(pos.x, pos.y, angle);
        } else {
            printLog("avoidSegmentByPos");

            return false;
        }
    }

    /**
     * 清空规避路段.
     */
    public void clearAvoidedSegments() {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG,"[clearAvoidedSegments]");
            }

            nativeClearAvoidedSegments();
        } else {
            printLog("clearAvoidedSegments");
        }

    }

    /**
     * 是否使避让区域生效.
     * @param enable true：有效；false：无效
     */
    public void enableAllAreas(boolean enable) {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableAllAreas] -> enable = " + enable);
            }

            nativeEnableAllAreas(enable);
        } else {
            printLog("enableAllAreas");
        }
    }

    /**
     * 根据索引获取避让区域.
     * @param index 索引
     * @return  {@link AvoidanceArea} 避让区，无结果时为null
     */
    public AvoidanceArea getArea(int index) {

        // Stays null when the session is not initialised, so a null result means either no area at
        // that index or no session.
        AvoidanceArea result = null;
        if (NaviSession.getInstance().isInited()) {
            // Requests a run of one area starting at index, and an empty array means nothing was
            // stored there.
            AvoidanceArea[] areas = nativeGetArea(index, 1);

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getArea] -> index = " + index);
            }

            if (areas.length == 0) {
                return null;
            } else {
                result = areas[0];
            }
        } else {
            printLog("getArea");
        }

        return result;
    }

    /**
     * 获取当前所有的避让区域个数.
     * @return 避让个数
     */
    public int getAreaNumber() {
        int result = 0;

        if (NaviSession.getInstance().isInited()) {
            result = nativeGetAreaNumber();
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getAreaNumber] -> number = " + result);
            }
        } else {
            printLog("getAreaNumber");
        }

        return result;
    }

    /**
     * 获取避让区.
     * @param start 第一块避让区域索引.
     * @param number 要获取的个数
     * @return 返回包含 {@link AvoidanceArea} 数组形式，未初始化时返回null
     */
    public AvoidanceArea[] getAreas(int start, int number) {
        // Returns null only when the session is not initialised; otherwise it passes back whatever
        // array nativeGetArea produces, unfiltered.
        AvoidanceArea[] result = null;
        if (NaviSession.getInstance().isInited()) {
            result = nativeGetArea(start, number);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG,"[getAreas] -> start = " + start + ", number = " + number);
            }
        } else {
            printLog("getAreas");
        }

        return result;
    }

    /**
     * 移除全部避让区域.
     */
    public void removeAllAreas() {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[removeAllAreas]");
            }

            nativeRemoveAllAreas();
        } else {
            printLog("removeAllAreas");
        }
    }

    /**
     * 根据索引移除避让区域.
     * @param index 避让区索引
     */
    public void removeAreaByIndex(int index) {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[removeAreaByIndex] -> index = " + index);
            }

            nativeRemoveAreaByIndex(index);
        } else {
            printLog("removeAreaByIndex");
        }
    }

    /**
     * 根据索引替换避让区域.
     * @param index 避让区索引
     * @param area 避让区 {@link AvoidanceArea} 对象
     * @return true：成功；false：失败
     */
    public boolean replaceAreaByIndex(int index, AvoidanceArea area) {

        if (NaviSession.getInstance().isInited()) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[replaceAreaById] -> index = " + index);
            }

            // Flattens the rectangle the same way as addArea, with the index passed first.
            return nativeReplaceAreaByIndex(
                    index, area.area.left,
                    area.area.top, area.area.right,
                    area.area.bottom, area.name);
        } else {
            printLog("replaceAreaByIndex");
        }

        return false;
    }

    public boolean saveAvoidanceInfo2File() {

        if (NaviSession.getInstance().isInited()) {
            boolean result = nativeSaveAvoidanceInfo2File();

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[saveAvoidanceInfo2File] -> " + result);
            }

            return result;
        } else {
            printLog("saveAvoidanceInfo2File");

            return false;
        }
    }

    /**
     * Private range form with an inclusive end: start 2 and end 4 give a count of 4 - 2 + 1 = 3
     * areas. It overloads the public single-index getArea by number of arguments.
     */
    private AvoidanceArea[] getArea(int start, int end) {

        AvoidanceArea[] areas = null;
        if (NaviSession.getInstance().isInited()) {
            areas = nativeGetArea(start, end - start + 1);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getArea] -> start = " + start + ", end = " + end);
            }
        } else {
            printLog("getArea");
        }

        return areas;
    }

    /**
     * Logs only in debug builds, so in release builds an uninitialised session makes each caller
     * return its default result with no output.
     */
    private static void printLog(String methodName) {

        if(MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[" + methodName + "] -> NaviSession Uninitialized");
        }
    }

    /**
     * The native bindings take plain ints, booleans and strings, and AvoidanceArea objects appear
     * only in the arrays that nativeGetArea returns.
     */
    private static native void nativeInit();
    private static native boolean nativeAddArea(int left, int top, int right, int bottom, String name);
    private static native boolean nativeAvoidSegmentByPos(int x, int y, int r);
    private static native void nativeClearAvoidedSegments();
    private static native void nativeEnableAllAreas(boolean enable);
    private static native AvoidanceArea[] nativeGetArea(int start, int number);
    private static native int nativeGetAreaNumber();
    private static native void nativeRemoveAreaByIndex(int index);
    private static native void nativeRemoveAllAreas();
    private static native boolean nativeReplaceAreaByIndex(int index, int left, int top, int right, int bottom, String name);
    private static native boolean nativeSaveAvoidanceInfo2File();

    private static final String TAG = "AvoidanceManager";
}
