/*
 * Wraps a native gesture recognizer tied to one MineMap: the constructor builds the native object
 * from the map's handle, and later calls forward touch events, settings and a listener to it
 * through the stored handle. Each forwarding method checks that the handle is nonzero and then
 * holds NativeEnv.SyncObject around the native call, the same lock Marker uses. When the handle is
 * zero, setters do nothing and getters return 0 or false, most of them logging a warning in debug
 * builds. release() zeroes the handle, so calls after it take that no-op path.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

final class MapGestureController {
  /**
   * Native object address; 0 means nativeCreate returned 0 or release() has run, and every public
   * method tests it before calling native code.
   */
  private long mHandle = 0;
  private static final String TAG = "[MapGestureController]";

  /**
   * Callbacks handed to the native object through setListener; tap, double tap and long press
   * receive an x, y point and return a boolean, the double-finger tap also receives xv and yv, and
   * the stop request takes no arguments.
   */
  public interface Listener {
    boolean mapGestureControllerOnDoubleFingerTap(float x, float y,
                                                  float xv, float yv);

    boolean mapGestureControllerOnDoubleTap(float x, float y);

    boolean mapGestureControllerOnLongPress(float x, float y);

    boolean mapGestureControllerOnTap(float x, float y);

    void mapGestureControllerRequestStoppingExternalAnimations();
  }

  /**
   * Creates the native controller under the shared lock from the map's native handle; if
   * nativeCreate returns 0, every method of this instance becomes a no-op.
   */
  public MapGestureController(MineMap map) {
    synchronized (NativeEnv.SyncObject) {
      this.mHandle = this.nativeCreate(map.getMineMapHandle());
    }
  }

  /**
   * Forwards the click-drag switch; like the other setters here, it is skipped with a debug
   * warning when the handle is 0.
   */
  public void enableClickDrag(boolean enable) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[enableClickDrag] enable is " + enable);
      }
      synchronized (NativeEnv.SyncObject) {
        this.nativeEnableClickDrag(mHandle, enable);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[enableClickDrag] MapGestureController Handle = NULL");
      }
    }

  }

  public void enableElevation(boolean enable) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[enableElevation] enable is " + enable);
      }
      synchronized (NativeEnv.SyncObject) {
        this.nativeEnableElevation(mHandle, enable);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[enableElevation] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * Same pattern as enableElevation, but with no debug info log on success.
   */
  public void enableRotation(boolean enable) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        this.nativeEnableRotation(mHandle, enable);
      }

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[enableRotation] MapGestureController Handle = NULL");
      }
    }
  }

  /**
   * Reads the long-press duration from native code; returns 0 when the handle is gone, so a 0
   * result cannot tell a released controller from a stored zero.
   */
  public int getLongPressDuration() {

    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[getLongPressDuration]");
      }
      synchronized (NativeEnv.SyncObject) {
        return this.nativeGetLongPressDuration(mHandle);
      }

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[getLongPressDuration] MapGestureController Handle = NULL");
      }
    }
    return 0;

  }

  /**
   * Like getLongPressDuration, falls back to 0 when there is no handle.
   */
  public int getTapDelay() {

    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[getTapDelay]");
      }
      synchronized (NativeEnv.SyncObject) {
        return this.nativeGetTapDelay(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[getTapDelay] MapGestureController Handle = NULL");
      }
    }
    return 0;
  }

  /**
   * Returns false when there is no handle, the same value as a disabled feature, so callers cannot
   * tell the two cases apart.
   */
  public boolean isClickDragEnabled() {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[isClickDragEnabled]");
      }

      synchronized (NativeEnv.SyncObject) {
        return this.nativeIsClickDragEnabled(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[isClickDragEnabled] MapGestureController Handle = NULL");
      }
    }

    return false;

  }

  public boolean isElevationEnabled() {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[isElevationEnabled]");
      }

      synchronized (NativeEnv.SyncObject) {
        return this.nativeIsElevationEnabled(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[isElevationEnabled] MapGestureController Handle = NULL");
      }
    }

    return false;

  }

  public boolean isRotationEnabled() {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        return this.nativeIsRotationEnabled(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[isRotationEnabled] MapGestureController Handle = NULL");
      }
    }

    return false;
  }

  /**
   * Forwards a touch cancel; it carries no touch id, position or timestamp, unlike the down, move
   * and up calls.
   */
  public void onTouchCancelled() {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[touchCancelled]");
      }

      synchronized (NativeEnv.SyncObject) {
        this.nativeTouchCancelled(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[touchCancelled] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * touchId links this event to later onTouchMove and onTouchUp calls with the same id; events are
   * passed through in the order received, with no ordering check here.
   */
  public void onTouchDown(int touchId, float pointX, float pointY, long timestamp) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[touchDown] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
      }

      synchronized (NativeEnv.SyncObject) {
        this.nativeTouchDown(mHandle, touchId, pointX, pointY, timestamp);
      }
    } else {

      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[touchDown] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * The debug log builds a string for every move event, but only when MineNaviConfig.DEBUG is
   * true.
   */
  public void onTouchMove(int touchId, float pointX, float pointY, long timestamp) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[touchMoved] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
      }
      synchronized (NativeEnv.SyncObject) {
        this.nativeTouchMoved(mHandle, touchId, pointX, pointY, timestamp);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[touchMoved] MapGestureController Handle = NULL");
      }
    }

  }

  public void onTouchUp(int touchId, float pointX, float pointY, long timestamp) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[touchUp] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
      }

      synchronized (NativeEnv.SyncObject) {
        this.nativeTouchUp(mHandle, touchId, pointX, pointY, timestamp);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[touchUp] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * Clears the field before destroying through a local copy, so any call made after release()
   * returns sees 0 and takes the no-op path; a second release() only logs a warning.
   */
  public void release() {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[release]");
      }
      synchronized (NativeEnv.SyncObject) {
        long handle = mHandle;
        mHandle = 0;
        nativeDestroy(handle);
      }
    }else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[release] MapGestureController Handle = NULL");
      }
    }
  }

  /**
   * Unlike the other methods, the debug log runs before the handle check, and a missing handle is
   * skipped without a warning.
   */
  public void setListener(Listener listener) {
    if (MineNaviConfig.DEBUG) {
      Logger.d(TAG, "[setListener]");
    }
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        nativeSetListener(mHandle, listener);
      }
    }


  }

  /**
   * The duration is passed through unchecked, so zero or negative values reach native code as
   * given.
   */
  public void setLongPressDuration(int duration) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[setLongPressDuration] duration is" + duration);
      }

      synchronized (NativeEnv.SyncObject) {
        this.nativeSetLongPressDuration(mHandle, duration);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[setLongPressDuration] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * Sets the value later read back by getTapDelay; no range check is done here.
   */
  public void setTapDelay(int delay) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[setTapDelay] delay is " + delay);
      }
      synchronized (NativeEnv.SyncObject) {
        this.nativeSetTapDelay(mHandle, delay);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[setTapDelay] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * Forwards a stop request for the inertia animation to native code, or logs a warning when
   * released.
   */
  public void stopInertiaAnimation() {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(TAG, "[stopInertiaAnimation]");
      }

      synchronized (NativeEnv.SyncObject) {
        nativeStopInertiaAnimation(mHandle);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.w(TAG, "[stopInertiaAnimation] MapGestureController Handle = NULL");
      }
    }

  }

  /**
   * Native entry points; each takes the handle explicitly, and some are static while others are
   * instance methods, so their JNI functions receive a class or an object reference respectively.
   */
  private static native void nativeEnableClickDrag(long handle, boolean enable);

  private static native void nativeEnableElevation(long handle, boolean enable);

  private static native void nativeEnableRotation(long handle, boolean enable);

  private native int nativeGetLongPressDuration(long handle);

  private native int nativeGetTapDelay(long handle);

  private native long nativeCreate(long mineMap);

  private static native void nativeDestroy(long handle);

  private static native boolean nativeIsClickDragEnabled(long handle);

  private static native boolean nativeIsElevationEnabled(long handle);

  private static native boolean nativeIsRotationEnabled(long handle);

  private static native void nativeSetListener(long handle, Listener listener);

  private native void nativeSetLongPressDuration(long handle, int duration);

  private native void nativeSetTapDelay(long handle, int delay);

  private native void nativeStopInertiaAnimation(long handle);

  private native void nativeTouchCancelled(long handle);

  private native void nativeTouchDown(long handle, int touchId, float pointX, float pointY,
                                      long timestamp);

  private native void nativeTouchMoved(long handle, int touchId, float pointX, float pointY,
                                       long timestamp);

  private native void nativeTouchUp(long handle, int touchId, float pointX, float pointY,
                                    long timestamp);
}
