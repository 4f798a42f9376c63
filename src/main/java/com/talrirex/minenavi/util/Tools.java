/*
 * Assorted static helpers: a device identifier string, the sysfs path and serial of an SD card, a
 * network check, string validation, and conversions between LatLng, LatLonPoint, NdsPoint and
 * android.graphics.Point. Point coordinates here are in hundred-thousandths of a degree, with x
 * for longitude and y for latitude. The SD card path is cached in the public static
 * sdcardDevicePath once a lookup finds one, and getSdcardSerial reads through that cache.
 */
package com.talrirex.minenavi.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;
import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.io.BufferedReader;
import java.io.FileReader;

public class Tools {

    private static final String TAG = "[Tools]";

    @SuppressLint("MissingPermission")
    public static String getPhoneID(final Context context) {

        StringBuffer stringBuffer = new StringBuffer();

        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                stringBuffer.append(androidId);
            }

            String serial = Build.SERIAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return serial;
                }
                serial = Build.getSerial();
            }
            if (!TextUtils.isEmpty(serial) && !serial.equals("unknown")) {
                stringBuffer.append(serial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String deviceId;
        if (Build.VERSION.SDK_INT >= 26) {
            deviceId = getPseudoUniqueID();
        } else {
            deviceId = stringBuffer.toString();
            Log.d("PhoneID", "stringBuffer" + deviceId);
        }

        return deviceId;
    }

    public static String getPseudoUniqueID() {
        // Prefix "350" followed by twelve digits, each the length of one Build field modulo 10;
        // for example, BRAND "google" contributes 6. Devices whose fields have equal lengths
        // therefore get the same string.
        return "350" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    /**
     * Empty means no card has been found yet, so on a device without a matching card every
     * getSdcardDevicePath call probes again.
     */
    public static String sdcardDevicePath = "";

    public static String getSdcardDevicePath() {
        if (sdcardDevicePath.isEmpty()) {
            initSdcardDevicePath();
        }
        return sdcardDevicePath;
    }

    public static String getSdcardSerial() {

        // The cached path ends in a slash, so this names the serial file inside the device
        // directory. Any read failure, including a missing or empty file, leaves the result as "".
        String serialPath = getSdcardDevicePath() + "serial";

        String serialValue = "";
        try {
            FileReader fr = new FileReader(serialPath);
            BufferedReader br = new BufferedReader(fr);
            serialValue = br.readLine().trim();
        } catch (Exception e) {

        }
        return serialValue;
    }

    /**
     * Probes mmcblk0, mmcblk1 and mmcblk2 in turn and keeps the last one whose type file's first
     * line equals "sd", ignoring case. Files that are missing or unreadable are skipped silently.
     * If both mmcblk0 and mmcblk2 are SD cards, mmcblk2 is kept.
     */
    private static void initSdcardDevicePath() {

        String devicePath = "";

        String typePath = "/sys/block/mmcblk0/device/type";
        try {
            FileReader fr = new FileReader(typePath);
            BufferedReader br = new BufferedReader(fr);
            String deviceType = br.readLine().toLowerCase();
            Boolean rt = deviceType.contentEquals("sd");
            if (rt != null && rt == true) devicePath = "/sys/block/mmcblk0/device/";
        } catch (Exception e) {

        }

        typePath = "/sys/block/mmcblk1/device/type";
        try {
            FileReader fr = new FileReader(typePath);
            BufferedReader br = new BufferedReader(fr);
            String deviceType = br.readLine().toLowerCase();
            Boolean rt = deviceType.contentEquals("sd");
            if (rt != null && rt == true) devicePath = "/sys/block/mmcblk1/device/";
        } catch (Exception e) {

        }

        typePath = "/sys/block/mmcblk2/device/type";
        try {
            FileReader fr = new FileReader(typePath);
            BufferedReader br = new BufferedReader(fr);
            String deviceType = br.readLine().toLowerCase();
            Boolean rt = deviceType.contentEquals("sd");
            if (rt != null && rt == true) devicePath = "/sys/block/mmcblk2/device/";
        } catch (Exception e) {

        }

        sdcardDevicePath = devicePath;
    }

    public static boolean isNetworkActive() {

        // Takes its context from SDKInitializer, so the SDK must be initialised first; no active
        // network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) (SDKInitializer.getContext()).getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;

        networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean active = false;

        active = networkInfo != null && networkInfo.isConnected();

        if (active) {
            Logger.d(TAG, "[isNetworkActive] " + "在线");
        } else {
            Logger.d(TAG, "[isNetworkActive] " + "离线");
        }

        return active;
    }

    /**
     * Rejects null, blank text, and the text "null" after trimming; so " null " is invalid, while
     * "NULL" is valid.
     */
    public static boolean isStringValid(String a_String) {
        boolean isValid = true;
        if (a_String == null || a_String.trim().equals("") || a_String.trim().equals("null")) {
            return false;
        }
        return isValid;
    }

    /**
     * LatLng 转 NdsPoint
     */
    public static NdsPoint latLngToNdsPoint(LatLng latLng) {

        NdsPoint ndsPoint = null;
        try {
            // Any exception from the NdsPoint constructor is logged and null is returned.
            ndsPoint = new NdsPoint(latLng.longitude, latLng.latitude);
        } catch (Exception e) {
            Log.e("latLngToNdsPoint", latLng.toString());
            e.printStackTrace();
        }
        return ndsPoint;
    }

    public static Point latLngToPoint(LatLng latLng) {
        Point point = null;
        try {
            // Scales degrees to hundred-thousandths and truncates toward zero through intValue, so
            // longitude 116.397128 becomes x 11639712.
            Double x = latLng.longitude * 100000;
            Double y = latLng.latitude * 100000;
            point = new Point(x.intValue(), y.intValue());
        } catch (Exception e) {
            Log.e("latLngToPoint", latLng.toString());
            e.printStackTrace();
        }
        return point;
    }

    public static Point latLonPointToPoint(LatLonPoint latLonPoint) {
        Point point = null;
        try {
            Double x = latLonPoint.getLongitude() * 100000;
            Double y = latLonPoint.getLatitude() * 100000;
            point = new Point(x.intValue(), y.intValue());
        } catch (Exception e) {
            Log.e("latLonPointToPoint", latLonPoint.toString());
            e.printStackTrace();
        }
        return point;
    }

    /**
     * NdsPoint 转 LatLng
     */
    public static LatLng ndsPointToLatLng(NdsPoint ndsPoint) {
        // Passes PointD's y and then its x to LatLng, the reverse of the (longitude, latitude)
        // order that latLngToNdsPoint uses to build an NdsPoint.
        PointD pointD = ndsPoint.toPointD();
        return new LatLng(pointD.y, pointD.x);
    }

    /**
     * 经纬度转换为以十万分之一度为单位的坐标
     */
    public static Point latLngToPoint(double latitude, double longitude) {
        Point point = null;
        try {
            Double x = longitude * 100000;
            Double y = latitude * 100000;
            point = new Point(x.intValue(), y.intValue());
        } catch (Exception e) {
            Log.e("latLngToPoint", latitude + "," + longitude);
            e.printStackTrace();
        }
        return point;
    }

    /**
     * 以十万分之一度为单位的坐标转换为经纬度
     */
    public static LatLng pointToLatLng(Point point) {
        // For point (11640000, 3990000) the result is LatLng(39.9, 116.4): the first argument
        // comes from y, the same order ndsPointToLatLng uses.
        double lat = point.x / 100000.;
        double lng = point.y / 100000.;
        return new LatLng(lng, lat);

    }

    public static LatLonPoint pointToLatLonPoint(Point point) {
        // Same argument order as pointToLatLng, with the value from y first.
        double lat = point.x / 100000.;
        double lng = point.y / 100000.;
        return new LatLonPoint(lng, lat);

    }
}
