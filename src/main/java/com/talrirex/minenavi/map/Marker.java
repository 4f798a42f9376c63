/*
 * Wraps a native map marker whose handle and ownership flag are fields inherited from InfoWindow.
 * Constructors create the native marker from an android Point, an NdsPoint or MarkerOptions,
 * taking an icon id, a file or a bitmap as the image; the long-handle constructor wraps a marker
 * created elsewhere. Setters and getters check the handle, take NativeEnv.SyncObject and forward
 * to native code, falling back to empty or zero values when the handle is 0. freeNativeMemory,
 * also reached from finalize, destroys only markers this object created.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

/**
 * 标记，用于在地图上标注位置
 */
public class Marker extends InfoWindow {
  /**
   * Drag flag kept only in Java; setDraggable never reaches native code.
   */
  private boolean isDraggable = false;
  private static final String TAG = "[Marker]";
  /**
   * Integer area codes; hitTest returns Area.none (0) when there is no handle.
   */
  public class Area {
    public static final int none = 0;
    public static final int icon = 1;
    public static final int leftButton = 2;
    public static final int middleButton = 3;
    public static final int rightButton = 4;
  }

  /**
   * Options the marker was built from, returned by getOptions; null for markers built by the other
   * constructors unless setMarkerOptions is called.
   */
  protected MarkerOptions options;

  private static native long nativeCreate(int zLevel, int tx, int ty, int iconId, float vx,
                                          float vy, boolean enlarge);

  private static native long nativeCreateWithBitmap(int zLevel, int tx, int ty, Bitmap icon,
                                                    float vx, float vy);

  private static native long nativeCreateWithFile(int zLevel, int tx, int ty, String fileName,
                                                  float vx, float vy);

  private static native void nativeDestroy(long handle);

  private static native void nativeEnableAutoScale(long handle, boolean enable);

  private static native String nativeGetIconText(long handle);

  private static native int nativeGetZLevel(long handle);

  private static native int nativeHitTest(long handle, int vho, int vvo, int vhhs, int vvhs);

  private static native void nativeSetIcon(long handle, int iconId, float vx, float vy);

  private static native void nativeSetIconText(long handle, String text, int rgba, int count,
                                               float vpx, float vpy);

  private static native void nativeSetIconTextSize(long handle, int textSize);

  private static native void nativeSetIconWithBitmap(long handle, Bitmap icon, float vx, float vy);

  private static native void nativeSetIconWithFile(long handle, String fileName, float vx,
                                                   float vy);

  private static native void nativeSetSelected(long handle, boolean bl);

  private static native void nativeSetZLevel(long handle, int zLevel);

  /**
   * Builds from a Point with enlarge false, whereas the NdsPoint icon-id constructor passes true;
   * vpos supplies the icon anchor.
   */
  public Marker(int zLevel, Point nt, int iconID, Vector2DF vpos) {
    mHandle = nativeCreate(zLevel, nt.x, nt.y,
            iconID, vpos.getX(), vpos.getY(), false);
    mCreated = true;
  }

  public Marker(int zLevel, NdsPoint nt, int iconID, Vector2DF vpos) {
    mHandle = nativeCreate(zLevel, nt.x, nt.y,
            iconID, vpos.getX(), vpos.getY(), true);
    mCreated = true;
  }

  /**
   * Loads the icon from fileName at the given NDS point.
   */
  public Marker(int zLevel, NdsPoint nt, String fileName, Vector2DF vpos) {
    mHandle = nativeCreateWithFile(zLevel, nt.x, nt.y,
            fileName, vpos.getX(), vpos.getY());
    mCreated = true;
  }

  /**
   * Picks the image in priority order: a non-null bitmap, then a non-empty fileName, then iconId
   * with enlarge true; e.g. options holding both a bitmap and a fileName use only the bitmap. The
   * LatLng position is converted to an NDS point first.
   */
  public Marker(MarkerOptions markerOptions) {
    NdsPoint nt = Tools.latLngToNdsPoint(markerOptions.position);
    int iconID = markerOptions.iconId;
    int zLevel = markerOptions.zLevel;
    Vector2DF vpos = new Vector2DF(markerOptions.anchorU, markerOptions.anchorV);
    String fileName = markerOptions.fileName;
    Bitmap bitmap = markerOptions.bitmap;

    if (bitmap != null) {
      mHandle = nativeCreateWithBitmap(zLevel,
              nt.x, nt.y, bitmap, vpos.getX(), vpos.getY());
    } else if (!TextUtils.isEmpty(fileName)) {
      mHandle = nativeCreateWithFile(zLevel, nt.x, nt.y,
              fileName, vpos.getX(), vpos.getY());
    } else {
      mHandle = nativeCreate(zLevel, nt.x, nt.y,
              iconID, vpos.getX(), vpos.getY(), true);
    }
    mCreated = true;
    this.options = markerOptions;
  }

  /**
   * Wraps an existing native marker without owning it: mCreated is false, so freeNativeMemory only
   * drops the handle and never destroys it.
   */
  public Marker(long nativeHandle) {
    mHandle = nativeHandle;
    mCreated = false;
  }

  public void enableAutoScale(boolean enable) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[enableAutoScale] -> enable = " + enable);
      }

      synchronized (NativeEnv.SyncObject) {
        nativeEnableAutoScale(mHandle, enable);
      }


    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[enableAutoScale] -> Native Object is NULL!");
      }
    }
  }


  /**
   * Frees native memory when the object is collected, and calls super.finalize even if freeing
   * throws.
   */
  @Override
  public void finalize() throws Throwable {

    if (MineNaviConfig.DEBUG) {
      Logger.d(TAG, "[finalize]");
    }
    try {
      freeNativeMemory();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the native marker only if this instance created it, then clears mCreated; the handle
   * is zeroed either way, so a second call finds 0 and does nothing, and later setters take the
   * no-handle path.
   */
  public void freeNativeMemory() {
    if (mHandle != 0) {
      if (mCreated) {
        if (MineNaviConfig.DEBUG) {
          Logger.i(2, TAG, "[freeNativeMemory]");
        }
        nativeDestroy(mHandle);
        mCreated = false;
      }
      mHandle = 0;
    }
  }

  public long getMarker() {
    return mHandle;
  }

  public MarkerOptions getOptions() {
    return options;
  }

  /**
   * Returns the native icon text, or an empty string when the handle is 0.
   */
  @Override
  public String getTitle() {

    String title = "";
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        title = nativeGetIconText(mHandle);
      }

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[getTitle] -> title = " + title);
      }

      return title;

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[getTitle] -> Native Object is NULL!");
      }
    }
    return title;
  }

  /**
   * Returns the z-level stored in native code, or 0 without a handle.
   */
  public int getZLevel() {

    int zLevel = 0;
    if (mHandle != 0) {

      synchronized (NativeEnv.SyncObject) {

        zLevel = nativeGetZLevel(mHandle);
      }

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[getZLevel] -> zLevel = " + zLevel);
      }

      return zLevel;

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[getZLevel] -> Native Object is NULL!");
      }
    }
    return zLevel;
  }

  /**
   * Passes the click rectangle's edges in left, top, right, bottom order and returns the native
   * result code.
   */
  public int hitTest(Rect clickArea) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[hitTest] -> clickArea is " + clickArea.toString());
      }
      synchronized (NativeEnv.SyncObject) {
        return nativeHitTest(mHandle, clickArea.left,
                clickArea.top, clickArea.right, clickArea.bottom);
      }

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setIconTextSize] -> Native Object is NULL!");
      }
    }

    return Area.none;
  }

  /**
   * Clickable state lives in InfoWindow; these overrides only delegate to it.
   */
  @Override
  public boolean isClickable() {
    return super.isClickable();
  }

  public boolean isDraggable() {
    return this.isDraggable;
  }

  @Override
  public void setClickable(boolean clickable) {
    super.setClickable(clickable);
  }

  public void setDraggable(boolean isDraggable) {
    this.isDraggable = isDraggable;
  }

  /**
   * Replaces the image with a built-in icon id placed at anchor vpos.
   */
  public void setIcon(int iconId, Vector2DF vpos) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG,
                new StringBuilder("[setIcon] -> iconId = ").append(iconId).append(", vpos is ")
                        .append(vpos.toString()).toString());
      }

      synchronized (NativeEnv.SyncObject) {
        nativeSetIcon(mHandle, iconId, vpos.getX(), vpos.getY());
      }

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setIcon] -> Native Object is NULL!");
      }
    }

  }

  /**
   * vpos is read whenever the handle is set, so it must not be null; icon is also read by the
   * debug log when DEBUG is on.
   */
  public void setIconWithBitmap(Bitmap icon, Vector2DF vpos) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG,
                "[setIconWithBitmap] -> setIconWithBitmap = " + icon.toString()
                        + ", vpos is " + vpos.toString());
      }
      synchronized (NativeEnv.SyncObject) {
        nativeSetIconWithBitmap(mHandle, icon, vpos.getX(), vpos.getY());
      }

    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setIconWithBitmap] -> Native Object is NULL!");
      }
    }
  }

  public void setIconWithFile(String fileName, Vector2DF vpos) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG,
                new StringBuilder("[setIconWithFile] -> fileName = ").append(fileName).append(", vpos is ")
                        .append(vpos.toString()).toString());
      }

      synchronized (NativeEnv.SyncObject) {
        nativeSetIconWithFile(mHandle, fileName, vpos.getX(), vpos.getY());
      }


    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setIconWithFile] -> Native Object is NULL!");
      }
    }

  }

  public void setMarkerOptions(MarkerOptions options) {
    this.options = options;
  }

  /**
   * Converts the LatLng with Tools.latLngToPoint before handing it to InfoWindow.
   */
  @Override
  public void setPosition(LatLng position) {
    super.setPosition(Tools.latLngToPoint(position));
  }

  public void setSelected(boolean selected) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[setSelected] -> selected = " + selected);

      }
      synchronized (NativeEnv.SyncObject) {
        nativeSetSelected(mHandle, selected);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
      }
    }
  }

  /**
   * Changes the native icon text size, the same text that setTitle writes.
   */
  public void setSize(int size) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[setSize] -> size = " + size);
      }

      synchronized (NativeEnv.SyncObject) {
        nativeSetIconTextSize(mHandle, size);
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setSize] -> Native Object is NULL!");
      }
    }
  }

  /**
   * Sets the icon text, its color, its size and its anchor vpos in one native call; unlike the
   * other setters it logs nothing on success.
   */
  public void setTitle(String title, int color, int size, Vector2DF vpos) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        nativeSetIconText(mHandle, title, color, size, vpos.getX(), vpos.getY());
      }
    } else {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setTitle] -> Native Object is NULL!");
      }
    }
  }

  /**
   * Changes the native z-level that getZLevel reads back.
   */
  public void setZLevel(int zLevel) {
    if (mHandle != 0) {

      if (MineNaviConfig.DEBUG) {
        Logger.i(2, TAG, "[setZLevel] -> zLevel = " + zLevel);
      }
      synchronized (NativeEnv.SyncObject) {
        nativeSetZLevel(mHandle, zLevel);
      }


    } else  {
      if (MineNaviConfig.DEBUG) {
        Logger.e(TAG, "[setZLevel] -> Native Object is NULL!");
      }

    }
  }
}
