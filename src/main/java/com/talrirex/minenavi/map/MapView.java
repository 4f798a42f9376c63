/*
 * Hosts an OpenGL map inside an Android view group. A GLSurfaceView child renders a main MineMap,
 * and optionally a second map in a small viewport, with this class acting as the renderer. A
 * daemon timer thread posts REFRESH messages to a handler. The handler requests a frame only when
 * a map callback or continuous mode has set the refresh flag, because the surface draws only when
 * marked dirty. Touches are routed to the gesture controller of whichever map they fall in, and
 * taps, long presses and marker drags are resolved by hit tests. GL state changes made while a
 * native loop runs are deferred through the same handler, and screenshots are read back on the GL
 * thread.
 */
package com.talrirex.minenavi.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.SharedGLContext;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.util.Tools;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The class is the MineMap.Listener for the main map, the renderer for its own GL surface and the
 * touch listener for itself. Map callbacks, frame drawing and input therefore all land in one
 * object and share its fields across the UI, timer and GL threads.
 */
public class MapView extends ViewGroup implements MineMap.Listener,
        GLSurfaceView.Renderer, View.OnTouchListener {

    private static final String TAG = "[MapView]";

    /**
     * Created in init and set to null by cleanup, which is why most methods check it before use.
     */
    private CustomGLSurfaceView mGlSurfaceView = null; // GL wrapper

    /**
     * Created on the GL thread in onSurfaceCreated. It is null until the first surface exists and
     * again after cleanup, so callers of getMap must expect null.
     */
    protected MineMap mMineMap = null; // MineMap

    /**
     * Second map drawn into mSmallViewport after the main map. It is only created if
     * mNeedSmallMineMap is set before the first surface is created.
     */
    protected MineMap mSmallMineMap = null;

    private Context mContext = null;

    /**
     * Screen rectangle of the small map, also used to decide whether a touch belongs to it. It is
     * updated in place, so the object itself never changes.
     */
    private Rect mSmallViewport = new Rect(0, 0, 0, 0);

    /**
     * The small map receives touches only when this is set, in addition to being visible and
     * containing the touch.
     */
    private volatile boolean mSmallMineMapEnableRespondEvent = false;

    private boolean mNeedSmallMineMap = false;

    /**
     * Decides both whether onDrawFrame draws the small map and whether the small map takes touches
     * and pause or resume calls.
     */
    protected volatile boolean mSmallMineMapVisiable = false;

    /**
     * Set by map callbacks or by continuous mode, and consumed by refreshAtNeed on the next timer
     * tick. It is volatile because the timer, GL and main threads all touch it.
     */
    private volatile boolean mNeedRefresh = false; // flag of refresh

    /**
     * When false, onNeedsDisplay from the main map stops setting mNeedRefresh. The small map's
     * listener does not look at this flag.
     */
    private boolean mEnableRefresh = true;

    private Handler mHandler = null;

    /**
     * Set by marker and overlay selection callbacks and read by taps and long presses to tell a
     * marker press from empty map. It is reset at the end of each single tap and on cancel.
     */
    private volatile boolean mIsPressOnMarker = false;

    private volatile boolean mIsPressOnPoi = false;

    private volatile boolean mIsPressOnPointsOverlay = false;

    private volatile boolean mClickOnPointsOverlaySpace = false;

    /**
     * Set when the gesture controller reports a long press and read on ACTION_UP to send the
     * matching up callbacks. Cleared on each ACTION_DOWN.
     */
    private volatile boolean mLongPress = false;

    private volatile boolean mIsPressOnTrafficEventIcon = false;

    /**
     * Daemon thread started in init that paces refreshes. It stops once mNeedStop is set, and
     * cleanup joins it.
     */
    private Thread mTimerThread = null;

    /**
     * Sleep in milliseconds between timer ticks in normal mode. 16 ms gives about 62 ticks per
     * second.
     */
    private int mMapViewRefreshInterval = 16; // 16 ms

    /**
     * Sleep between ticks in continuous mode, where every tick also forces a redraw.
     */
    private int mContinueRefreshInterval = 16;

    private boolean mIsContinueRefreshMapView = false;

    /**
     * Read by the timer loop after each sleep. Once it is true, no further REFRESH is posted and
     * the loop ends. It also makes onTouch consume and ignore input.
     */
    private volatile boolean mNeedStop = false; // flag of stopping thread

    private long mStartTime = 0;

    /**
     * Read-back buffer reused across screenshots. It only grows when a larger region is requested.
     */
    private IntBuffer mPixelsBuffer = null;

    /**
     * The soft reference lets the cached screenshot bitmap be reclaimed under memory pressure.
     * screenShot recreates it when it has been cleared or its size differs, so two calls of the
     * same size can return the same object, with the second overwriting the first.
     */
    private SoftReference<Bitmap> mSnapBitmapReference = null;

    /**
     * True while the map's fling animation runs. ACTION_UP then leaves the scroll-finished report
     * to onGestureAnimationEvent.
     */
    private boolean mIsInFling = false;

    /**
     * Set by the gesture detector on scroll and cleared once onScrollFinished has been reported.
     */
    private boolean mIsGestureMove = false;

    /**
     * Limits onScrollStarted to once per gesture. Reset on ACTION_UP.
     */
    private boolean mIsFirstScroll = true;

    /**
     * Guarded by its own monitor, because listeners are added from the UI thread and iterated on
     * the GL thread.
     */
    private ArrayList<OnDrawListener> mDrawListeners = new ArrayList<OnDrawListener>();

    /**
     * Timer tick: lets the handler request a frame if one is pending.
     */
    private static final int REFRESH = 0;

    /**
     * Sent when MineMap creation fails. MapViewHandler has no case for it, so it reaches the
     * default branch and tears the view down through cleanup.
     */
    private static final int IDLE = 1;

    /**
     * Hand-off between a drawing thread and the handler thread through mMainThreadLock; see
     * MapViewHandler.
     */
    private static final int NATIVE_CONDITION_LOCK = 2;

    private static final int PAUSE_GL_SURFACE_VIEW = 3;

    private static final int RESUME_GL_SURFACE_VIEW = 4;

    /**
     * Carries SurfaceChangeParams so a surface size change can be replayed on the handler thread.
     */
    private static final int RESIZE_WINDOW = 5;

    private static final long ONDRAWFRAME_TIMEOUT = 100;

    /**
     * Read by init to add the zoom, compass and scale views, and by onLayout to position them.
     */
    private boolean mUseBuiltInControl = false;

    /**
     * User switch for showing the built-in controls. It also stops onCameraChanged from re-showing
     * the compass.
     */
    private boolean mEnableShowBuiltInControl = true;

    protected ZoomView zoomView = null;

    protected CompassView compassView = null;

    protected ScaleView scaleView = null;

    /**
     * Monitor for the NATIVE_CONDITION_LOCK exchange. mOnDrawFrame and mDrawFrameTimeout are read
     * and changed under it.
     */
    private Object mMainThreadLock = new Object();

    private volatile boolean mAndroidLockActivated = false;

    private volatile boolean mOnDrawFrame = false;

    private volatile boolean mDrawFrameTimeout = false;

    private volatile boolean mWatingForResponse = false;

    /**
     * Target bitmap of a pending off-thread screenshot. It is also the monitor the caller waits on
     * until the GL thread has filled it.
     */
    private Bitmap mSnapShot = null;

    /**
     * Tells onDrawFrame to read back pixels for the pending screenshot.
     */
    private volatile boolean mNeedSnapShot = false;

    /**
     * Set by onPause. It makes onTouch return false and makes tryScreenShot resume the surface
     * briefly.
     */
    private volatile boolean mIsOnPause = false;

    /**
     * Result written on the GL thread and returned by tryScreenShot after it wakes.
     */
    private volatile boolean mSnapShotSucc = false;

    /**
     * Region of the pending screenshot, already in GL coordinates with the origin at the bottom.
     */
    private volatile Rect mSnapViewRect = null;

    /**
     * Last GL handle passed to onDrawFrame. screenShotInRenderThread uses it to read pixels on the
     * same thread outside a draw call.
     */
    private GL10 mGl10 = null;

    /**
     * Per-pointer id and rounded screen position from the latest touch event, with room for 10
     * pointers. Slot 0 also decides which map a later tap belongs to.
     */
    private int[] mTouchIds = new int[10];

    private int[] mTouchXs = new int[10];

    private int[] mTouchYs = new int[10];

    /**
     * System.nanoTime value and position of the last double tap reported by GestureDetector.
     */
    private long mDoubleTapTime = 0;

    private float mDoubleTapPosX = 0;

    private float mDoubleTapPosY = 0;

    /**
     * Integer position of the last single tap, used for the main map's marker hit test.
     */
    private Point mLastSingleClickPos = new Point();

    private GestureDetector mGestureDetector = null;

    /**
     * When false, onTouch drops any event that carries exactly two pointers.
     */
    private boolean mIsDoubleOperationEnabled = true;

    /**
     * Static, so it applies to every MapView. It is read on each onSurfaceCreated.
     */
    private static boolean mEnableRecreateGLContext = true;

    private boolean mEnableZOrderOnTop = false;

    private boolean mEnableBackgroundTransparent = false;

    /**
     * Always true here, so init installs MyConfigChooser unless background transparency replaces
     * it.
     */
    private boolean mEnableMSAA = true;

    /**
     * Created on the first two-finger tap and reused after that.
     */
    private MapZoomController mMapZoomController = null;

    /**
     * Event time of the first touch ever seen. Every time passed to a gesture controller is an
     * offset from it: an event at 5200 ms after a first touch at 5000 ms is sent as 200.
     */
    private long mFirstTouchTime = -1;

    /**
     * Gesture controller for the small map. It is built without a listener, so its taps and long
     * presses trigger no callbacks here.
     */
    private MapGestureController mSmallMapMapGestureController;

    private MapGestureController mMapGestureController;

    private OnMapReadyListener onMapReadyListener = null;

    private OnMapLongClickListener onMapLongClickListener = null;

    private OnMapClickListener onMapClickListener = null;

    private UiSettings mUiSettings = null;

    /**
     * Passed to the MineMap constructor, so it only takes effect if set before the first surface
     * is created.
     */
    private boolean mGlobeMap = true;

    /**
     * Marker hit on ACTION_DOWN. It is moved on ACTION_MOVE when draggable, and cleared on
     * ACTION_UP when a drag listener exists.
     */
    private Marker dragMarker = null;

    /**
     * Uses the default flags: no small map and no built-in controls. mContext is assigned after
     * init, which only uses its parameter; mContext is read later, when the surface is created.
     */
    public MapView(Context context) {
        super(context);
        init(context);
        this.mContext = context;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init, because init uses the z-order, transparency, built-in
        // control and small-view flags they set.
        parseAttributes(attrs);
        initSmallView(attrs);
        init(context);
        this.mContext = context;
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
        initSmallView(attrs);
        init(context);
        this.mContext = context;
    }

    public MapView(Context context, boolean needSmallMineMap, Rect smallViewport) {
        // Delegates with the built-in controls turned off.
        this(context, needSmallMineMap, smallViewport, false);
        this.mContext = context;
    }

    public MapView(Context context, boolean needSmallMineMap,
                   Rect smallViewport, boolean useBuiltControl) {
        super(context, null);
        // These flags must be set before init, which reads mUseBuiltInControl.
        mNeedSmallMineMap = needSmallMineMap;
        mUseBuiltInControl = useBuiltControl;
        if (mNeedSmallMineMap) {
            // Copies the caller's rect, so later changes to that rect do not move the small map.
            // The small map is shown from the start.
            mSmallViewport.set(smallViewport);
            mSmallMineMapVisiable = true;
        }
        init(context);
        this.mContext = context;
    }

    /**
     * Enable or disable recreating the GL context when the next surface is created.
     */
    public static void enableRecreateGLContext(boolean enable) {
        mEnableRecreateGLContext = enable;
    }

    private void parseAttributes(AttributeSet attrs) {
        // Attributes are read with a null namespace, so they are matched by plain name in the
        // layout.
        mUseBuiltInControl = attrs.getAttributeBooleanValue(null,
            "useBuiltInControl", false);
        mEnableZOrderOnTop = attrs.getAttributeBooleanValue(null,
            "enableZOrderOnTop", false);
        mEnableBackgroundTransparent = attrs.getAttributeBooleanValue(null,
            "enableBackgroundTransparent", false);
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private final void init(Context context) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[init] gl es version is " + NativeEnv.getGLVersion());
        }

        // The detector only tracks scrolls and double taps here. Map taps, long presses and
        // double-tap zoom come from MapGestureController.
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mGlSurfaceView = new CustomGLSurfaceView(context);
        // Context creation is delegated to SharedGLContext, and the client version follows
        // NativeEnv.
        mGlSurfaceView.setEGLContextFactory(new SharedGLContext());
        mGlSurfaceView.setEGLContextClientVersion(NativeEnv.getGLVersion());
        // mEnableMSAA is always true at this point, so the multisampling chooser is installed.
        // enableBackgroundTransparent may replace it below.
        if (mEnableMSAA) {
            mGlSurfaceView.setEGLConfigChooser(new MyConfigChooser());
        } else {
            mGlSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        }

        // always set translucent
        mGlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Asks GLSurfaceView to keep the EGL context across onPause, so a resume does not
        // necessarily rebuild GL state.
        mGlSurfaceView.setPreserveEGLContextOnPause(true);
        // Runs after the surface exists, because enableZOrderOnTop uses mGlSurfaceView.
        if (mEnableZOrderOnTop) {
            enableZOrderOnTop();
        }

        /**
         * By default, surfaceview supports transparent background. The
         * transparent background becomes black screen if enable-zorder-ontop is
         * disabled.
         */
        if (mEnableBackgroundTransparent) {
            // Replaces the config chooser. It must run before setRenderer, because GLSurfaceView
            // rejects config choosers after the renderer is set.
            enableBackgroundTransparent();
        }
        // With this view as the renderer, onSurfaceCreated, onSurfaceChanged and onDrawFrame run
        // on the GL thread.
        mGlSurfaceView.setRenderer(this);
        // Frames are drawn only after requestRender, which the timer and refreshAtNeed drive.
        // Without a refresh request the map never redraws.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Touches on this view reach onTouch below.
        setOnTouchListener(this);

        // The surface is the first child, and the built-in controls are added after it.
        addView(mGlSurfaceView);
        if (mUseBuiltInControl) {
            initBuiltInControl(context);

        }

        // The handler binds to the thread running the constructor, normally the UI thread, and
        // holds the view only weakly.
        mHandler = new MapViewHandler(this);
        mTimerThread = new Thread() {
            @Override
            public void run() {
                // The loop checks the stop flag on each pass. cleanup sets the flag and then
                // joins, so shutdown waits at most about one sleep interval.
                while (!mNeedStop) {
                    try {
                        // Continuous mode forces a redraw on every tick. Normal mode only gives a
                        // pending request a chance to be drawn.
                        if (mIsContinueRefreshMapView) {
                            Thread.sleep(mContinueRefreshInterval);
                            mNeedRefresh = true;
                        } else {
                            Thread.sleep(mMapViewRefreshInterval);
                        }
                    } catch (InterruptedException e) {
                        if (MineNaviConfig.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    // Rechecked after sleeping, so no REFRESH is queued once cleanup has started.
                    if (!mNeedStop) {
                        mHandler.sendEmptyMessage(REFRESH);
                    }
                }
            }
        };
        mTimerThread.setName("MapTimerDaemon");
        // Daemon, so the thread never keeps the process alive.
        mTimerThread.setDaemon(true);
        mTimerThread.start();
    }

    private void initBuiltInControl(Context context) {
        zoomView = new ZoomView(context);
        compassView = new CompassView(context);
        scaleView = new ScaleView(context);

        zoomView.setMapView(this);
        compassView.setMapView(this);
        scaleView.setMapView(this);
        String[] zoomOutPath = new String[]{"navicore/res/zoomout.png",
                "navicore/res/zoomout_disable.png",
                "navicore/res/zoomout_pressed.png"};
        String[] zoomInPath = new String[]{"navicore/res/zoomin.png",
                "navicore/res/zoomin_disable.png",
                "navicore/res/zoomin_pressed.png"};
        // Each path array is matched index by index with these states.
        int[] states = new int[]{2, 1, 0};

        zoomView.setZoomOutBackground(zoomOutPath, states);
        zoomView.setZoomInBackground(zoomInPath, states);

        compassView.setBackground("navicore/res/compass.png");
        addView(zoomView);
        addView(compassView);
        addView(scaleView);

    }

    private void enableBackgroundTransparent() {
        // Putting the surface on top of the window lets the translucent surface show what lies
        // behind it. The plain RGBA8888 config with 16-bit depth and 8-bit stencil replaces the
        // multisampling chooser.
        mGlSurfaceView.setZOrderOnTop(true);
        mGlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mGlSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
    }

    /**
     * Releases the native resources held by this view.
     *
     */
    public void onDestroy() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onDestroy] Begin cleanup native resource.");
        }
        cleanup();
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onDestroy] End cleanup native resource.");
        }
    }

    /**
     * Call this method before destroying
     *
     */
    private final void cleanup() {
        // Set first, so the timer loop stops posting REFRESH before the handler is cleared.
        mNeedStop = true;

        try {
            // Blocks the caller until the timer thread has finished its current sleep.
            mTimerThread.join();
        } catch (InterruptedException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        // Drops pending messages and nulls the handler. A second cleanup call, such as from
        // finalize after onDestroy, skips this block and the map blocks below, and join returns at
        // once on the finished thread.
        if (mHandler != null) {
            mNeedRefresh = false;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mSmallMineMap != null) {
            mSmallMineMap.clearAll();

            mSmallMineMap = null;
        }

        if (mMineMap != null) {
            mMineMap.clearAll();
            mMineMap = null;
        }

        // Removes the surface and the built-in controls, leaving no surface to render into.
        removeAllViews();
        mGlSurfaceView = null;

    }

    /**
     * Creates the main MineMap; called when the GL surface is created.
     *
     */
    public MineMap createMineMap(Rect viewport, MineMap.Listener listener) {
        // The viewport argument is not used here. On InitializationException this returns null,
        // and onSurfaceCreated then falls back to the two-argument MineMap constructor.
        try {
            return new MineMap(mContext, listener, mGlobeMap);
        } catch (InitializationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the listener notified once the map is ready.
     */
    public final void addMapRenderCallback(OnMapReadyListener mapReadyListener) {
        // Only one listener is kept, and a later call replaces it. It is invoked on the UI thread
        // after every onSurfaceCreated that has a map, so surface recreation triggers it again.
        this.onMapReadyListener = mapReadyListener;
    }

    /**
     * Pauses rendering and moves the maps to the background.
     *
     */
    public void onPause() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onPause] before");
        }
        // Inside the native timer pump or message loop, the GL pause is deferred to the handler,
        // which keeps re-posting it until the loop has exited.
        if (NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop()) {
            // pass the message to main handler thread
            mHandler.sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
        } else {
            if (mGlSurfaceView != null) {
                mGlSurfaceView.onPause();
            }
        }

        // The maps move to the background at once, even when the GL pause itself was deferred.
        if (mMineMap != null) {
            mMineMap.switchToBackground();
            // compact cache when switch to background
            mMineMap.compactCache();
        }

        // A hidden small map is left as it is.
        if (mSmallMineMap != null && mSmallMineMapVisiable) {
            mSmallMineMap.switchToBackground();
            // compact cache when switch to background
            mSmallMineMap.compactCache();
        }
        // Set last. onTouch and tryScreenShot read it.
        mIsOnPause = true;

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onPause] after");
        }
    }

    /**
     * Resume,called when activity's onResume is called
     */
    public void onResume() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onResume] before");
        }
        // The maps return to the foreground before the GL surface resumes, which is the reverse of
        // the order in onPause.
        if (mSmallMineMap != null && mSmallMineMapVisiable) {
            mSmallMineMap.switchToForeground();
        }

        if (mMineMap != null) {
            mMineMap.switchToForeground();
        }

        if (NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop()) {
            // pass the message to main handler thread
            mHandler.sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
        } else {
            if (mGlSurfaceView != null) {
                mGlSurfaceView.onResume();
            }
        }
        mIsOnPause = false;

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onResume] after");
        }
    }

    /**
     * Pauses the GL surface view, on the main handler if a native loop is running.
     */
    public void pauseGLSurfaceView() {
        // Same deferral rule as onPause, without touching the maps or mIsOnPause.
        if (NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop()) {
            mHandler.sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
        } else {
            if (mGlSurfaceView != null) {
                mGlSurfaceView.onPause();
            }
        }
    }

    /**
     * Resumes the GL surface view, on the main handler if a native loop is running.
     */
    public void resumeGLSurfaceView() {
        // Same deferral rule as onResume, without touching the maps or mIsOnPause.
        if (NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop()) {
            mHandler.sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
        } else {
            if (mGlSurfaceView != null) {
                mGlSurfaceView.onResume();
            }
        }
    }

    private final void notifyMainThread() {
        // Starts the NATIVE_CONDITION_LOCK exchange on the handler thread.
        mHandler.sendEmptyMessage(NATIVE_CONDITION_LOCK);
    }

    /**
     * Limit the refresh frame rate.
     *
     * @param fps Frame per second to draw on screen.
     */
    public void setFrameRateLimit(int fps) {
        // Integer division: 60 fps gives 16 ms and 30 fps gives 33 ms. fps must be between 1 and
        // 1000. A value of 0 divides by zero, and values above 1000 give a 0 ms interval that
        // getFrameRateLimit then divides by.
        mMapViewRefreshInterval = 1000 / fps;
    }

    /**
     * Get the frame rate limit
     *
     * @return int
     */
    public int getFrameRateLimit() {
        // Derived back from the interval, so the result can differ from what was set: 60 becomes
        // 16 ms and reads back as 62.
        return 1000 / mMapViewRefreshInterval;
    }

    /**
     * Get MineMap instance in MapView
     *
     * @return MineMap
     */
    public final MineMap getMap() {
        // Null until the first surface is created, and again after cleanup.
        return mMineMap;
    }

    public MapGestureController getMapGestureController() {
        return mMapGestureController;
    }

    /**
     * Get the visible rectangle of this view in global coordinates.
     */
    public final Rect getViewRect() {
        // Filled by getGlobalVisibleRect, so the coordinates are relative to the root view.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect;
    }

    public void enableRefresh(boolean enable) {
        // Only gates onNeedsDisplay from the main map. Continuous mode and the small map still
        // request frames.
        mEnableRefresh = enable;
    }

    /**
     * Control the built-in controls visibility.
     *
     * @param enable flag for enable show the built-in control
     */
    public void enableShowBuiltInControl(boolean enable) {
        // Has no effect unless the view was built with built-in controls, and only acts when the
        // value changes.
        if (mUseBuiltInControl) {
            if (mEnableShowBuiltInControl != enable) {
                mEnableShowBuiltInControl = enable;
                if (!enable) {
                    // if disable the built-in, hide the built-in controls.
                    if (zoomView != null) {
                        zoomView.setVisibility(INVISIBLE);
                    }

                    if (compassView != null) {
                        compassView.setVisibility(INVISIBLE);
                    }

                    if (scaleView != null) {
                        scaleView.setVisibility(INVISIBLE);
                    }
                } else {
                    if (zoomView != null) {
                        zoomView.setVisibility(VISIBLE);
                    }

                    if (compassView != null) {
                      compassView.setVisibility(VISIBLE);
                    }

                    if (scaleView != null) {
                        scaleView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Enable continuously refresh mode.
     *
     * @param enable flag for enable Continuously Refresh Mode
     * @param frameRate Frame Rate, in this mode, MapView will refresh
     *            continuously with the specified frequency.
     */
    public void enableContinuouslyRefresh(boolean enable, int frameRate) {
        // Disabling keeps the last interval, and a rate of 0 or less keeps it too. A rate of 30
        // gives 1000 / 30 = 33 ms between forced refreshes.
        mIsContinueRefreshMapView = enable;
        if (enable) {
            if (frameRate > 0) {
                mContinueRefreshInterval = 1000 / frameRate;
            }
        }
    }

    /**
     * When Gesture Move, this method will be called.
     *
     */
    public void onScrollStarted() {
        // Called by the gesture detector on the first scroll of a gesture. It only logs here and
        // can be overridden.
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onScrollStarted]");
        }
    }

    /**
     * When Gesture Move, this method will be called after
     * {@link #onScrollStarted()}.
     *
     * @param result
     */
    public void onScrollFinished(boolean result) {
        // Reported once per scroll: with true from ACTION_UP when no fling follows, or with false
        // from onGestureAnimationEvent when the fling ends.
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onScrollFinished] isScroll = " + result);
        }
    }

    /**
     * Handler that refreshes the map and drives the GL surface state on the main thread.
     *
     */
    public static class MapViewHandler extends Handler {
        private WeakReference<MapView> mMapView;

        /**
         * @param view
         */
        public MapViewHandler(MapView view) {
            // Weak reference, so queued messages do not keep a discarded view alive. Messages for
            // a collected view are dropped.
            mMapView = new WeakReference<MapView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final MapView view = mMapView.get();
            if (view == null) {
                return;
            }

            switch (msg.what) {
                case REFRESH:
                    // Requests a frame only if one is pending.
                    view.refreshAtNeed();

                    break;
                case NATIVE_CONDITION_LOCK:
                    if (MineNaviConfig.DEBUG) {
                        Logger.i(2, TAG,
                                "NATIVE_CONDITION_LOCK - mOnDrawFrame = " + view.mOnDrawFrame);
                    }

                    // Runs on the handler thread and does nothing unless a drawing thread has
                    // marked a frame as in progress.
                    synchronized (view.mMainThreadLock) {
                        if (view.mOnDrawFrame) {

                            view.mOnDrawFrame = false;

                            // A frame that timed out while no response was awaited is redrawn on
                            // the next tick.
                            if (!view.mWatingForResponse && view.mDrawFrameTimeout) {
                                if (MineNaviConfig.DEBUG) {
                                    Logger.i(2, TAG,
                                            "NATIVE_CONDITION_LOCK this frame has been timeout!");
                                }
                                view.mNeedRefresh = true;
                            }

                            if (MineNaviConfig.DEBUG) {
                                Logger.i(2, TAG,
                                        "NATIVE_CONDITION_LOCK realhandleMessage - mOnDrawFrame = "
                                                + view.mOnDrawFrame);
                            }
                            if (MineNaviConfig.DEBUG) {
                                Logger.i(2, TAG,
                                        "NATIVE_CONDITION_LOCK Before - notifyAll");
                            }

                            view.mDrawFrameTimeout = false;
                            // Wakes the threads waiting on the lock, then waits itself. wait
                            // releases the lock so a woken thread can go on, and the handler
                            // thread stays blocked until some thread notifies the lock again.
                            view.mMainThreadLock.notifyAll();

                            if (MineNaviConfig.DEBUG) {
                                Logger.i(2, TAG,
                                        "NATIVE_CONDITION_LOCK After - notifyAll");
                            }

                            try {
                                if (MineNaviConfig.DEBUG) {
                                    Logger.i(2, TAG, "NATIVE_CONDITION_LOCK Before - wait");
                                }

                                view.mMainThreadLock.wait();

                                if (MineNaviConfig.DEBUG) {
                                    Logger.i(2, TAG, "NATIVE_CONDITION_LOCK After - wait");
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    break;
                case PAUSE_GL_SURFACE_VIEW:
                    // Re-posts itself while a native loop is still running, so the pause happens
                    // on the first delivery after that loop ends.
                    if (NativeEnv.isInTimerPump()
                            || NativeEnv.isInRunMessageLoop()) {
                        // If still in timer pump, pass the message to main
                        // handler thread
                        sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
                    } else {
                        if (view.mGlSurfaceView != null) {
                            view.mGlSurfaceView.onPause();
                        }
                    }

                    break;
                case RESUME_GL_SURFACE_VIEW:
                    // Same re-posting rule as the pause case.
                    if (NativeEnv.isInTimerPump()
                            || NativeEnv.isInRunMessageLoop()) {
                        // If still in timer pump, pass the message to main
                        // handler thread
                        sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
                    } else {
                        if (view.mGlSurfaceView != null) {
                            view.mGlSurfaceView.onResume();
                        }
                    }

                    break;
                case RESIZE_WINDOW:
                    if (NativeEnv.isInTimerPump()
                            || NativeEnv.isInRunMessageLoop()) {
                        // If still in timer pump, pass the message to main
                        // handler thread

                        // get temporary message and copy information verbatim
                        Message tmp = this.obtainMessage();
                        // A message that is being dispatched cannot be sent again, so its contents
                        // are copied into a fresh message.
                        tmp.what = msg.what;
                        tmp.obj = msg.obj;

                        sendMessage(tmp);
                    } else {
                        if (view.mGlSurfaceView != null) {
                            // Replays the deferred size change through GLSurfaceView's own
                            // handling, bypassing the deferral check in the override.
                            SurfaceChangeParams scp = (SurfaceChangeParams) msg.obj;
                            view.mGlSurfaceView.superSurfaceChanged(scp.holder,
                                    scp.format, scp.w, scp.h);
                        }
                    }

                    break;
                default:
                    // Any other code, IDLE included, runs cleanup.
                    view.cleanup();
                    break;
            }
        }
    }

    /**
     * Gesture listener,for movement ,zooming and so on
     *
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Private constructor: only MapView creates this listener, in init.
         */
        private GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "onDoubleTap");
            }
            // Records when and where the last double tap happened. The zoom itself is done by
            // MapGestureController.
            mDoubleTapTime = System.nanoTime();
            mDoubleTapPosX = e.getX(0);
            mDoubleTapPosY = e.getY(0);

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Consumes confirmed single taps. Tap handling itself comes from MapGestureController.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // mIsFirstScroll limits onScrollStarted to once per gesture until ACTION_UP resets it.
            mIsGestureMove = true;
            if (mIsFirstScroll) {
                onScrollStarted();
            }
            mIsFirstScroll = false;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }
    /**
     * GLSurfaceView overwrite,for pause resume and so on
     *
     */
    public class CustomGLSurfaceView extends GLSurfaceView {

        public CustomGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceCreated Begin");
            }
            super.surfaceCreated(holder);
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceCreated End");
            }
        }


        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceDestroyed Begin");
            }
            super.surfaceDestroyed(holder);
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceDestroyed End");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                                   int h) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceChanged Begin");
            }
            // Size changes that arrive inside a native loop are queued as RESIZE_WINDOW and
            // applied later on the handler thread.
            if (NativeEnv.isInRunMessageLoop()
                    || NativeEnv.isInTimerPump()) {
                // Pass message to main thread
                SurfaceChangeParams scp = new SurfaceChangeParams(holder,
                        format, w, h);
                Message msg = mHandler.obtainMessage();
                msg.what = RESIZE_WINDOW;
                msg.obj = scp;
                mHandler.sendMessage(msg);
            } else {
                super.surfaceChanged(holder, format, w, h);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "surfaceChanged End");
            }
        }

        @Override
        public void onResume() {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "onResume Begin");
            }
            super.onResume();
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "onResume End");
            }
        }

        @Override
        public void onPause() {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "onPause Begin");
            }

            super.onPause();

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "onPause End");
            }
        }

        @Override
        public void queueEvent(Runnable r) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                        "onResume Begin");
            }

            super.queueEvent(r);

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                        "onResume End");
            }
        }

        /**
         * Public entry to GLSurfaceView.surfaceChanged for MapViewHandler, so the deferred resize
         * does not re-enter the override above.
         */
        public void superSurfaceChanged(SurfaceHolder holder, int format,
                                        int w, int h) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "superSurfaceChanged Begin");
            }
            super.surfaceChanged(holder, format, w, h);

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,
                        "superSurfaceChanged End");
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only logs the new size.
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "surfaceChanged -> width: " + width + "; height: " + height);
        }
    }

    /**
     * Take a screenshot of the whole map.
     *
     * @return Bitmap of the map, or null on failure.
     */
    public Bitmap screenShot() {
        // Captures the whole main-map viewport from a thread other than the GL thread. Returns
        // null when no map exists.
        if (mMineMap != null) {
            return screenShot(mMineMap.getViewport(), false);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(2, TAG, "[screenShot] -> MineMap is null");
        }
        return null;
    }

    /**
     * Take a screenshot of the whole map; to be called on the render thread.
     */
    public Bitmap screenShotInRenderThread() {
        // Reads pixels directly with the last GL handle, so it belongs on the GL thread, for
        // example inside an OnDrawListener callback.
        if (mMineMap != null) {
            return screenShot(mMineMap.getViewport(), true);
        }
        return null;
    }

    /**
     * Screen shot method,used for screen size
     *
     * @param viewRect The rectangle on screen of region which needs taking screenshot.
     * @return Bitmap of specified region.
     */
    private Bitmap screenShot(Rect viewRect, boolean isInRenderThread) {
        if (mGlSurfaceView == null || mMineMap == null || viewRect == null) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG,
                        "[screenShot] -> GLSurfaceVIew , MineMap, or viewRect is null");
            }
            return null;
        }

        Bitmap snapBitmap = null;
        long msNewBitmap = 0;

        if (MineNaviConfig.DEBUG) {
            msNewBitmap = System.currentTimeMillis();
        }
        try {
            int w = viewRect.width();
            int h = viewRect.height();
            Rect glViewRect = mMineMap.getViewport();
            // GL rows count from the bottom, so top and bottom are mirrored against the viewport
            // height. With a viewport 1000 pixels high, view rows 100 to 300 become GL rows 700 to
            // 900.
            Rect openGLViewRect = new Rect(viewRect.left, glViewRect.height()
                    - viewRect.bottom, viewRect.right, glViewRect.height()
                    - viewRect.top);

            // Handle Bitmap
            if (mSnapBitmapReference == null
                    || mSnapBitmapReference.get() == null) {
                if (MineNaviConfig.DEBUG) {
                    // Record time for calling Bitmap.createBitmap()
                    msNewBitmap = System.currentTimeMillis();
                }
                mSnapBitmapReference = new SoftReference<Bitmap>(
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG,
                            "Create Bitmap: "
                                    + (System.currentTimeMillis() - msNewBitmap)
                                    + "(ms)");
                }
            }

            // A cleared reference or a size change produces a new ARGB_8888 bitmap of exactly w by
            // h. Otherwise the earlier bitmap is reused and overwritten.
            snapBitmap = mSnapBitmapReference.get();
            if (snapBitmap.getWidth() != w || snapBitmap.getHeight() != h) {
                snapBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mSnapBitmapReference = new SoftReference<Bitmap>(snapBitmap);
            }

            // Handle Buffer
            if (mPixelsBuffer == null || mPixelsBuffer.capacity() < w * h) {
                if (MineNaviConfig.DEBUG) {
                    // Record time for allocating the buffer
                    msNewBitmap = System.currentTimeMillis();
                }
                // Grows only when the region needs more ints than the buffer holds. A smaller
                // region reuses the larger buffer with its limit lowered to w * h.
                mPixelsBuffer = IntBuffer.wrap(new int[w * h]);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG,
                            "Allocate Buffer: "
                                    + (System.currentTimeMillis() - msNewBitmap)
                                    + "(ms)");
                }
            }

            // Clear buffer before using it
            mPixelsBuffer.clear();

            // Limits the read to this region's pixel count even when the buffer is larger.
            mPixelsBuffer.limit(w * h);

            boolean snapshotSucc = false;
            // The GL-thread path reads pixels immediately. The other path waits for the next
            // onDrawFrame.
            if (isInRenderThread) {
                snapshotSucc = tryScreenShotInRenderThread(openGLViewRect,
                        snapBitmap);
            } else {
                snapshotSucc = tryScreenShot(openGLViewRect, snapBitmap);
            }

            if (!snapshotSucc) {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG,
                            "[screenShot] -> Error on shotting the screen!");
                }
                return null;
            }
        } catch (Exception e) {
            // Exceptions are swallowed here, and snapBitmap is still returned if it was already
            // assigned.
            e.printStackTrace();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG,
                        "[screenShot] "
                                + (System.currentTimeMillis() - msNewBitmap)
                                + "(ms)");

            }
        }

        return snapBitmap;
    }

    private boolean snapshot(GL10 gl, Rect viewRect, Bitmap bitmap,
                             IntBuffer pixelsBuffer) {
        boolean succ = false;

        long st = 0;
        try {
            // True for any non-null handle. A null gl, as before the first frame, skips the read
            // and reports failure.
            if (gl instanceof GL10) {
                GL10 gl10 = gl;
                // Width and height come from the bitmap, which screenShot sized to the region, so
                // the read fills exactly w * h ints from position 0.
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                // Set to the position for reading
                pixelsBuffer.position(0);

                if (MineNaviConfig.DEBUG) {
                    st = System.currentTimeMillis();
                }
                // Read RGBA buffer pixels
                gl10.glReadPixels(viewRect.left, viewRect.top, w, h,
                        GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelsBuffer);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG,
                            "glReadPixels: "
                                    + (System.currentTimeMillis() - st)
                                    + "(ms)");
                }

                // Convert buffer to bitmap
                convertPixelToBitmap(pixelsBuffer, bitmap);
                succ = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return succ;
    }

    private boolean tryScreenShot(Rect openGLViewRect, Bitmap snapBitmap) {
        try {
            // Publishes the request in fields that snapshotOnDrawFrame reads on the GL thread.
            mSnapShot = snapBitmap;
            mSnapViewRect = openGLViewRect;
            mSnapShotSucc = false;

            // If paused, let take the screen shot.
            if (mIsOnPause) {
                // A paused surface would never draw, so it is resumed for the capture and paused
                // again afterwards.
                mGlSurfaceView.onResume();
            }

            // mNeedSnapShot and requestRender are issued while holding the bitmap's monitor, and
            // snapshotOnDrawFrame must take the same monitor to notify. The notify therefore
            // cannot arrive before wait has released the monitor. Calling this on the GL thread
            // would block the very thread that has to draw.
            synchronized (mSnapShot) {
                mNeedSnapShot = true;
                mGlSurfaceView.requestRender();
                mSnapShot.wait();
            }

            // If paused, let it resume to paused state.
            if (mIsOnPause) {
                mGlSurfaceView.onPause();
            }
            mNeedSnapShot = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False when the read failed or threw.
        return mSnapShotSucc;
    }

    private boolean tryScreenShotInRenderThread(Rect openGLViewRect,
                                                Bitmap snapBitmap) {
        try {
            // Uses the GL handle from the latest onDrawFrame. Before any frame it is null and the
            // snapshot fails.
            mSnapShotSucc = snapshot(mGl10, openGLViewRect, snapBitmap,
                    mPixelsBuffer);
        } catch (Exception e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return mSnapShotSucc;
    }

    /**
     * Takes a pending snapshot during onDrawFrame and wakes the waiting thread.
     *
     * @param gl
     */
    public void snapshotOnDrawFrame(GL10 gl) {
        // Snapshot
        if (mNeedSnapShot && mSnapShot != null) {
            // Runs on the GL thread after both maps have drawn, so the read captures the frame
            // just rendered.
            try {
                mSnapShotSucc = snapshot(gl, mSnapViewRect, mSnapShot,
                        mPixelsBuffer);
            } catch (Exception e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // Notified in finally, so the waiting caller wakes even if the read throws. It
                // then sees mSnapShotSucc as false.
                synchronized (mSnapShot) {
                    mSnapShot.notify();
                }
            }
        }
    }

    /**
     * Convert the RGBA pixels read from OpenGL to ARGB and write them to the
     * bitmap, flipped vertically.
     *
     * @param pixelsBuffer
     * @param bitmap
     */
    public static void convertPixelToBitmap(IntBuffer pixelsBuffer,
                                            Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int totalPixelNumber = width * height;
        // The conversion loop is unrolled by four and the remainder is handled from the end. For
        // 10 pixels, the loop covers indices 0 to 7, and case 2 covers 9 and then 8.
        int remainder = totalPixelNumber % 4;
        int loopNumber = totalPixelNumber / 4 * 4;
        int i = 0;
        long st = 0;
        long setOnepixel = 0;
        int loopTimes = 0;
        // Converts the buffer's backing array in place, so the buffer must be array-backed, as
        // IntBuffer.wrap makes it.
        int[] srcArray = pixelsBuffer.array();

        if (MineNaviConfig.DEBUG) {
            st = System.currentTimeMillis();
        }
        for (i = 0; i < loopNumber; i += 4) {
            loopTimes++;
            setOnepixel = srcArray[i];
            // Swaps the lowest byte with the third byte and keeps the top and second bytes:
            // 0x11223344 becomes 0x11443322.
            srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                    | (int) ((setOnepixel << 16) & 0x00ff0000)
                    | (int) ((setOnepixel >> 16) & 0xff);

            setOnepixel = srcArray[i + 1];
            srcArray[i + 1] = (int) (setOnepixel & 0xff00ff00)
                    | (int) ((setOnepixel << 16) & 0x00ff0000)
                    | (int) ((setOnepixel >> 16) & 0xff);

            setOnepixel = srcArray[i + 2];
            srcArray[i + 2] = (int) (setOnepixel & 0xff00ff00)
                    | (int) ((setOnepixel << 16) & 0x00ff0000)
                    | (int) ((setOnepixel >> 16) & 0xff);

            setOnepixel = srcArray[i + 3];
            srcArray[i + 3] = (int) (setOnepixel & 0xff00ff00)
                    | (int) ((setOnepixel << 16) & 0x00ff0000)
                    | (int) ((setOnepixel >> 16) & 0xff);
        }

        // i starts at the last pixel and walks backwards over the pixels the unrolled loop left.
        i = totalPixelNumber - 1;
        switch (remainder) {
            case 3:
                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
                i--;

                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
                i--;

                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
                i--;
                break;
            case 2:
                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
                i--;
                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
                i--;
                break;
            case 1:
                setOnepixel = srcArray[i];
                srcArray[i] = (int) (setOnepixel & 0xff00ff00)
                        | (int) ((setOnepixel << 16) & 0x00ff0000)
                        | (int) ((setOnepixel >> 16) & 0xff);
            // Case 1 falls through into the empty case 0.
            case 0:
            default:
                break;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG,
                    "Color convert: "
                            + (System.currentTimeMillis() - st)
                            + "(ms)"
                            + ", loop times: " + loopTimes);
        }

        if (MineNaviConfig.DEBUG) {
            st = System.currentTimeMillis();
        }

        // Starting at the last row with a negative stride writes rows bottom-up, which flips the
        // GL image. For width 4 and height 3, bitmap rows come from offsets 8, 4 and 0.
        bitmap.setPixels(pixelsBuffer.array(), totalPixelNumber - width, -width,
                0, 0, width, height);
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG,
                    "setPixels: " + (System.currentTimeMillis() - st) + "(ms)");
        }
    }

    /**
     * Called after a two-finger tap has zoomed the map out.
     */
    public void onDoubleFingerClicked() {

    }

    /**
     * Listener notified before and after each frame is drawn.
     *
     */
    public interface OnDrawListener {
        /**
         * Both methods run on the GL thread, around the map drawing in onDrawFrame.
         */
        public void onDrawBegin();

        public void onDrawEnd();
    }

    /**
     * Add a OnDrawListener.
     *
     * @param listener
     */
    public void addOnDrawListener(OnDrawListener listener) {
        synchronized (mDrawListeners) {
            // Duplicates are kept, so a listener added twice is called twice per frame.
            mDrawListeners.add(listener);
        }
    }

    /**
     * Remove a OnDrawListener.
     *
     * @param listener
     */
    public void removeOnDrawListener(OnDrawListener listener) {
        synchronized (mDrawListeners) {
            // Removes only one occurrence.
            mDrawListeners.remove(listener);
        }
    }

    private OnDrawListener[] copyDrawListeners() {
        synchronized (mDrawListeners) {
            // The lock is held only while copying, not while the listeners run.
            return mDrawListeners.toArray(new OnDrawListener[mDrawListeners.size()]);
        }
    }

    /**
     * Do some operation before draw the map.
     *
     */
    public void drawBegin() {
        // Listeners are iterated on the GL thread over a copy taken under the list's lock, so
        // adding or removing one during a frame takes effect from the next frame.
        for (OnDrawListener listener : copyDrawListeners()) {
            listener.onDrawBegin();
        }
    }

    /**
     * Do some operation after draw the map.
     *
     */
    public void drawEnd() {
        // Called after the snapshot step, so listeners see the finished frame.
        for (OnDrawListener listener : copyDrawListeners()) {
            listener.onDrawEnd();
        }
    }

    /**
     * Request the GLSurfaceView to call onDrawFrame once.
     *
     */
    public void requestRender() {
        // Needs the surface, which cleanup sets to null.
        mGlSurfaceView.requestRender();
    }

    /**
     * Get the ZoomView.
     *
     */
    public ZoomView getZoomView() {
        return zoomView;
    }

    /**
     * Set a ZoomView.
     *
     * @param zoomView
     */
    public void setZoomView(ZoomView zoomView) {
        // Only replaces the reference. The new view is not added as a child, and the old one stays
        // in the layout. The same holds for the compass and scale setters.
        this.zoomView = zoomView;
    }

    /**
     * Get a CompassView.
     *
     * @return
     */
    public CompassView getCompassView() {
        return compassView;
    }

    /**
     * Set a CompassView.
     *
     * @param compassView
     */
    public void setCompassView(CompassView compassView) {
        this.compassView = compassView;
    }

    /**
     * Set a ScaleView.
     *
     * @param scaleView
     */
    public void setScaleView(ScaleView scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * Get a ScaleView.
     *
     * @return
     */
    public ScaleView getScaleView() {
        return scaleView;
    }

    /**
     * Enable or disable two-finger operations on screen.
     *
     * @param enable
     */
    public void enableDoubleOperation(boolean enable) {
        // Takes effect on the next touch event.
        mIsDoubleOperationEnabled = enable;
    }

    /**
     *  Get this state of double operation.
     */
    public boolean isDoubleOperationEnable() {
        return mIsDoubleOperationEnabled;
    }

    /**
     * Set if draw on top.
     *
     * @param onTop
     */
    public void setZOrderOnTop(boolean onTop) {
        if (mGlSurfaceView != null) {
            mGlSurfaceView.setZOrderOnTop(onTop);
        }
    }

    /**
     * Set enable zorderonTop
     */
    public void enableZOrderOnTop() {
        // Called from init when the layout requests it. It must precede the surface becoming
        // visible to change the stacking.
        mGlSurfaceView.setZOrderOnTop(true);
    }

    /**
     * Set if draw media on top.
     *
     * @param onTop
     */
    public void setZOrderMediaOverlay(boolean onTop) {
        if (mGlSurfaceView != null) {
            mGlSurfaceView.setZOrderMediaOverlay(onTop);
        }
    }

    /**
     * Set visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        if (mGlSurfaceView != null) {
            mGlSurfaceView.setVisibility(visibility);
        }
        // Applied to the surface first, then to this view.
        super.setVisibility(visibility);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child first gets this view's own bounds. The surface and the built-in controls
            // are then laid out again below.
            getChildAt(i).layout(left, top, right, bottom);
        }
        float dpi = getResources().getDisplayMetrics().densityDpi;
        // The cast applies to dpi alone. The result is 44 dp in pixels: 480 dpi gives 480 * 44 /
        // 160 = 132.
        int buttonSize = (int) dpi * 44 / 160;
        boolean isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        if (mGlSurfaceView != null) {
            // Measured with unspecified specs, then forced to fill the whole view.
            mGlSurfaceView.measure(0, 0);
            mGlSurfaceView.layout(0, 0, getWidth(), getHeight());
        }

        if (zoomView != null && mUseBuiltInControl) {
            if (isLandscape) {
                if (zoomView.getOrientation() == LinearLayout.VERTICAL) {
                    // Example for landscape, vertical zoom control, 480 dpi and a 1920 by 1080
                    // view: left 1920 - 264 - 50 = 1606, top 1080 - 549 = 531, right 1738, bottom
                    // 1080.
                    zoomView.layout(getWidth() - buttonSize * 2 - 50, getHeight() - (int) (183.0f * dpi / 160.0f),
                            getWidth() - buttonSize - 50, getHeight());
                } else {
                    zoomView.layout(getWidth() - buttonSize * 2 - 300, getHeight() - (int) (124.0f * dpi / 160.0f),
                            getWidth() - buttonSize - 50, getHeight());
                }
            } else if (zoomView.getOrientation() == LinearLayout.VERTICAL) {
                zoomView.layout(getWidth() - 300, getHeight() - (int) (183.0f * dpi / 160.0f),
                        getWidth() - 40, getHeight());
            } else {
                zoomView.layout(getWidth() - 300, getHeight() - (int) (124.0f * dpi / 160.0f), getWidth() - 40, getHeight());
            }
        }

        if (compassView != null && mUseBuiltInControl) {
            int measuredHeight = compassView.getMeasuredHeight();
            int measuredWidth = compassView.getMeasuredWidth();
            // The compass sits at a fixed pixel offset of 40, 120 from the top left, sized by its
            // last measure.
            compassView.layout(40, 120, measuredWidth + 40, measuredHeight + 120);
        }

        if (scaleView != null && mUseBuiltInControl) {
            if (isLandscape) {
                // Heights are in dp. At 480 dpi, the scale bar's top is 225 px and its bottom 144
                // px above the view's bottom edge.
                scaleView.layout(getWidth() - 360, getHeight() - (int) (75.0f * dpi / 160.0f),
                        getWidth() - buttonSize - 50, getHeight() - (int) (dpi * 48.0f / 160.0f));
            } else {
                scaleView.layout(getWidth() - 360, getHeight() - (int) (75.0f * dpi / 160.0f),
                        getWidth() - 40, getHeight() - (int) (dpi * 48.0f / 160.0f));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is measured with this view's own specs, so each one may be as large as
            // the whole view.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set a OnMapLongClickListener.
     *
     * @param listener
     */
    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        // Single listener; a new call replaces the old one. The click listener setter below works
        // the same way.
        this.onMapLongClickListener = listener;
    }

    public void addOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    @Override
    public void finalize() throws Throwable {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[finalize]");
        }
        try {
            // Runs cleanup again in case onDestroy was never called. A repeated cleanup skips what
            // is already released.
            cleanup();
        } finally {
            super.finalize();
        }
    }

    private final void refreshAtNeed() {
        // The flag stays set while there is no surface, so the request is kept rather than lost.
        if (mNeedRefresh) {
            if (mGlSurfaceView != null) {
                mGlSurfaceView.requestRender();
                mNeedRefresh = false;
            }
        }
    }

    /**
     * Surface changed parameters.
     *
     */
    public static class SurfaceChangeParams {
        /**
         * Holds the arguments of a deferred surfaceChanged call.
         */
        public SurfaceHolder holder;

        public int format;

        public int w;

        public int h;

        public SurfaceChangeParams(SurfaceHolder holder, int format, int w,
                                   int h) {
            this.holder = holder;
            this.format = format;
            this.w = w;
            this.h = h;
        }
    }

    /**
     * Chooses an RGBA8888 config with 16-bit depth, 8-bit stencil and 4x multisampling.
     */
    public class MyConfigChooser implements GLSurfaceView.EGLConfigChooser {

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // level 0, OpenGL ES 2 renderable, RGB color buffer, RGBA 8888,
            // depth 16, stencil 8, 1 sample buffer with 4 samples
            int[] mConfigSpec = new int[]{
                    12329, 0, 12352, 4, 12351, 12430,
                    12324, 8, 12323, 8, 12322, 8, 12321, 8,
                    12325, 16, 12326, 8,
                    12338, 1, 12337, 4,
                    12344};
            EGLConfig[] configs = new EGLConfig[1];
            int numConfig[] = new int[1];

            // Asks for at most one config. numConfig[0] receives the number of matches.
            egl.eglChooseConfig(display, mConfigSpec, configs, 1, numConfig);

            // Only one matching config is requested. Without a multisampled match the same config
            // without multisampling is tried; null is returned when neither matches.
            if (numConfig[0] == 0) {
                int[] fallbackSpec = new int[]{
                        12329, 0, 12352, 4, 12351, 12430,
                        12324, 8, 12323, 8, 12322, 8, 12321, 8,
                        12325, 16, 12326, 8,
                        12344};
                egl.eglChooseConfig(display, fallbackSpec, configs, 1, numConfig);
                if (numConfig[0] == 0) {
                    return null;
                }
            }

            return configs[0];
        }

    }

    /**
     * Long click listener.
     *
     */
    public interface OnMapLongClickListener {
        /**
         * Each event comes in two forms. The single-point form is only called when the press was
         * not on a marker; the form with the flag is always called.
         */
        public void onLongPressDown(Point pos);

        public void onLongPressUp(Point pos);

        public void onLongPressDown(Point pos, boolean pressOnMarkerOverlay);

        public void onLongPressUp(Point pos, boolean pressOnMarkerOverlay);
    }

    public interface OnMapClickListener {
        public void onMapClick(Point pos);
    }

    @Override
    public void onMarkerSelected(Marker marker) {
        // Marks the current press as a marker press for tap and long-press handling.
        mIsPressOnMarker = true;
    }

    @Override
    public void onMarkerDeselected(Marker marker) {

    }

    @Override
    public void onMarkerClicked(Marker marker, int hit) {

    }

    public void onMarkersClicked(Marker[] markers) {

    }

    @Override
    public void onOnlineDataVersionChecked(boolean bUpdateNeed) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onOnlineDataVersionChecked] begin, upgrade = " + bUpdateNeed);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG,
                    "[onOnlineDataVersionChecked] end");
        }
    }

    /**
     * Called after camera changed.
     */
    @Override
    public void onCameraChanged(int changeMask) {
        // update compass view
        if ((changeMask & 4) == 4) {
            // Bit 4 updates the compass heading and shows the compass again if it is hidden,
            // unless built-in controls are switched off. A mask of 6 also updates the scale bar.
            if (compassView != null) {
                if (compassView.getVisibility() != VISIBLE) {
                    if (mEnableShowBuiltInControl) {
                        compassView.setVisibility(VISIBLE);
                    }
                }
                compassView.updateHeading(mMineMap.getHeading());
            }
        }

        // The scale bar follows bit 2 and the zoom control follows bit 0x80. Both read the main
        // map's current zoom level.
        if ((changeMask & 2) == 2) {
            if (scaleView != null) {
                scaleView.updateScale(mMineMap.getZoomLevel());
            }
        }

        if ((changeMask & 0x80) == 0x80) {
            if (zoomView != null) {
                zoomView.updateZoomLevel(mMineMap.getZoomLevel());
            }
        }
    }


    /**
     * Called after animation done
     */
    @Override
    public void onCameraAnimationEnded() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onCameraAnimationEnded]");
        }
    }


    public void onSmallViewCameraChanged(int flag) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "onSmallViewCameraChanged");
        }
    }

    @Override
    public void onNeedsDisplay() {
        // The main map asks for a redraw. The frame is requested on the next timer tick unless
        // refreshing is disabled.
        mNeedRefresh = mEnableRefresh;
    }

    @Override
    public void onOverlaySelected(final Overlay overlay, final Point pos) {
        // Treats any selected overlay like a marker press.
        mIsPressOnMarker = true;
    }

    @Override
    public void onOverlaySelectedNds(Overlay overlay, NdsPoint pos) {

    }

    @Override
    public void onOverlayDeselected(final Overlay overlay) {

    }

    @Override
    public void onOverlayClicked(Overlay overlay) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onOverlayClicked]" + overlay);
        }
    }

    /**
     * Called when Tile loading finished
     *
     */
    @Override
    public void onTileLoadingFinished() {

    }

    @Override
    public void onPoiSelected(String poiId, Point pos) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onPoiSelected]");
        }
    }

    @Override
    public void onPoiSelectedNds(String poiId, NdsPoint pos) {

    }

    @Override
    public void onPoiDeselected(String poiId, Point pos) {


    }

    @Override
    public void onPoiDeselectedNds(String poiId, NdsPoint pos) {

    }

    @Override
    public void onRouteExplorerLayerClicked(int index) {


    }

    @Override
    public void onGridTypesLoaded(int[] gridTypes) {

    }

    @Override
    public void onGridTypesReadyForDraw(int[] gridTypes) {

    }

    @Override
    public void onMrWillBeginNewFrame() {

    }

    @Override
    public void onTrafficEventIconClicked(int type, TrafficEventInfo info) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onTrafficEventIconClicked] type = " + type + ", info = " + info);
        }
        // Makes the next single tap count as not in space. Cleared when that tap is handled.
        mIsPressOnTrafficEventIcon = true;
    }

    @Override
    public void onGestureAnimationEvent(boolean bBegin) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onGestureAnimationEvent] " + bBegin);
        }
        // True while the fling animation runs. When it ends after a gesture move, the scroll is
        // reported finished with false, which is the case ACTION_UP skips.
        mIsInFling = bBegin;
        if (!mIsInFling && mIsGestureMove) {
            onScrollFinished(false);
            mIsGestureMove = false;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onSurfaceCreated] - Begin");
        }

        // Static switch, read on every surface creation.
        if (mEnableRecreateGLContext) {
            NativeEnv.recreateGlContext();
        }

        // Fully transparent clear color, matching the translucent surface format.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // The map is created only once. Later surface creations keep it and only rerun the steps
        // below.
        if (mMineMap == null) {
            try {
                mMineMap = createMineMap(new Rect(getLeft(), getTop(),
                        getRight(), getBottom()), MapView.this);
                // Falls back to the two-argument constructor when createMineMap returns null.
                if (mMineMap == null) {
                    mMineMap = new MineMap(mContext, this);
                }

                if (mNeedSmallMineMap) {
                    // The small map gets its own listener, which only requests refreshes and
                    // forwards camera changes.
                    mSmallMineMap = new MineMap(mContext, mSmallMapListener, true);

                    mSmallMineMap.setViewport(mSmallViewport);
                }

                // Runs only when both views exist; without built-in controls they may be absent.
                if (scaleView!=null&&zoomView!=null) {
                    float zoomLevel = mMineMap.getZoomLevel();
                    scaleView.updateScale(zoomLevel);
                    zoomView.updateZoomLevel(zoomLevel);
                }

            } catch (InitializationException e) {
                Logger.e(TAG, "Error on initializing MineMap");
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
                mMineMap = null;
                mSmallMineMap = null;
                // IDLE ends in cleanup through the handler's default branch.
                mHandler.sendEmptyMessage(IDLE);
            } catch (Exception e) {
                e.printStackTrace();
                mMineMap = null;
                mSmallMineMap = null;
                mHandler.sendEmptyMessage(IDLE);
            }
        }

        // Runs even after a failure. With no map it creates nothing.
        initMapGestureController();

        mUiSettings = new UiSettings(MapView.this);

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onSurfaceCreated] - End");
        }

        if (mMineMap != null) {
            // Posted to the UI thread, so the data source set-up and onMapReady run there rather
            // than on the GL thread.
            this.post(new Runnable() {
                @Override
                public void run() {

                    //选择数据服务地址
                    mMineMap.setDataUrlPrefix(SDKInitializer.getStyleUrlType(), BaseUrl.StyleUrl);

                    // Style type 6 switches the base map to satellite imagery, with WMTS following
                    // the SDK setting. Other types leave the style unchanged.
                    if (SDKInitializer.getStyleUrlType() == 6) {
                        if (SDKInitializer.isWmtsEnabled()) {
                            mMineMap.enableWmts(true);
                        } else {
                            if (mMineMap.isWmtsEnabled()) {
                                mMineMap.enableWmts(false);
                            }
                        }

                        //切换底图用SATELLITE
                        mMineMap.setStyleClass("SATELLITE");
                        mMineMap.setSatelliteImageType(9, SDKInitializer.getSatelliteCoordType());
                        mMineMap.enableBaseSatelliteLayer(true);

                    }

                    if (onMapReadyListener != null) {
                        onMapReadyListener.onMapReady(mMineMap);
                    }

                }
            });
        }
    }

    @Override
    public void onUserRasterDataUpdated(int type) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG,
                    "[onSurfaceChanged] begin width: " + width + ", height: "
                            + height);
        }
        // The native side learns the new size before the viewports change.
        NativeEnv.resizeScreen(width, height);

        if (mMineMap != null) {
            // The main map always fills the surface; the small map keeps its own rect.
            mMineMap.setViewport(new Rect(0, 0, width, height));
        }

        if (mSmallMineMap != null) {
            mSmallMineMap.setViewport(mSmallViewport, false);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onSurfaceChanged] end");
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "Begin onDrawFrame My Lock");
        }

        // Saved for screenShotInRenderThread.
        mGl10 = gl10;

        mGl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Listeners run before NativeEnv.SyncObject is taken.
        drawBegin();

        // Both maps draw while holding NativeEnv.SyncObject, so code that synchronizes on it
        // cannot run during a draw.
        synchronized (NativeEnv.SyncObject) {
            if (mMineMap != null) {
                mMineMap.draw();
            }

            // Drawn second, after the main map, and only while visible.
            if (mSmallMineMapVisiable) {
                if (mSmallMineMap != null) {
                    mSmallMineMap.draw();
                }
            }
        }

        // Runs after drawing and before drawEnd, so a pending screenshot captures this frame.
        snapshotOnDrawFrame(mGl10);

        drawEnd();
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "End onDrawFrame My Lock");
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // The first event sets the time base for all gesture timestamps.
        if (mFirstTouchTime == -1) {
            mFirstTouchTime = event.getEventTime();
        }
        // Consumes events while there is no map or once cleanup has started, so nothing else
        // handles them.
        if (mMineMap == null || mNeedStop) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[onTouch] -> MineMap is null!");
            }
            return true;
        }

        // While paused, events are not consumed and pass on.
        if (mIsOnPause) {
            return false;
        }
        // The detector sees every event from here on, including two-pointer events dropped just
        // below.
        mGestureDetector.onTouchEvent(event);

        Marker marker = null;
        final MineMap.OnMarkerDragListener dragListener = mMineMap
                .getOnMarkerDragListener();

        int count = event.getPointerCount();
        if (!mIsDoubleOperationEnabled) {
            if (count == 2) {
                return false;
            }
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears any long press left from the previous gesture.
                mLongPress = false;

                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_DOWN");
                }

                mTouchIds[0] = event.getPointerId(0);
                // Adding 0.5 and truncating rounds non-negative coordinates to the nearest pixel:
                // 10.6 becomes 11.
                mTouchXs[0] = (int) (event.getX(0) + 0.5f);
                mTouchYs[0] = (int) (event.getY(0) + 0.5f);
                // The first hit marker becomes the drag candidate whether or not it is draggable,
                // and drag start is reported either way.
                Marker[] dragMarkers = mMineMap.hitTestMarkers(new Point(
                        mTouchXs[0], mTouchYs[0]));
                if (dragMarkers != null && dragMarkers.length > 0) {
                    marker = dragMarkers[0];
                    dragMarker = marker;
                    if (dragListener != null) {
                        dragListener.onMarkerDragStart(marker);
                    }
                }

                // Routing rule used by every action: the small map takes the event only if it
                // exists, is visible, responds to events and contains the first pointer's rounded
                // position. Otherwise the main controller gets it.
                if (mSmallMineMap != null && mSmallMineMapVisiable
                        && mSmallMineMapEnableRespondEvent
                        && mSmallViewport.contains(mTouchXs[0], mTouchYs[0])) {
                    mSmallMapMapGestureController.onTouchDown(mTouchIds[0],
                            event.getX(0), event.getY(0),
                            event.getEventTime() - mFirstTouchTime);
                } else {
                    if (mMapGestureController != null) {
                        mMapGestureController.onTouchDown(mTouchIds[0],
                                event.getX(0), event.getY(0),
                                event.getEventTime() - mFirstTouchTime);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_MOVE");
                }
                // Moves are ignored entirely while all gestures are disabled, marker drags
                // included.
                if (mUiSettings != null && mUiSettings.isAllGesturesEnabled()) {
                    for (int i = 0; i < count; ++i) {
                        mTouchIds[i] = event.getPointerId(i);
                        mTouchXs[i] = (int) (event.getX(i) + 0.5f);
                        mTouchYs[i] = (int) (event.getY(i) + 0.5f);
                    }

                    // Position of the first pointer, used to drag a marker.
                    int dragX = (int) (event.getX(0) + 0.5f);
                    int dragY = (int) (event.getY(0) + 0.5f);

                    boolean markerDrag = false;
                    // The drag follows the first pointer. Its screen position is converted to
                    // world coordinates and written both to the marker and to its options' LatLng.
                    if (dragMarker != null && dragMarker.isDraggable()) {
                        PointF pos = new PointF(dragX, dragY);
                        Point point = mMineMap.screen2World(pos);
                        dragMarker.setPosition(point);
                        MarkerOptions markerOptions = dragMarker.options;
                        LatLonPoint latlon = Tools.pointToLatLonPoint(point);
                        markerOptions.position = new LatLng(latlon.getLatitude(),
                                latlon.getLongitude());
                        dragMarker.setMarkerOptions(markerOptions);
                        if (dragListener != null) {
                            dragListener.onMarkerDragDrag(dragMarker);
                        }
                        markerDrag = true;
                    }

                    if (mSmallMineMap != null && mSmallMineMapVisiable
                            && mSmallMineMapEnableRespondEvent
                            && mSmallViewport.contains(mTouchXs[0],
                            mTouchYs[0])) {
                        // The small map receives moves for every pointer.
                        for (int i = 0; i < count; ++i) {
                            mSmallMapMapGestureController.onTouchMove(
                                    mTouchIds[i], event.getX(i),
                                    event.getY(i), event.getEventTime()
                                            - mFirstTouchTime);
                        }
                    } else {
                        if (mMapGestureController != null) {
                            for (int i = 0; i < count; ++i) {
                                // While a marker is being dragged, moves are not passed to the
                                // main controller, so the map stays still under the marker.
                                if (!markerDrag) {
                                    mMapGestureController.onTouchMove(
                                            mTouchIds[i], event.getX(i),
                                            event.getY(i), event.getEventTime()
                                                    - mFirstTouchTime);
                                }
                            }
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_CANCEL");
                }

                // Cancel records every pointer, as a move does.
                for (int i = 0; i < count; ++i) {
                    mTouchIds[i] = event.getPointerId(i);
                    mTouchXs[i] = (int) (event.getX(i) + 0.5f);
                    mTouchYs[i] = (int) (event.getY(i) + 0.5f);
                }

                if (mSmallMineMap != null && mSmallMineMapVisiable
                        && mSmallMineMapEnableRespondEvent
                        && mSmallViewport.contains(mTouchXs[0], mTouchYs[0])) {
                    // The small map treats cancel as an up for each pointer. The main controller
                    // gets one onTouchCancelled per pointer.
                    for (int i = 0; i < count; ++i) {
                        mSmallMapMapGestureController
                                .onTouchUp(mTouchIds[i], event.getX(i),
                                        event.getY(i), event.getEventTime()
                                                - mFirstTouchTime);
                    }
                } else {
                    if (mMapGestureController != null) {
                        for (int i = 0; i < count; ++i) {
                            mMapGestureController.onTouchCancelled();
                        }
                    }
                }

                // Cancel clears the marker flag so a later tap starts fresh.
                mIsPressOnMarker = false;

                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Index of the pointer that just went down, taken from the action's index bits.
                int downIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_POINTER_DOWN");
                }

                // Only the first two pointer indices are forwarded, always through slot 0. A third
                // finger's down returns false.
                if (downIndex <= 1) {
                    mTouchIds[0] = event.getPointerId(downIndex);
                    mTouchXs[0] = (int) (event.getX(downIndex) + 0.5f);
                    mTouchYs[0] = (int) (event.getY(downIndex) + 0.5f);

                    if (mSmallMineMap != null && mSmallMineMapVisiable
                            && mSmallMineMapEnableRespondEvent
                            && mSmallViewport.contains(mTouchXs[0],
                            mTouchYs[0])) {
                        mSmallMapMapGestureController.onTouchDown(
                                mTouchIds[0], event.getX(downIndex),
                                event.getY(downIndex), event.getEventTime()
                                        - mFirstTouchTime);
                    } else {
                        if (mMapGestureController != null) {
                            mMapGestureController.onTouchDown(mTouchIds[0],
                                    event.getX(downIndex),
                                    event.getY(downIndex), event.getEventTime()
                                            - mFirstTouchTime);
                        }
                    }

                    return true;
                }

                return false;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_POINTER_UP");
                }

                // Same rule for lifts: indices above 1 are not forwarded.
                if (upIndex <= 1) {
                    mTouchIds[0] = event.getPointerId(upIndex);
                    mTouchXs[0] = (int) (event.getX(upIndex) + 0.5f);
                    mTouchYs[0] = (int) (event.getY(upIndex) + 0.5f);

                    if (mSmallMineMap != null && mSmallMineMapVisiable
                            && mSmallMineMapEnableRespondEvent
                            && mSmallViewport.contains(mTouchXs[0],
                            mTouchYs[0])) {
                        mSmallMapMapGestureController.onTouchUp(mTouchIds[0],
                                event.getX(upIndex), event.getY(upIndex),
                                event.getEventTime() - mFirstTouchTime);
                    } else {
                        if (mMapGestureController != null) {
                            mMapGestureController.onTouchUp(mTouchIds[0],
                                    event.getX(upIndex), event.getY(upIndex),
                                    event.getEventTime() - mFirstTouchTime);

                        }
                    }

                    return true;
                }

                return false;
            case MotionEvent.ACTION_UP:
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "ACTION_UP");
                }

                // A long press reported by the gesture controller gets its matching up callbacks
                // here, in world coordinates.
                if (mLongPress) {
                    if (onMapLongClickListener != null) {
                        Point pos = mMineMap.screen2World(new PointF(event.getX(0),
                                event.getY(0)));
                        if (!mIsPressOnMarker) {
                            onMapLongClickListener.onLongPressUp(pos);
                        }
                        onMapLongClickListener.onLongPressUp(pos, mIsPressOnMarker);
                    }
                }

                mTouchIds[0] = event.getPointerId(0);
                mTouchXs[0] = (int) (event.getX(0) + 0.5f);
                mTouchYs[0] = (int) (event.getY(0) + 0.5f);

                // The drag ends on the final lift. The candidate is cleared only when a drag
                // listener exists.
                if (dragListener != null) {
                    if (dragMarker != null) {
                        dragListener.onMarkerDragEnd(dragMarker);
                        dragMarker = null;
                    }
                }

                if (mSmallMineMap != null && mSmallMineMapVisiable
                        && mSmallMineMapEnableRespondEvent
                        && mSmallViewport.contains(mTouchXs[0], mTouchYs[0])) {
                    mSmallMapMapGestureController.onTouchUp(mTouchIds[0],
                            event.getX(0), event.getY(0),
                            event.getEventTime() - mFirstTouchTime);
                } else {
                    if (mMapGestureController != null) {
                        mMapGestureController.onTouchUp(mTouchIds[0],
                                event.getX(0), event.getY(0),
                                event.getEventTime() - mFirstTouchTime);
                    }
                    // With no fling running, the scroll is finished now with true. Otherwise
                    // onGestureAnimationEvent reports it when the fling ends.
                    if (!mIsInFling && mIsGestureMove) {
                        onScrollFinished(true);
                        mIsGestureMove = false;
                    }
                }

                // The next gesture's first scroll calls onScrollStarted again.
                mIsFirstScroll = true;

                return true;
            default:
                // Other actions are not handled.
                return false;
        }
    }

    /**
     * Called when the gesture controller asks to stop external animations.
     */
    public void onMapGestureControllerRequestStoppingExternalAnimations() {

    }

    /**
     * Listener for the small map. It only asks for refreshes and forwards camera changes; every
     * other callback is ignored.
     */
    private MineMap.Listener mSmallMapListener = new MineMap.Listener() {
        @Override
        public void onPoiSelectedNds(String poiId, NdsPoint point) {

        }

        @Override
        public void onPoiSelected(String poiId, Point point) {

        }

        @Override
        public void onPoiDeselectedNds(String poiId, NdsPoint point) {

        }

        @Override
        public void onPoiDeselected(String poiId, Point point) {

        }

        @Override
        public void onPoiClicked(MapPoiDetail poiDetail) {

        }

        @Override
        public void onOverlaySelectedNds(Overlay overlay, NdsPoint point) {

        }

        @Override
        public void onOverlaySelected(Overlay overlay, Point point) {

        }

        @Override
        public void onOverlayDeselected(Overlay overlay) {

        }

        @Override
        public void onOverlayClicked(Overlay overlay) {

        }

        @Override
        public void onOnlineDataVersionChecked(boolean versionChecked) {

        }

        @Override
        public void onNeedsDisplay() {
            // Unlike the main map's callback, this ignores enableRefresh.
            mNeedRefresh = true;
        }

        @Override
        public void onMrWillBeginNewFrame() {

        }

        @Override
        public void onMarkerSelected(Marker marker) {

        }

        @Override
        public void onMarkerDeselected(Marker marker) {

        }

        @Override
        public void onMarkerClicked(Marker marker, int touchUpType) {

        }

        @Override
        public void onGridTypesReadyForDraw(int[] gridTypes) {

        }

        @Override
        public void onGridTypesLoaded(int[] gridTypes) {

        }

        @Override
        public void onGestureAnimationEvent(boolean show) {

        }

        @Override
        public void onCameraChanged(int changeMask) {
            MapView.this.onSmallViewCameraChanged(changeMask);
        }

        @Override
        public void onCameraAnimationEnded() {

        }

        @Override
        public void onUserRasterDataUpdated(int type) {

        }

        @Override
        public void onTrafficEventIconClicked(int iconId, TrafficEventInfo info) {

        }

        @Override
        public void onTileLoadingFinished() {

        }

        @Override
        public void onRouteExplorerLayerClicked(int layerIndex) {

        }
    };

    /**
     * Return the new Ndspoint data for single click listener.
     *
     * @param pos
     * @param spacePressed
     */
    public void onSingleClickNds(NdsPoint pos, boolean spacePressed) {

    }

    /**
     * Long press event.
     *
     * @param x
     * @param y
     */
    private void onLongPress(float x, float y) {
        // Recorded so that ACTION_UP sends the matching up callbacks.
        mLongPress = true;
        if (mMineMap != null) {
            if (onMapLongClickListener != null) {
                Point pos = mMineMap.screen2World(new PointF(x, y));
                if (!mIsPressOnMarker) {
                    onMapLongClickListener.onLongPressDown(pos);
                }
                // The form with the flag always runs; the single-point form only runs when the
                // press was not on a marker.
                onMapLongClickListener.onLongPressDown(pos, mIsPressOnMarker);
            }
        }
    }


    /**
     * Double click event.
     *
     * @param pos
     */
    public void onDoubleClick(Point pos) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "Double Click: " + pos.toString());
        }
    }


    /**
     * Single tap event.
     *
     * @param x
     * @param y
     */
    private void onSingleTap(float x, float y) {
        // Saved for the main map's marker hit test below.
        mLastSingleClickPos.set((int) x, (int) y);
        PointF pos = new PointF(x, y);
        Point spos = new Point((int) x, (int) y);
        boolean isInSpace = true;

        // Routing uses the last recorded first-pointer position rather than x and y.
        if (mSmallMineMap != null && mSmallMineMapVisiable
                && mSmallMineMapEnableRespondEvent
                && mSmallViewport.contains(mTouchXs[0], mTouchYs[0])) {
            Point worldPoint = mSmallMineMap.screen2World(pos);
            if (onMapClickListener != null) {
                onMapClickListener.onMapClick(worldPoint);
            }
            mSmallMineMap.setSingleClickMapPoint(worldPoint);

            Overlay overlay = mSmallMineMap.hitTestOverlay(spos);
            MapPoiDetail detail = mSmallMineMap.hitTestPoi(spos);

            // A POI counts as pressed only when its label type is non-zero.
            if (detail != null && detail.poiLabelType != 0) {
                mIsPressOnPoi = true;
            } else {
                mIsPressOnPoi = false;
            }

            if (mIsPressOnPoi) {
                onPoiClicked(detail);
            }

            mIsPressOnPointsOverlay = mSmallMineMap.isPressOnPointsOverlay();
            mClickOnPointsOverlaySpace = mSmallMineMap.isClickOnPointsOverlaySpace();

            // An overlay click is reported only when nothing more specific was hit.
            if (!mIsPressOnPoi && !mIsPressOnMarker && !mIsPressOnPointsOverlay
                    && detail == null && overlay != null) {
                onOverlayClicked(overlay);
            }

            // A hit on a marker, POI, traffic icon, or points overlay outside its empty space
            // makes the click not in space.
            if (mIsPressOnMarker || mIsPressOnPoi || detail != null
                    || mIsPressOnTrafficEventIcon
                    || (mIsPressOnPointsOverlay && !mClickOnPointsOverlaySpace)) {
                isInSpace = false;
            }

            onSingleClick(mSmallMineMap.screen2World(pos), isInSpace);
            onSingleClickNds(mSmallMineMap.screen2WorldNds(pos), isInSpace);

            int indexOfRouteLayer = mSmallMineMap.hitTestRouteExplorerLayer(pos);
            if (indexOfRouteLayer >= 0) {
                onRouteExplorerLayerClicked(indexOfRouteLayer);
            }

            // The map-side press flags are cleared so they do not carry over to the next tap.
            mSmallMineMap.setPressOnPointsOverlay(false);
            mSmallMineMap.setClickOnPointsOverlaySpace(false);
        } else {
            if (mMineMap != null) {
                Point worldPoint = mMineMap.screen2World(pos);

                if (onMapClickListener != null) {
                    onMapClickListener.onMapClick(worldPoint);
                }

                mMineMap.setSingleClickMapPoint(worldPoint);
                Overlay overlay = mMineMap.hitTestOverlay(spos);

                // The hit rectangle reaches the dpi factor in pixels on each side of the tap. With
                // factor 3 and a tap at (100, 200), it spans (97, 197) to (103, 203).
                float threshold = mMineMap.getDpiFactor(); // compensation for FAT
                // FINGER
                Rect rect = new Rect((int) (spos.x - threshold),
                        (int) (spos.y - threshold), (int) (spos.x
                        + threshold), (int) (spos.y + threshold));

                // The marker test uses the exact point. The rectangle only decides which part of
                // the first marker was hit.
                Marker markers[] = mMineMap
                        .hitTestMarkers(mLastSingleClickPos);
                if (markers != null && markers.length > 0) {
                    mIsPressOnMarker = true;
                    Marker marker = markers[0];
                    int musk = marker.hitTest(rect);
                    onMarkerClicked(marker, musk);
                    onMarkersClicked(markers);
                }

                MapPoiDetail detail = null;
                // POIs are not tested under a marker, so a marker wins over a POI at the same
                // spot.
                if (!mIsPressOnMarker) {
                    detail = mMineMap.hitTestPoi(spos);
                    if (detail != null && detail.poiLabelType != 0) {
                        mIsPressOnPoi = true;
                    }

                    if (mIsPressOnPoi) {
                        onPoiClicked(detail);
                    }
                }

                mIsPressOnPointsOverlay = mMineMap.isPressOnPointsOverlay();
                mClickOnPointsOverlaySpace = mMineMap.isClickOnPointsOverlaySpace();

                if (!mIsPressOnMarker && !mIsPressOnPoi && !mIsPressOnPointsOverlay
                        && detail == null && overlay != null) {
                    onOverlayClicked(overlay);
                }

                if (mIsPressOnMarker || mIsPressOnPoi || detail != null
                        || mIsPressOnTrafficEventIcon
                        || (mIsPressOnPointsOverlay && !mClickOnPointsOverlaySpace)) {
                    isInSpace = false;
                }

                onSingleClick(mMineMap.screen2World(pos), isInSpace);
                onSingleClickNds(mMineMap.screen2WorldNds(pos), isInSpace);

                int indexOfRouteLayer = mMineMap.hitTestRouteExplorerLayer(pos);
                if (indexOfRouteLayer >= 0) {
                    onRouteExplorerLayerClicked(indexOfRouteLayer);
                }

                mMineMap.setPressOnPointsOverlay(false);
                mMineMap.setClickOnPointsOverlaySpace(false);
            }
        }

        // All press flags are reset so the next tap starts clean, including flags set by selection
        // callbacks before this tap.
        mIsPressOnMarker = false;
        mIsPressOnPoi = false;
        mIsPressOnTrafficEventIcon = false;
        mIsPressOnPointsOverlay = false;
        mClickOnPointsOverlaySpace = false;
    }

    /**
     * Signal click event. Process the different between MultiTouch and
     * SingleTouch.
     *
     * @param pos Touching point on screen. If you need the geograph point,
     *            {@link MineMap#screen2World(PointF)} is more convenient.
     * @param spacePressed  Mark the pointer is on the space or not.
     */
    public void onSingleClick(Point pos, boolean spacePressed) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(2, TAG, "Single Click: " + pos.toString()
                    + "; Space: " + spacePressed);
        }
    }

    /**
     * Poi clicked event.
     *
     * @param detail
     */
    @Override
    public void onPoiClicked(MapPoiDetail detail) {
        mIsPressOnPoi = true;
    }

    public interface OnMapReadyListener {
        /**
         * This callback method will be triggered after onSurfaceCreated.<br>
         *
         * @param mineMap
         *            The {@link MineMap} class instance.
         */
        public void onMapReady(MineMap mineMap);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void enableGlobeMap(boolean enable) {
        // Only read when a MineMap is constructed, so a change after the first surface does not
        // affect the existing map.
        mGlobeMap = enable;
    }

    public final void enableSmallViewRespondEvent(boolean enable) {
        mSmallMineMapEnableRespondEvent = enable;
    }

    public Rect getSmallViewport() {
        // Returns the live field, not a copy. Changing it does not update the small map's viewport
        // until setSmallViewport is called.
        return mSmallViewport;
    }

    public void setSmallViewport(Rect smallViewport) {
        // null is ignored. The rect is copied into the existing field, so getSmallViewport keeps
        // returning the same object.
        if (smallViewport != null) {
            mSmallViewport.set(smallViewport);
            if (mSmallMineMap != null) {
                mSmallMineMap.setViewport(mSmallViewport, false);
            }
        }
    }

    public void setSmallViewVisible(boolean visible) {
        // Ignored until the small map exists, and when the state does not change. Hiding moves the
        // map to the background and forces a redraw so it disappears.
        if (mSmallMineMap != null && mSmallMineMapVisiable != visible) {
            mSmallMineMapVisiable = visible;
            mNeedRefresh = true;
            if (visible) {
                mSmallMineMap.switchToForeground();
            } else {
                mSmallMineMap.switchToBackground();
            }
        }
    }

    public final MineMap getSmallMineMap() {
        return mSmallMineMap;
    }

    private final void initSmallView(AttributeSet attrs) {
        // Reads the small view set-up from plain-named layout attributes. Missing edges default to
        // 0.
        mNeedSmallMineMap = attrs.getAttributeBooleanValue(null, "smallView",
                false);
        if (mNeedSmallMineMap) {
            mSmallViewport.left = attrs.getAttributeIntValue(null,
                    "smallViewLeft", 0);
            mSmallViewport.top = attrs.getAttributeIntValue(null,
                    "smallViewTop", 0);
            mSmallViewport.right = attrs.getAttributeIntValue(null,
                    "smallViewRight", 0);
            mSmallViewport.bottom = attrs.getAttributeIntValue(null,
                    "smallViewBottom", 0);

            mSmallMineMapEnableRespondEvent = attrs.getAttributeBooleanValue(
                    null, "smallViewEnableEvent", false);

            mSmallMineMapVisiable = true;

        }

    }



    private void initMapGestureController() {
        // Each controller is created once, when its map first exists. Later surface creations keep
        // it.
        if (mMapGestureController == null) {
            if (mMineMap != null) {
                mMapGestureController = new MapGestureController(mMineMap);
                mMapGestureController.setListener(new MapGestureController.Listener() {
                    @Override
                    public void mapGestureControllerRequestStoppingExternalAnimations() {
                        // Each callback reads mUiSettings when it runs, not when the controller is
                        // created.
                        if (mUiSettings.isAllGesturesEnabled()) {
                            onMapGestureControllerRequestStoppingExternalAnimations();
                        }
                    }

                    @Override
                    public boolean mapGestureControllerOnTap(float x, float y) {
                        if (mUiSettings.isAllGesturesEnabled()) {
                            onSingleTap(x, y);
                        }
                        return false;
                    }

                    @Override
                    public boolean mapGestureControllerOnLongPress(float x, float y) {
                        if (mUiSettings.isAllGesturesEnabled()) {
                            onLongPress(x, y);
                        }
                        return false;
                    }

                    @Override
                    public boolean mapGestureControllerOnDoubleTap(float x, float y) {
                        // A double tap zooms in around the tapped point when double-tap gestures
                        // are enabled. onDoubleClick is reported either way, and this path does
                        // not check isAllGesturesEnabled.
                        PointF pos = new PointF(x, y);
                        Point worldPoint = mMineMap.screen2World(pos);

                        if (mUiSettings.isDoubleTapGesturesEnabled()) {
                            MapAnimator animator = mMineMap.getMapAnimator();
                            animator.beginAnimation();
                            animator.setZoomInAtScreenPos(pos);
                            animator.commitAnimation();
                        }
                        onDoubleClick(worldPoint);
                        return false;
                    }

                    @Override
                    public boolean mapGestureControllerOnDoubleFingerTap(float x, float y, float dx, float dy) {
                        if (mUiSettings.isAllGesturesEnabled()) {
                            onDoubleFingerTap();
                        }
                        return false;
                    }
                });
            }
        }
        if (mSmallMapMapGestureController == null) {
            if (mSmallMineMap != null) {
                mSmallMapMapGestureController = new MapGestureController(
                        mSmallMineMap);
            }
        }
    }

    /**
     * Zooms the main map out to the next lower level on a two-finger tap.
     */
    private void onDoubleFingerTap() {
        if (mMapZoomController == null) {
            // Created on first use and kept for later taps.
            mMapZoomController = new MapZoomController(mMineMap);
        }

        float curZoom = mMineMap.getZoomLevel();

        // Subtracting 0.2 before flooring always lands on a whole level at least 0.2 lower: 12.5
        // gives 12, 12.1 gives 11 and 12.0 gives 11.
        float zoom = (float) Math.floor(curZoom - 0.2f);

        mMapZoomController.setAnimationDuration(0.3f);
        // The controller starts from the current level before animating.
        mMapZoomController.setZoomLevel(mMineMap.getZoomLevel());

        NdsPoint worldPointNds = mMineMap.getWorldCenterNds();
        // The zoom is anchored at the screen position of the world center, rounded to whole
        // pixels.
        PointF pos = mMineMap.world2screenNds(worldPointNds);

        mMapZoomController.zoomToTargetLevelAtPoint(zoom,
                new Point((int) (pos.x + 0.5f), (int) (pos.y + 0.5f)));

        // Hook reported after the zoom has been started.
        onDoubleFingerClicked();
    }

    public boolean isGlobeMap() {
        return mGlobeMap;
    }
}
