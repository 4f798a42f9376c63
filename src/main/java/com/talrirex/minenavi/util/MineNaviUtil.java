/*
 * Static helpers for the navigation map engine. Most of them unpack android.graphics.Point or
 * NdsPoint coordinates into plain ints and pass them to the native methods declared at the bottom
 * of the class. They return the native result directly, or turn a failure value into null first. A
 * point counts as invalid when both coordinates are Integer.MAX_VALUE, and kcode2Point uses that
 * marker to detect a failed native conversion. The speech methods call native code only after
 * NativeEnv.isInited() is true; the date and position helpers guard only against null arguments.
 * Debug logging everywhere depends on MineNaviConfig.DEBUG.
 */
package com.talrirex.minenavi.util;

import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.DistanceStringInfo;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

public final class MineNaviUtil {
    private static final String TAG = "[MineNaviUtil]";

    /**
     * Prefix that buildPathInPacket puts before every accepted path, and the whole result for a
     * rejected one.
     */
    private static final String PACKET_ROOT = ":map3d";

    // 全方向
    public static final int JUST_ANY_ANGLE = Short.MAX_VALUE;

    /**
     * Adds a slash only when the path lacks one, so "a/b" and "/a/b" both become ":map3d/a/b". A
     * null path, or any path starting with a dot (which covers ".."), yields PACKET_ROOT alone.
     */
    public static String buildPathInPacket(String path) {
        if (path != null && !path.startsWith(".") && !path.startsWith("..")) {
            StringBuilder builder = new StringBuilder();
            builder.append(PACKET_ROOT);
            if (!path.startsWith("/")) {
                builder.append("/");
            }
            builder.append(path);
            return builder.toString();
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[buildPathInPacket] -> Illegal path: " + path);
        }
        return PACKET_ROOT;
    }

    /**
     * True only when both coordinates equal Integer.MAX_VALUE, the marker written by
     * invalidatePoint; a null point throws NullPointerException.
     */
    public static boolean isInvalidPoint(android.graphics.Point point){
        if(point.x==Integer.MAX_VALUE && point.y==Integer.MAX_VALUE){
            return true;
        }
        return false;
    }

    /**
     * Changes the given point in place into the marker that isInvalidPoint recognises.
     */
    public static void invalidatePoint(android.graphics.Point point){
        point.x = Integer.MAX_VALUE;
        point.y = Integer.MAX_VALUE;
    }

    public static String relativeTimeStringFromNow(int timeInSeconds, boolean hasNowString){
        return nativeRelativeTimeStringFromNow(timeInSeconds, hasNowString);
    }

    public static String formatRelativePosition(android.graphics.Point p1, android.graphics.Point p2, int partition, boolean bSuffix) {
        return nativeFormatRelativePosition(p1.x, p1.y, p2.x, p2.y, partition, bSuffix);
    }

    /**
     * The argument is not modified; only its coordinates go to native code, and the returned Point
     * comes from there.
     */
    public static android.graphics.Point encryptPoint(android.graphics.Point point){
        return nativeEncryptPoint(point.x, point.y);
    }

    public static android.graphics.Point decryptPoint(android.graphics.Point point){
        return nativeDecryptPoint(point.x, point.y);
    }

    public static byte[] authBase64decode(String token){
        if(!MineNaviConfig.DEBUG){
            throw new RuntimeException("Function is not supported!");
        }
        Logger.e(TAG, "Function is not supported!");
        return null;
    }

    public static byte[] authDecryptFromFile(String path){
        if(!MineNaviConfig.DEBUG){
            throw new RuntimeException("Function is not supported!");
        }
        Logger.e(TAG, "Function is not supported!");
        return null;
    }

    /**
     * A null date or position yields false, the same value as a daytime answer. The DateTime
     * fields are passed in the order hours, minutes, seconds, year, month, day.
     */
    public static boolean isNight(DateTime dateTime, android.graphics.Point pos){
        boolean ret = false;
        if(dateTime!=null && pos!=null){
            ret = nativeIsNight(dateTime.hours, dateTime.minutes, dateTime.seconds,
                    dateTime.year, dateTime.month, dateTime.day, pos.x, pos.y);
        }else if(MineNaviConfig.DEBUG){
            Logger.e(TAG, "DateTime is null OR Position is null!");
        }
        return ret;
    }

    /**
     * Returns null when either argument is null; otherwise it returns whatever array the native
     * call produces.
     */
    public static DateTime[] getSunriseSunsetTimeOfDay(DateTime dateTime, android.graphics.Point pos){
        DateTime[] ret = null;
        if(dateTime!=null && pos!=null){
            ret = nativeGetSunriseSunsetTimeOfDay(dateTime.hours, dateTime.minutes,
                    dateTime.seconds, dateTime.year, dateTime.month, dateTime.day, pos.x, pos.y);
        }else if(MineNaviConfig.DEBUG){
            Logger.e(TAG, "DateTime is null OR Position is null!");
        }
        return ret;
    }

    public static String angle2DirectionString(int angle){
        return nativeAngle2DirectionString(angle);
    }

    public static int angle(android.graphics.Point pOrg, android.graphics.Point pDes){
        return nativeAngle(pOrg.x, pOrg.y, pDes.x, pDes.y);
    }

    public static float angleSlerpF(float fAngle0, float fAngle1, float fPercent){
        return nativeAngleSlerpF(fAngle0, fAngle1, fPercent);
    }

    public static int getBaseDataState(){
        return nativeGetBaseDataState();
    }

    /**
     * When NativeEnv is not initialised the text is dropped, with a log line only in debug builds.
     */
    public static void speak(String content){
        if(NativeEnv.isInited()){
            if(MineNaviConfig.DEBUG){
                Logger.d(TAG, "[speak] -> " + content);
            }
            nativeSpeak(content);
        }else if(MineNaviConfig.DEBUG){
            Logger.e(TAG, "[speak] -> Please initialze NativeEnv!");
        }
    }

    public static void stopSpeak(){
        if(NativeEnv.isInited()){
            nativeStopSpeak();
        }else if(MineNaviConfig.DEBUG){
            Logger.e(TAG, "[stopSpeak] -> Please initialze NativeEnv!");
        }
    }

    // 地图角度转车辆角度，JUST_ANY_ANGLE 原样返回
    public static float map2Car(float degree) {
        // The cast truncates, so any value from 32767 up to but not including 32768 counts as
        // JUST_ANY_ANGLE. Other values rotate by 90 with a wrap above 270: 300 becomes 30 and 90
        // becomes 180. Exactly 270 gives 360, not 0, and inputs outside 0..360 are not normalised.
        if ((int) degree == JUST_ANY_ANGLE)
            return JUST_ANY_ANGLE;
        if (degree > 270) {
            degree -= 270;
        } else {
            degree += 90;
        }
        return degree;
    }

    // 车辆角度转地图角度，JUST_ANY_ANGLE 原样返回
    public static float car2Map(float degree) {
        if ((int) degree == JUST_ANY_ANGLE)
            return JUST_ANY_ANGLE;
        // Undoes map2Car: 30 becomes 300 and 180 becomes 90. Both 0 and 360 map to 270, so
        // map2Car(270) = 360 comes back as 270.
        if (degree < 90) {
            degree += 270;
        } else {
            degree -= 90;
        }
        return degree;
    }

    // 地图角度转车辆角度，JUST_ANY_ANGLE 原样返回
    public static int map2Car(int degree) {
        // Same rotation as the float overload; the JUST_ANY_ANGLE test here is an exact int
        // comparison.
        if (degree == JUST_ANY_ANGLE)
            return JUST_ANY_ANGLE;
        if (degree > 270) {
            degree -= 270;
        } else {
            degree += 90;
        }
        return degree;
    }

    // 车辆角度转地图角度，JUST_ANY_ANGLE 原样返回
    public static int car2Map(int degree) {
        // Same mapping as the float car2Map: values below 90 gain 270 and all others lose 90.
        if (degree == JUST_ANY_ANGLE)
            return JUST_ANY_ANGLE;
        if (degree < 90) {
            degree += 270;
        } else {
            degree -= 90;
        }
        return degree;
    }

    /**
     * Scale factor between ordinary lengths and NDS lengths. len2NdsLen multiplies by it, so 1.0
     * becomes about 119.30. ndsLen2Len multiplies by the reciprocal, computed once, to undo that.
     */
    private static double NDS_COORD_TIMES = 119.30464711111111;
    private static double NDS_COORD_TIMES_INVERT = 1.0 / NDS_COORD_TIMES;

    public static float len2NdsLen(float length){
        return (float)(length * NDS_COORD_TIMES);
    }

    public static float ndsLen2Len(float ndsLen){
        return (float)(ndsLen * NDS_COORD_TIMES_INVERT);
    }

    /**
     * The vertex coordinates are copied in order into parallel x and y arrays, because the native
     * test takes primitive arrays. An empty vertex array passes two empty arrays, and a null
     * vertex element throws NullPointerException.
     */
    public static boolean mathisPointInPolygon(com.talrirex.minenavi.mapdal.NdsPoint point, com.talrirex.minenavi.mapdal.NdsPoint[] vertices){
        int length = vertices.length;
        int[] x = new int[length];
        int[] y = new int[length];
        for(int i=0; i<length; i++){
            com.talrirex.minenavi.mapdal.NdsPoint tempVertex = vertices[i];
            x[i] = tempVertex.x;
            y[i] = tempVertex.y;
        }
        return nativeMathisPointInPolygon(point.x, point.y, x, y);
    }

    /**
     * Turns the native invalid marker (both coordinates Integer.MAX_VALUE) into null, so callers
     * check for null rather than the marker.
     */
    public static android.graphics.Point kcode2Point(String kcode){
        android.graphics.Point ret = nativeKCode2Point(kcode);
        if(isInvalidPoint(ret)){
            ret = null;
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG, "Failed to convert KCode to Point: " + kcode);
            }
        }
        return ret;
    }

    /**
     * A null or an empty native result both come back as null.
     */
    public static String point2KCode(android.graphics.Point pos){
        String ret = nativePoint2KCode(pos.x, pos.y);
        if(TextUtils.isEmpty(ret)){
            ret = null;
            if(MineNaviConfig.DEBUG){
                Logger.w(TAG, "Failed to convert Point to KCode: " + pos.toString());
            }
        }
        return ret;
    }

    public static double distanceF(android.graphics.Point org, android.graphics.Point des){
        return nativeDistanceF(org.x, org.y, des.x, des.y);
    }

    public static int distance(android.graphics.Point org, android.graphics.Point des){
        return nativeDistance(org.x, org.y, des.x, des.y);
    }

    /**
     * partition selects the unit system as one of the DistanceUnit codes, as
     * NaviUtil.formatDistance passes them.
     */
    public static DistanceStringInfo distance2String(int distGisCoord, int partition, boolean bChinese){
        return nativeDistance2String(distGisCoord, partition, bChinese);
    }

    /**
     * Integer codes for the unit system passed as partition to distance2String.
     */
    public final class DistanceUnit{
        public static final int none = 0;
        public static final int normal = 1;
        public static final int cvh = 2;
        public static final int english = 3;
    };

    /**
     * Unit codes read from DistanceStringInfo.unit, which NaviUtil.formatDistance turns into
     * display suffixes.
     */
    public final class GisUnit{
        public static final int none = 0;
        public static final int m = 1;
        public static final int km = 2;
        public static final int mi = 3;
        public static final int ft = 4;
    };

    public final class BaseDataState {
        public static final int none = 0;
        public static final int inApk = 1;
        public static final int inCard = 2;
    };

    /**
     * Native entry points behind the public wrappers. The library that implements them must be
     * loaded before any wrapper runs, or the call fails with UnsatisfiedLinkError.
     */
    private static native int nativeAngle(int x1, int y1, int x2, int y2);

    private static native String nativeAngle2DirectionString(int angle);

    private static native float nativeAngleSlerpF(float fAngle0, float fAngle1, float fPercent);

    private static native byte[] nativeAuthBase64Decode(String token);

    private static native byte[] nativeAuthDecryptFromFile(String path);

    private static native com.talrirex.minenavi.mapdal.DateTime[] nativeGetSunriseSunsetTimeOfDay(short hours,
                                                                                    short minutes, short seconds, short year, short month, short day,
                                                                                    int x, int y);

    private static native boolean nativeIsNight(short hours, short minutes, short seconds, short year, short month, short day,
                                                int x, int y);

    private static native String nativeRelativeTimeStringFromNow(int timeInSeconds, boolean hasNowString);

    private static native android.graphics.Point nativeDecryptPoint(int x, int y);

    private static native android.graphics.Point nativeEncryptPoint(int x, int y);

    private static native boolean nativeMathisPointInPolygon(int x, int y, int[] pnts_x, int[] pnts_y);

    private static native android.graphics.Point nativeKCode2Point(String kcode);

    private static native String nativePoint2KCode(int x, int y);

    private static native double nativeDistanceF(int x1, int y1, int x2, int y2);

    private static native int nativeDistance(int x1, int y1, int x2, int y2);

    private static native com.talrirex.minenavi.mapdal.DistanceStringInfo nativeDistance2String(int distGisCoord, int partition, boolean bChinese);

    private static native String nativeFormatRelativePosition(int nPixOrg_x, int nPixOrg_y, int nPixDest_x,
                                                              int nPixDest_y, int partition, boolean bSuffix);

    private static native void nativeSpeak(String content);

    private static native void nativeStopSpeak();

    private static native int nativeGetBaseDataState();
}
