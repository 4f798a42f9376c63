/*
 * Draws a MineMap into an offscreen GL surface on its own thread rather than into a visible view.
 * start launches the render thread, which sets up the GL environment, creates a MineMap if none is
 * held, registers this object as its listener and applies the viewport; it then loops, drawing a
 * frame whenever onNeedsDisplay has raised the render flag and sleeping between passes. onPause
 * and onResume park and wake that loop through a shared lock, and screenShot reads the current
 * pixels into a reused Bitmap. stop ends the thread, waits for it, then drops the map reference
 * and the bitmap.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class OffscreenSurface implements MineMap.Listener {

  private Context mContext;
  private Listener mRenderer;   // 自定义渲染，以便在RenderThread线程调用
  private MineMap mMineMap;
  private int mWidth;
  private int mHeight;
  // 内部实现
  private Thread mRenderThread;           // 自定义地图渲染线程
  private boolean mNeedRender = false;    // 地图渲染标志
  /**
   * Sleep between loop passes when no new frame is pending; 30 ms by default, changeable with
   * setRenderInterval.
   */
  private int mRenderInterval = 30;       // 每次绘图间隔(ms)
  /**
   * Checked on each pass of the render loop and by snapshot; set by stop and cleared by start.
   */
  private boolean mNeedStop;

  private static final String TAG = "[OffscreenRenderer]";
  private Bitmap mBitmap;
  private IntBuffer mIntBuffer;
  private Rect mViewRect = new Rect();
  private SurfaceGLHelper mGlHelper;

  public OffscreenSurface(int width, int height, MineMap mineMap) {

    if (MineNaviConfig.DEBUG) Logger.d(TAG, "construct before, render is " + mineMap);

    mWidth = width;
    mHeight = height;
    mViewRect.set(0, 0, width, height);
    mMineMap = mineMap;
    mContext = mMineMap.getContext();

    if (MineNaviConfig.DEBUG) Logger.d(TAG, "construct after");
  }

  // 开始渲染线程
  public void start() {

    // A second start while a thread exists does nothing.
    if (mRenderThread == null) {

      if (MineNaviConfig.DEBUG) Logger.d(TAG, "[start] before");

      mNeedStop = false;
      mRenderThread = new RenderThread();
      mRenderThread.start();

      if (MineNaviConfig.DEBUG) Logger.d(TAG, "[start] after");
    }
  }

  // 停止渲染线程
  public void stop() {

    // The flag is set first so the loop exits, the listener is removed so no new render requests
    // arrive, and the interrupt wakes the thread from its sleep or from a pause wait so join does
    // not block for the full interval.
    if (mRenderThread != null) {

      if (MineNaviConfig.DEBUG) Logger.d(TAG, "[stop] before");

      // [1] 标记需要停止
      mNeedStop = true;

      // [2] 移除事件监听
      mMineMap.removeListener(this);

      // [3] 等待线程结束
      try {
        // 强制唤醒
        mRenderThread.interrupt();
        // 等待结束
        mRenderThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      // [4] 释放资源
      mRenderThread = null;
      // With the map dropped, a later start builds a new MineMap from the saved context on the new
      // render thread.
      mMineMap = null;

      // 释放bitmap资源
      releaseResources();

      if (MineNaviConfig.DEBUG) Logger.d(TAG, "[stop] after");
    }
  }

  // 设置渲染回调
  public void setListener(Listener renderer) {
    mRenderer = renderer;
  }

  public void setRenderInterval(int millsecond) {
    mRenderInterval = millsecond;
  }

  private void drawFrame() {

    // Draws nothing while no map is held.
    if (mMineMap != null) mMineMap.draw();
  }

  private void releaseResources() {
    if(mBitmap != null) {
      mBitmap.recycle();
      // Cleared so the next screenShot allocates a new bitmap; mIntBuffer is kept and reused
      // because the surface size has not changed.
      mBitmap = null;
    }
  }

  // 涉及GL状态的绘图，放到Render线程执行
  public class RenderThread extends Thread {

    /**
     * Private so only start creates it; it reads and writes the enclosing object's fields
     * directly.
     */
    private RenderThread() {
    }

    @Override
    public void run() {

      // [1] 创建EGL环境
      {
        // 创建EGL环境
        mGlHelper = new SurfaceGLHelper();
        // 设置EGL环境
        mGlHelper.setupGL(mWidth, mHeight);
      }

      // [2] 创建地图 及 设置渲染回调
      {
        // A map is built here only when none was passed in or stop dropped the previous one, and
        // always after setupGL has run on this thread.
        if (mMineMap == null) {
          try {
            mMineMap = new MineMap(mContext, OffscreenSurface.this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        mMineMap.addListener(OffscreenSurface.this);

        mMineMap.setViewport(mViewRect);

        // 设置渲染回调
        if (mRenderer != null) {
          // The renderer gets onSurfaceCreated and then onSurfaceChanged once, both on this
          // thread, before any onDrawFrame.
          mRenderer.onSurfaceCreated(mGlHelper.getGL());
          mRenderer.onSurfaceChanged(mGlHelper.getGL(), mWidth, mHeight);
        }
      }

      // [3] 绘图循环
      while (!mNeedStop) {

        // 阻塞等待逻辑
        tryPauseThread();

        if (mNeedRender) {

          // The flag is cleared before drawing, so a request from onNeedsDisplay arriving
          // mid-frame sets it again and yields another frame instead of being lost.
          mNeedRender = false;

          // 地图绘制内容开始
          drawFrame();

          if (mRenderer != null) mRenderer.onDrawFrame(mGlHelper.getGL());

          // Closes out each frame after both the map and the custom renderer have drawn into it.
          mGlHelper.onDrawFrameEnd();
        }

        // 避免连续执行，这里稍微休眠一下
        if (!mNeedRender && !mNeedStop) {
          try {
            Thread.sleep(mRenderInterval);
          } catch (InterruptedException e) {
            // The interrupt from stop lands here; the loop condition then sees mNeedStop and
            // exits.
            e.printStackTrace();
          }
        }
      }

      // Called after the loop ends and before releaseGL runs.
      if (mRenderer != null) mRenderer.onSurfaceDestroyed();

      // [4] 释放EGL环境
      {
        // 释放EGL环境
        mGlHelper.releaseGL();
      }
    }
  }

  /**
   * Null after stop, and null until the render thread builds one when none was passed in.
   */
  public MineMap getMineMap() {
    return mMineMap;
  }

  /**
   * All four are called from the render thread's run method.
   */
  public interface Listener {

    void onSurfaceCreated(GL10 gl);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onSurfaceDestroyed();

    void onDrawFrame(GL10 gl);
  }

  @Override
  public void onNeedsDisplay() {
    // Only raises the flag; the render loop picks it up on its next pass.
    mNeedRender = true;
  }

  /**
   * This and the remaining listener callbacks are empty; only render requests affect this class.
   */
  @Override
  public void onPoiClicked(MapPoiDetail mapPoiDetail) {

  }

  @Override
  public void onMrWillBeginNewFrame() {

  }

  @Override
  public void onGridTypesReadyForDraw(int[] aggMineGridTypes) {

  }

  @Override
  public void onGridTypesLoaded(int[] aggMineGridTypes) {

  }

  @Override
  public void onTileLoadingFinished() {

  }

  @Override
  public void onGestureAnimationEvent(boolean beginOrEnd) {

  }

  @Override
  public void onPoiDeselected(String poiId, Point screenPoint) {

  }

  @Override
  public void onPoiSelected(String poiId, Point screenPoint) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onPoiDeselectedNds(String poiId, NdsPoint ndsPoint) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onPoiSelectedNds(String poiId, NdsPoint ndsPoint) {

  }

  @Override
  public void onOverlaySelected(Overlay overlay, Point screenPoint) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onOverlaySelectedNds(Overlay overlay, NdsPoint ndsPoint) {

  }

  @Override
  public void onOverlayDeselected(Overlay overlay) {

  }

  @Override
  public void onRouteExplorerLayerClicked(int layerType) {

  }

  @Override
  public void onCameraAnimationEnded() {

  }

  @Override
  public void onCameraChanged(int changeReason) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onTrafficEventIconClicked(int idx, TrafficEventInfo trafficEventInfo) {

  }

  @Override
  public void onUserRasterDataUpdated(int index) {

  }

  @Override
  public void onOnlineDataVersionChecked(boolean hasNew) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onMarkerClicked(Marker marker, int regionIndex) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onMarkerSelected(Marker marker) {

  }

  @SuppressWarnings("unused")
  @Override
  public void onMarkerDeselected(Marker marker) {

  }

  @Override
  public void onOverlayClicked(Overlay overlay) {

  }

  public void onPause() {
    // Takes effect at the loop's next tryPauseThread call; a frame already being drawn finishes
    // first.
    mIsPaused = true;
  }

  public void onResume() {

    // The viewport is reapplied before the loop wakes, so the first frame after resuming uses the
    // current view rectangle.
    synchronized (mLock) {

      if (mMineMap != null) {
        mMineMap.setViewport(mViewRect);
      }

      mIsPaused = false;
      mLock.notifyAll();
    }
  }

  private boolean mIsPaused = false;
  private final Object mLock = new Object();

  private void tryPauseThread() {

    synchronized (mLock) {

      // A single wait: notifyAll from onResume or the interrupt from stop ends it, and the loop
      // carries on from there.
      if (mIsPaused) {
        try {
          mLock.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public Bitmap screenShot(){

    // Allocated once at the surface size and reused on later calls; for example 800 by 480 gives a
    // 384000-int buffer, one int per RGBA pixel.
    if (mBitmap == null) {
      mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
      mIntBuffer = IntBuffer.allocate(mWidth * mHeight);
    }

    // Until the render thread has built the GL helper, the bitmap is returned unfilled; snapshot's
    // boolean result is not checked, so a failed read returns whatever the bitmap held before.
    if (mGlHelper != null) {

      // [1] 开始计时
      long stime = System.currentTimeMillis();

      // [2] 截图
      snapshot(mGlHelper.getGL(), mViewRect, mBitmap, mIntBuffer);

      // [3] 结束计时
      stime = System.currentTimeMillis() - stime;

      if (MineNaviConfig.DEBUG) Logger.d(TAG, "[screenShot] cost time is " + stime + " ms");
    }

    return mBitmap;
  }

  /**
   * 读取GL像素并转换为Bitmap
   **/
  private boolean snapshot(GL10 gl1, Rect rect, Bitmap bitmap, IntBuffer printBuffer) {

    boolean result = false;

    try {
      // gl1 is declared as GL10, so this test only rejects null.
      if (gl1 instanceof GL10) {

        // The read size comes from the bitmap, not from rect, with rect.left and rect.top as the
        // origin; the buffer is rewound first so each read fills it from its start.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 重置printBuffer
        printBuffer.position(0); // 必须重置

        long stime = MineNaviConfig.DEBUG ? System.currentTimeMillis() : 0;
        // 准备开始
        gl1.glReadPixels(rect.left, rect.top, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, printBuffer);
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "glReadPixels: " + (System.currentTimeMillis() - stime) + "(ms)");

        // If stop began while pixels were being read, the conversion is skipped and false is
        // returned.
        if (mNeedStop) return false;

        MapView.convertPixelToBitmap(printBuffer, bitmap);
        result = true;

      }
    } catch (Exception e) {
      // Any failure while reading or converting is caught here and reported as false.
      e.printStackTrace();
    }
    return result;
  }

  /**
   * The map gets the new rectangle first, then mViewRect keeps a copy that onResume and screenShot
   * use later.
   */
  public void setViewport(Rect viewRect) {
    mMineMap.setViewport(viewRect);
    mViewRect.set(viewRect);
  }
}
