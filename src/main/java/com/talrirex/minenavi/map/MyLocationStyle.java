package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.util.Tools;

/**
 * 定位图标样式类，开发者可以根据需求自定义当前位置图标样式
 */
public class MyLocationStyle extends Overlay {
    private static final String TAG = "[MyLocationStyle]";
    /**
     * anchorU and anchorV stay 0 until anchor() runs with a live handle. They hold what this
     * object last sent, not a value read back from the native side.
     */
    private float anchorU;
    private float anchorV;
    /**
     * myLocationVisible, type and interval are kept only in this Java object; nothing in this
     * class passes type or interval to the native overlay.
     */
    private boolean myLocationVisible = true;
    private int type = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000L;
    /**
     * Stays empty for objects built from the default icon, a bitmap, an icon id or a handle. Only
     * myLocationIcon() with a live handle sets it.
     */
    private String imageFile = "";

    /**
     * 定位图标使用默认地图导航定位图标，位置在地图上随地图移动、复位居中显示
     */
    public static final int LOCATION_TYPE_EXTERNAL = 0;
    /**
     * 定位图标使用默认地图导航定位图标，位置在地图上随地图移动、复位居中显示
     */
    public static final int LOCATION_TYPE_SHOW = 1;
    /**
     * 定位一次, 且将视角移动到地图中心点
     */
    public static final int LOCATION_TYPE_LOCATE = 2;
    /**
     * 连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动,
     * 地图的方向也按照顺时针旋转的，始终保持u轴朝屏幕上方
     */
    public static final int LOCATION_TYPE_FOLLOW = 3;
    /**
     * 连续定位、且将视角移动到地图中心点，不会跟随设备移动,
     * 地图方向随地图一起进行旋转，而定位点始终指定手机头部所在方向，始终保持u轴朝屏幕上方
     */
    public static final int LOCATION_TYPE_MAP_ROTATE = 4;
    /**
     * 连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动
     */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 5;
    /**
     * 连续定位、不会移动到地图中心点，地图依照设备方向旋转，并且定位点会跟随设备移动
     */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 6;
    /**
     * 连续定位、不会移动到地图中心点，并且不会跟随设备移动
     */
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 7;
    /**
     * 连续定位、不会移动到地图中心点，并且不会跟随设备移动，地图依照设备方向旋转
     */
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 8;

    /**
     * 构造函数（使用默认定位图标进行构建），并且可见
     */
    public MyLocationStyle() {
        // Uses the icon at this fixed path and starts visible.
        super(nativeCreate("res/icons/1408.png", true));
        mCreated = true;
    }

    /**
     * 构造函数（根据输入的位图构建），并设置指定的可见状态
     * @param bitmap 位图
     * @param visible 是否可见
     */
    public MyLocationStyle(Bitmap bitmap, boolean visible) {
        super(nativeCreateWithBitmap(bitmap, visible));
        mCreated = true;
    }

    /**
     * 构造函数（根据输入mdb文件或png文件路径进行构建）
     * @param filePath 文件路径
     * @param visible 是否可见
     */
    public MyLocationStyle(String filePath, boolean visible) {
        super(nativeCreate(filePath, visible));
        mCreated = true;
    }

    /**
     * 构造函数（根据输入的图片id进行构建）
     * @param iconID 图片id
     * @param visible 是否可见
     */
    public MyLocationStyle(int iconID, boolean visible) {
        super(nativeCreateWithIconId(iconID, visible));
        mCreated = true;
    }

    /**
     * 构造函数（根据底层对象的handle进行构建）
     * @param handle 底层对象的handle
     */
    public MyLocationStyle(long handle) {
        // mCreated is not set here, unlike the constructors that create the native object
        // themselves.
        super(handle);
    }

    /**
     * 获取位置定位图标的oriAngle角度值
     * @return 定位图标的oriAngle角度值
     * @see #orientAngle(float)
     */
    public float getOrientAngle() {
        // The getters share this pattern: with a zero handle the native call is skipped and the
        // initial value is returned. So 0.0 can mean a real angle or no native object.
        float oriAngle = 0.0f;
        if (mHandle != 0) {
            // Native calls hold NativeEnv.SyncObject, the same lock NaviMapView holds while
            // drawing, so overlay state cannot change in the middle of a frame.
            synchronized (NativeEnv.SyncObject) {
                oriAngle = nativeGetOrientAngle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getOrientAngle] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getOrientAngle] -> oriAngle = " + oriAngle);
        }


        return oriAngle;
    }

    /**
     * 设置位置定位图标的oriAngle角度值
     * @param angle 定位图标的oriAngle角度值（当前界面靠上方向为0度，顺时针旋转角度）
     * @return 当前实例
     * @see #getOrientAngle()
     */
    public MyLocationStyle orientAngle(float angle) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setOrientAngle] -> oriAngle = " + angle);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The angle is clockwise from screen up: 90 points the icon right, 180 points it
                // down.
                nativeSetOrientAngle(mHandle, angle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setOrientAngle] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 获取位置定位图标的scale值
     * @return 定位图标的scale值
     * @see #scaleFactor(float)
     */
    public float getScaleFactor() {
        // With no native object this returns 0, not a neutral scale of 1.
        float scale = 0f;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                scale = nativeGetScaleFactor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getScaleFactor] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getScaleFactor] -> scale = " + scale);
        }

        return scale;
    }

    /**
     * 设置位置定位图标的scale值
     * @param scale 定位图标的scale值
     * @return 当前实例
     * @see #getScaleFactor()
     */
    public MyLocationStyle scaleFactor(float scale) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setScaleFactor] -> scale = " + scale);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scale);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setScaleFactor] Native Object is NULL");
            }
        }

        return this;
    }

    /**
     * 获取定位图标的当前位置信息
     * @return 当前位置信息
     * @see #setPosition(LatLng)
     */
    @Override
    public LatLng getPosition() {
        if (mHandle != 0) {
            Point point;
            synchronized (NativeEnv.SyncObject) {
                point = nativeGetPosition(mHandle);
            }
            // The native point is in map coordinates. The conversion to LatLng runs after the lock
            // is released.
            return Tools.pointToLatLng(point);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPosition] Native Object is NULL");
            }
        }
        // With DEBUG on, a missing native object throws a NullPointerException here; otherwise
        // null is returned.
        if (MineNaviConfig.DEBUG) {
            throw null;
        }
        return null;
    }

    /**
     * 设置定位图标的位置信息
     * @param position 位置信息，WGS84坐标系(度)
     * @see #setPosition(Point)
     * @see #getPosition()
     */
    @Override
    public void setPosition(LatLng position) {
        if (MineNaviConfig.DEBUG) {
            // In debug builds position must be non-null, since toString is called on it here.
            Logger.i(2, TAG, "[setPosition] -> " + position.toString());
        }
        if (mHandle != 0) {
            // Converts WGS84 degrees to a map point before taking the lock, so the locked section
            // holds only the native call.
            Point point = Tools.latLngToPoint(position);
            synchronized (NativeEnv.SyncObject) {
                nativeSetPosition(mHandle, point.x, point.y);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] Native Object is NULL");
            }
        }
    }

    /**
     * 设置定位图标的位置信息
     * @param position 位置信息，底图坐标点
     * @see #setPosition(LatLng)
     * @see #getPosition()
     */
    @Override
    public void setPosition(Point position) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setPosition] -> " + position.toString());
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPosition(mHandle, position.x, position.y);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] Native Object is NULL");
            }
        }
    }

    /**
     * 获取定位图标纵轴方向或X的偏移值, 如果为0.5，则位置是中心点
     * @return 定位图标纵轴方向或X的偏移值
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 获取定位图标横轴方向或Y的偏移值, 如果为0.5，则位置是中心点
     * @return 定位图标横轴方向或Y的偏移值
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * 当前对象定位类型对应的定位图标是否可见
     * @return 当前对象定位类型对应的定位图标是否可见
     * @see #showMyLocation(boolean)
     */
    public boolean isMyLocationShowing() {
        return myLocationVisible;
    }

    /**
     * 设置是否显示定位图标
     * @param visible <code>true</code>显示，<code>false</code>不显示
     * @return 当前对象
     * @see #isMyLocationShowing()
     */
    public MyLocationStyle showMyLocation(boolean visible) {
        // The flag is stored alongside setVisible so that isMyLocationShowing reports this
        // request. Calling setVisible directly leaves the flag unchanged.
        this.myLocationVisible = visible;
        setVisible(visible);
        return this;
    }

    /**
     * 获取定位图标的类型
     * @return 定位图标的类型
     * @see #myLocationType(int)
     */
    public int getMyLocationType() {
        return type;
    }

    /**
     * 设置定位图标的类型
     * @param type 定位图标类型，取值为本类中的 LOCATION_TYPE_* 常量
     * @return 当前对象
     * @see #getMyLocationType()
     */
    public MyLocationStyle myLocationType(int type) {
        // Any int is stored as is; there is no check against the LOCATION_TYPE_* range 0 to 8.
        this.type = type;
        return this;
    }

    /**
     * 获取定位的频率，单位为毫秒
     * @return 定位的频率
     * @see #interval(long)
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 设置定位的频率，单位为毫秒
     * @param interval 定位的频率
     * @see #getInterval()
     */
    public MyLocationStyle interval(long interval) {
        // Zero and negative values are accepted unchecked. The default is 1000 ms.
        this.interval = interval;
        return this;
    }

    /**
     * 获取定位图标的资源地址(通过 myLocationIcon(String iconFilePah) 设置)
     * @return 定位图标的资源地址
     * @see #myLocationIcon(String)
     */
    public String getMyLocationIcon() {
        return imageFile;
    }

    /**
     * 设置定位图标的路径
     * @param iconFilePath 定位图标路径
     * @return 当前对象
     * @see #getMyLocationIcon()
     */
    public MyLocationStyle myLocationIcon(String iconFilePath) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setImage] -> imageFile path = " + iconFilePath);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The path is stored together with the native call and only when a handle exists.
                // With no native object, getMyLocationIcon keeps returning the previous path.
                this.imageFile = iconFilePath;
                nativeSetImage(mHandle, iconFilePath);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setImage] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 设置整体的锚点偏移
     * @param anchorU 纵轴方向或X的偏移值, 如果为0.5，则位置是中心点
     * @param anchorV 横轴方向或Y的偏移值, 如果为0.5，则位置是中心点
     * @return 当前对象
     */
    public MyLocationStyle anchor(float anchorU, float anchorV) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(2, TAG, "[anchor] U = " + anchorU + "，V = " + anchorV);
                }
                // As with imageFile, the stored anchor changes only when the pivot is actually
                // sent to the native side.
                this.anchorU = anchorU;
                this.anchorV = anchorV;
                nativeSetPivot(mHandle, anchorU, anchorV);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[anchor] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 设置动画模式
     * @param subimages 动画切图张数
     * @param flashPattern  动画模式
     * @return 当前对象
     */
    public MyLocationStyle animated(int subimages, String flashPattern) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[markAsAnimated] -> subimageNumber = " + subimages + " flashPattern = " + flashPattern);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // subimages and flashPattern are passed through without any check.
                nativeMarkAsAnimated(mHandle, subimages, flashPattern);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[markAsAnimated] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 设置定位marker的显示区域范围框
     * @param displayArea 显示区域范围框
     * @return 当前对象
     */
    public MyLocationStyle displayArea(NdsRect displayArea) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(2, TAG, "[setDisplayArea] displayArea = " + displayArea.toString());
                }
                // displayArea must be non-null whenever a native object exists. Its edges are
                // passed in the order left, top, right, bottom.
                nativeSetDisplayArea(mHandle, displayArea.left, displayArea.top, displayArea.right, displayArea.bottom);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDisplayArea] Native Object is NULL");
            }
        }

        return this;
    }

    /**
     * 设置定位图标的锚点偏移
     * @param handle 底层对象的handle
     * @param anchorU 纵轴方向或X的偏移值
     * @param anchorV 横轴方向或Y的偏移值
     * @see #anchor(float, float)
     */
    private static native void nativeSetPivot(long handle, float anchorU, float anchorV);

    /**
     * 通过图片Id构建Overlay
     * @param iconID 图片Id
     * @param visible 是否可见
     * @return Overlay的handle
     */
    private static native long nativeCreateWithIconId(int iconID, boolean visible);

    /**
     * 通过图片路径构建Overlay
     * @param iconPath 图片路径
     * @param visible 是否可见
     * @return Overlay的handle
     */
    private static native long nativeCreate(String iconPath, boolean visible);

    /**
     * 通过图片Bitmap构建Overlay
     * @param bitmap Bitmap
     * @param visible 是否可见
     * @return Overlay的handle
     */
    private static native long nativeCreateWithBitmap(Bitmap bitmap, boolean visible);

    /**
     * 获取定位图标的oriAngle角度值
     * @param handle 底层对象的handle
     * @return 定位图标的oriAngle角度值
     * @see MyLocationStyle#orientAngle(float)
     */
    private static native float nativeGetOrientAngle(long handle);

    /**
     * 设置定位图标的oriAngle角度值
     * @param handle 底层对象的handle
     * @param angle 定位图标的oriAngle角度值
     * angle 以当前界面靠上方向为0度，顺时针旋转角度
     * @see MyLocationStyle#getOrientAngle()
     */
    private static native void nativeSetOrientAngle(long handle, float angle);

    /**
     * 获取定位图标的scale值
     * @param handle 底层对象的handle
     * @return 定位图标的scale值
     * @see MyLocationStyle#scaleFactor(float)
     */
    private static native float nativeGetScaleFactor(long handle);

    /**
     * 设置定位图标的scale值
     * @param handle 底层对象的handle
     * @param scale 定位图标的scale值
     * @see MyLocationStyle#getScaleFactor()
     */
    private static native void nativeSetScaleFactor(long handle, float scale);

    /**
     * 获取定位图标的当前位置信息
     * @param handle 底层对象的handle
     * @return 当前位置信息, 为底图坐标点.
     * @see MyLocationStyle#getPosition()
     */
    private static native Point nativeGetPosition(long handle);

    /**
     * 设置定位图标的位置信息
     * @param handle 底层对象的handle
     * @param x 位置信息
     * @param y 位置信息
     * @see MyLocationStyle#setPosition(Point)
     * @see MyLocationStyle#setPosition(LatLng)
     * @see MyLocationStyle#getPosition()
     */
    private static native void nativeSetPosition(long handle, int x, int y);

    /**
     * 设置图片文件路径
     * @param handle 底层对象的handle
     * @param filePath 文件路径
     * @see MyLocationStyle#myLocationIcon(String)
     */
    private static native void nativeSetImage(long handle, String filePath);

    /**
     * 设置动画模式
     * @param handle 底层对象的handle
     * @param subimageNumber 动画切图张数
     * @param flashPattern  动画模式
     * @see #animated(int, String)
     */
    private static native void nativeMarkAsAnimated(long handle, int subimageNumber, String flashPattern);

    /**
     * 设置定位marker的显示区域范围框
     * @param handle 底层对象的handle
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     * @see MyLocationStyle#displayArea(NdsRect)
     */
    private static native void nativeSetDisplayArea(long handle, int left, int top, int right, int bottom);
}
