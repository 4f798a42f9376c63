/*
 * Holds a native address of turn-arrow points, their count and a refresh flag, and only native
 * code can build instances through the private constructor. getArrowPoints asks native code to
 * turn the address into NdsPoint objects. When either the count or the address is zero it returns
 * an empty array instead, which is the same condition under which valid() reports false.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 转向箭头信息.
 * 该类不允许用户手动创建.
 */
public class ArrowInfo {

    private ArrowInfo(long points, int pointSize, boolean needUpdate) {
        this.mPoints = points;
        this.mSize = pointSize;
        this.mNeedUpdate = needUpdate;
    }

    /**
     * 获取箭头点位.
     * @return 箭头点位
     */
    public NdsPoint[] getArrowPoints() {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getArrowPoints] -> size = " + mSize);
        }

        // This guard keeps a zero address or zero count from reaching the native call, so such an
        // object yields a zero-length array rather than null.
        if (mSize == 0 || mPoints == 0L) {
            return new NdsPoint[0];
        } else {
            return nativeGetArrowPoints(this.mPoints, this.mSize);
        }
    }

    /**
     * 获取箭头点个数.
     * @return 个数
     */
    public int getPointNumber() {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getPointNumber] -> number = " + mSize);
        }

        return this.mSize;
    }

    /**
     * 获取点位地址
     * @return 点位地址
     */
    public long getPoints() {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getPoints] -> " + mPoints);
        }

        return mPoints;
    }

    /**
     * 是否需要刷新
     * @return 是否需要刷新
     */
    public boolean needUpdate() {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[needUpdate] -> " + mNeedUpdate);
        }

        return mNeedUpdate;
    }

    /**
     * 判断数据是否有效
     * @return 数据是否有效
     */
    public boolean valid() {

        boolean result = mSize != 0 && mPoints != 0L;
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[valid] -> " + result);
        }

        return result;
    }

    // 清除成员变量
    private void clearRef() {
        // Zeroing both fields makes valid() return false and getArrowPoints return an empty array
        // afterwards, while mNeedUpdate keeps its value.
        mPoints = 0L;
        mSize = 0;
    }

    private static native void nativeFreeNativeMemory(long ptr);
    /**
     * 获取点位
     * @param points 点位地址
     * @param number 个数
     * @return 返回点位
     */
    private static native NdsPoint[] nativeGetArrowPoints(long points, int number);

    private static final String TAG = "[ArrowInfo]";

    /**
     * Native address of the point data, where zero means there is none; Java only hands it back to
     * native code.
     */
    private long mPoints;
    private int mSize;
    private boolean mNeedUpdate;
}
