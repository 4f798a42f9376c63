/*
 * Acts as a static facade over the native speed-camera system. Filter settings, the voice switch
 * and user-camera storage go straight to native functions. Camera events come back through one
 * inner handler that passes each event to the Java handlers in the order they were added. Native
 * code learns of that inner handler only when the first handler is added, so no event reaches Java
 * before addEventHandler is called. User cameras are addressed both by index and by id.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

public class CameraSystem {

    public interface CameraEventHandler {
        void onCameraEvent(int eventType, Object eventData);
    }

    /**
     * A single forwarder is handed to native code; because it iterates eventHandlers, it depends
     * on addEventHandler creating the list before registering it.
     */
    private static CameraEventHandler innerEventHandler;
    /**
     * Null until the first addEventHandler call creates it.
     */
    private static ArrayList<CameraEventHandler> eventHandlers;

    static {

        innerEventHandler = new CameraEventHandler() {
            @Override
            public void onCameraEvent(int eventType, Object eventData) {

                for(CameraEventHandler eventHandler : eventHandlers) {
                    eventHandler.onCameraEvent(eventType, eventData);
                }
            }
        };
    }
    
    public class CameraEvent {
        public static final int none = 0;
        public static final int overspeed = 1;
        public static final int broadcastText = 2;
        public static final int speedCameraZoneEntered = 5;
        public static final int speedCameraZoneLeft = 6;
        public static final int speedCameraZoneDataUpdated = 7;
        public static final int speedCameraZoneCanceled = 8;
        public static final int overSpeedReminderStart = 9;
        public static final int overSpeedReminderEnd = 10;
    }
    
    /**
     * Status codes; addUserCamera and replaceUserCamera return 2, which is userCameraInvalidIndex
     * here, by themselves when given null data.
     */
    public class ErrorCode {
        public static final int noError = 0;
        public static final int userCameraNoUserFile = 1;
        public static final int userCameraInvalidIndex = 2;
        public static final int userCameraFull = 3;
        public static final int userCameraGrabFailed = 4;
        public static final int userCameraRepeat = 5;
        public static final int userCameraInvalidId = 6;
        public static final int userCameraInvalidPos = 7;
        public static final int userCameraInvalidType = 8;
    }
    
    public class FilterMode {
        public static final int simple = 0;
        public static final int standard = 2;
        public static final int all = 3;
    }
    
    public static final int MAX_USER_CAMERA_NUMBER = 99;

    /**
     * The null check acts as a first-call flag, so the list is created and innerEventHandler
     * registered with native code together, once, before the handler is appended. Duplicates are
     * not filtered, so a handler added twice is called twice for each event.
     */
    public static void addEventHandler(CameraEventHandler eventHandler) {
        if (eventHandlers == null) {
            eventHandlers = new ArrayList<CameraEventHandler>();
            nativeSetHandler(innerEventHandler);
        }
        eventHandlers.add(eventHandler);
    }

    private static int addUserCamera(UserCameraData userCamera) {
        // The default of 2 is returned for null input; otherwise the native error code comes back
        // unchanged.
        int result = 2;
        if (userCamera != null) {
            Point position = userCamera.position;
            // The position Point is split into x and y, while type, speed limit, name and userData
            // are passed as given.
            result = nativeAddUserCamera(position.x, position.y, userCamera.type, userCamera.speedLimit, userCamera.name, userCamera.userData);

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[addUserCamera] -> errorCode = " + result);
            }
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[addUserCamera] UserCameraData is null!");
            }
        }

        return result;
    }

    public static void enableVoice(boolean enable) {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[enableVoice] -> enable = " + enable);
        }

        nativeEnableVoice(enable);
    }

    private static CameraData[] getCameras() {

        // Returns the native array directly, without filtering or copying it in Java.
        CameraData[] result = nativeGetCameras();

        if(MineNaviConfig.DEBUG) {
            Logger.i(4,TAG,"[getCameras] -> result size = " + result.length);
        }

        return result;
    }

    private static UserCameraData getUserCamera(int index) {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCamera] -> index = " + index);
        }

        UserCameraData userCamera = null;
        // Requests one camera starting at index, and anything other than a one-element array
        // yields null.
        UserCameraData[] data = nativeGetUserCamera(index, 1);
        if (data.length == 1) {
            userCamera = data[0];
        }

        return userCamera;
    }

    private static int getUserCameraNum() {

        int result = nativeGetUserCameraNum();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCameraNum] -> num = " + result);
        }

        return result;
    }

    private static UserCameraData[] getUserCameras(int begin, int count) {

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCameras] -> start = " + begin + ", number = " + count);
        }

        // count is how many cameras to fetch from begin, not an end index.
        UserCameraData[] result = nativeGetUserCamera(begin, count);
        return result;
    }

    public static void removeEventHandler(CameraEventHandler eventHandler) {
        eventHandlers.remove(eventHandler);
    }

    private static boolean removeUserCamera(int index) {

        boolean result = nativeRemoveUserCamera(index);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[removeUserCamera] -> res = " + result);
        }

        return result;
    }

    private static boolean removeUserCameraById(int id) {

        // The id goes into the native parameter that is declared as index; it selects a camera by
        // id, not by position.
        boolean result = nativeRemoveUserCameraById(id);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[removeUserCameraById] -> res = " + result);
        }

        return result;
    }

    private static int replaceUserCamera(int index, UserCameraData userCamera) {

        // Uses the same null default as addUserCamera, and index selects which stored user camera
        // is overwritten.
        int errorCode = 2;
        if (userCamera != null) {
            errorCode = nativeReplaceUserCamera(index, userCamera.position.x, userCamera.position.y, userCamera.type, userCamera.speedLimit, userCamera.name, userCamera.userData);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[replaceUserCamera] -> errorCode = " + errorCode);
            }
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[replaceUserCamera] UserCameraData is null!");
            }
        }

        return errorCode;
    }

    /**
     * Saves the user cameras through native code and returns its success flag without logging.
     */
    private static boolean saveUserCamera2File() {

        return nativeSaveUserCamera2File();
    }

    public static void setCameraFilterDistance(int distance) {
        nativeSetCameraFilterDistance(distance);
    }

    /**
     * 设置电子眼提示过滤类型.
     * @param type 电子眼类型
     * @param value 过滤标志
     */
    public static void setFilter(int[] type, boolean value) {

        // A null type array is ignored, so nothing reaches native code, but an empty array is
        // passed on.
        if (type == null) {
            return;
        }

        nativeSetFilter(type, value);
    }

    /**
     * FilterMode defines 0, 2 and 3, and mode is passed to native code unchecked.
     */
    public static void setFilterMode(int mode) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setFilterMode] -> mode = " + mode);
        }

        nativeSetFilterMode(mode);
    }


    private static native void nativeEnableVoice(boolean enable);
    
    private static native CameraData[] nativeGetCameras();
    
    private static native void nativeSetFilter(int[] type, boolean value);
    private static native void nativeSetFilterMode(int mode);
    /**
     * Receives innerEventHandler, once, from addEventHandler.
     */
    private static native void nativeSetHandler(CameraEventHandler handler);
    private static native int nativeAddUserCamera(int x, int y, int type, short speedLimit, String name, String userData);
    private static native int nativeReplaceUserCamera(int index, int x, int y, int type, short speedLimit, String name, String userData);
    private static native UserCameraData[] nativeGetUserCamera(int index, int number);

    private static native int nativeGetUserCameraNum();

    private static native boolean nativeRemoveUserCamera(int index);
    private static native boolean nativeRemoveUserCameraById(int index);

    private static native boolean nativeSaveUserCamera2File();
    private static native void nativeSetCameraFilterDistance(int distance);

    private static final String TAG = "[CameraSystem]";
}
