/*
 * Drives a 3D model overlay held by the native layer, created from an obj file path whose handle
 * is given to the Overlay base class. Each getter and setter first checks that mHandle is non-zero
 * and then makes a single native call while holding the lock on NativeEnv.SyncObject, so these
 * calls are serialized with other code that locks on the same object. When the handle is 0, the
 * setters do nothing and the getters return 0. When MineNaviConfig.DEBUG is on, values and missing
 * handles are logged through Logger.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * Description: 3D模型
 */

public class Model extends Overlay {
    private static final String TAG = "[Model]";

    /**
     * The handle from nativeCreate goes to Overlay's constructor, and mCreated is set afterwards.
     */
    public Model(String objFile) {
        super(nativeCreate(objFile));
        mCreated = true;
    }

    /**
     * Wraps a handle that already exists and, unlike the public constructor, leaves mCreated
     * untouched.
     */
    private Model(long handle) {
        super(handle);
    }

    /**
     * 获取模型的角度
     */
    public float getHeading() {
        // Starts at 0, so a missing handle yields a heading of 0.
        float heading = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                heading = nativeGetHeading(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getHeading] Native object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getHeading] -> heading = " + heading);
        }
        return heading;
    }

    /**
     * Returns from inside the synchronized block, so the lock is released on return; with no
     * handle it returns 0.0.
     */
    public float getKeepScaleSize() {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                return nativeGetKeepScaleSize(mHandle);
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
        }
        return 0.0F;
    }

    public float getScaleFactor() {
        // Starts at 0, so with no native object the caller gets 0 rather than an error.
        float scaleFactor = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                scaleFactor = nativeGetScaleFactor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getScaleFactor] Native object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getScaleFactor] -> scaleFactor = " + scaleFactor);
        }
        return scaleFactor;
    }

    /**
     * Passes the twelve values to the native layer in the same order: ambient strength and RGB,
     * light strength, direction XYZ, light color RGB, then specular strength.
     */
    public void setDirectionalLight(float ambientStrength, float ambientColorR, float ambientColorG, float ambientColorB, float lightStrength,
                                    float directionX, float directionY, float directionZ, float lightColorR, float lightColorG, float lightColorB, float lightSpecularStrength) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setDirectionalLight] -> = ");
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeDirectionalLight(mHandle, ambientStrength, ambientColorR, ambientColorG, ambientColorB, lightStrength,
                        directionX, directionY, directionZ, lightColorR, lightColorG, lightColorB, lightSpecularStrength);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDirectionalLight] Native object is NULL");
            }
        }
    }

    /**
     * 设置模型的角度
     *
     * @param heading 角度
     */
    public void setHeading(float heading) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setHeading] -> heading = " + heading);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeading(mHandle, heading);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHeading] Native object is NULL");
            }
        }
    }

    public void setHeight(float height) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setHeight] -> setHeight = " + height);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeight(mHandle, height);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHeight] Native object is NULL");
            }
        }
    }

    public void setKeepScaleSize(float keepScaleSize) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setKeepScaleSize] -> size = " + keepScaleSize);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetKeepScaleSize(mHandle, keepScaleSize);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
            }
        }
    }

    public void setScaleFactor(float scaleFactor) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setScaleFactor] -> scaleFactor = " + scaleFactor);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scaleFactor);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setScaleFactor] Native object is NULL");
            }
        }
    }

    /**
     * Returns the handle that the public constructor passes to Overlay.
     */
    static private native long nativeCreate(String objFile);

    static private native float nativeGetHeading(long handle);

    static private native float nativeGetKeepScaleSize(long handle);

    static private native float nativeGetScaleFactor(long handle);

    static private native void nativeSetHeading(long handle, float heading);

    static private native void nativeSetHeight(long handle, float height);

    static private native void nativeSetKeepScaleSize(long handle, float size);

    static private native long nativeSetKeepScaleSize(long handle);

    static private native void nativeSetScaleFactor(long handle, float factor);

    /**
     * Parameter order must match setDirectionalLight's, since the values are passed through one
     * for one.
     */
    private native static void nativeDirectionalLight(long handle, float ambientStrength, float ambientColorR, float ambientColorG, float ambientColorB, float lightStrength,
                                                      float directionX, float directionY, float directionZ, float lightColorR, float lightColorG, float lightColorB, float lightSpecularStrength);
}
