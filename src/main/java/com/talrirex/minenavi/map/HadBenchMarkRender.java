/*
 * A View that also acts as a GLSurfaceView.Renderer and drives a native benchmark renderer from
 * the GL thread. onSurfaceChanged calls createRender, which allocates the native renderer on the
 * first call and only moves its viewport on later calls; it then passes the screen size to
 * NativeEnv and the height to the benchmark code. onDrawFrame resets the renderer when mNeedReset
 * is set, then renders. The renderer is created in this way and also by direct calls to
 * createRender. Every MineMap.Listener method here has an empty body.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A private view, mainly for hd render
 * 
 * 
 */
class HadBenchMarkRender extends View implements GLSurfaceView.Renderer, MineMap.Listener
{

	private static boolean mEnableRecreateGLContext = true;

	private static final String TAG = "[Benchmark]";

	private static final int REFRESH = 0;
	private static final int IDLE = 1;

	private static final int NATIVE_CONDITION_LOCK = 2;
	private static final int PAUSE_GL_SURFACE_VIEW = 3;
	private static final int RESUME_GL_SURFACE_VIEW = 4;
	private static final int RESIZE_WINDOW = 5;

	private static final long ONDRAWFRAME_TIMEOUT = 100;

	private long mBenchmarkRender = 0;
	private boolean mNeedReset = true;

	private native static long nativeAlloc(int viewportX, int viewportY, int viewportWidth, int viewportHeight);

	private native static void nativeRender(long handle);

	private native static void nativeReset(long handle);

	private native static void nativeSetViewPort(long handle, int viewportX, int viewportY, int viewportWidth,
			int viewportHeight);

	private native static void nativeSetScreenHeight(int screenHeight);
	// constructor begin

	public HadBenchMarkRender(Context context)
	{
		super(context);
		init(context);
	}

	public HadBenchMarkRender(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		init(context);
	}

	public HadBenchMarkRender(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		setWillNotDraw(false);
	}
	// constructor end

	public void createRender(int left, int top, int width, int height)
	{
		// Double-checked creation: the outer test skips the lock once a renderer exists, and the
		// inner test, made under the lock, stops two racing callers from each calling nativeAlloc.
		if (mBenchmarkRender == 0)
		{
			synchronized (NativeEnv.SyncObject)
			{
				if (mBenchmarkRender == 0)
				{
					mBenchmarkRender = nativeAlloc(left, top, width, height);
					// A newly allocated renderer must be reset before its first frame, and
					// onDrawFrame clears this flag once it has done so.
					mNeedReset = true;
				}
			}

		}
		else
		{
			// An existing renderer only gets the new viewport, and its reset state stays as it
			// was.
			nativeSetViewPort(mBenchmarkRender, left, top, width, height);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// The whole frame, reset included, runs under the shared lock, so other native calls wait
		// until rendering finishes.
		synchronized (NativeEnv.SyncObject)
		{
			if (mBenchmarkRender != 0)
			{
				// The reset runs once each time the flag is set, because it is cleared right after
				// nativeReset.
				if (mNeedReset)
				{
					nativeReset(mBenchmarkRender);
					mNeedReset = false;
				}

				nativeRender(mBenchmarkRender);
			}
		}

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// The viewport always starts at 0,0 and covers the whole surface; for example, a 1080x1920
		// surface gives the viewport (0, 0, 1080, 1920).
		createRender(0, 0, width, height);

		NativeEnv.resizeScreen(width, height);
		nativeSetScreenHeight(height);
	}

	/**
	 * Setting this to true makes the next onDrawFrame call nativeReset before it renders.
	 */
	public void setNeedReset(boolean reset)
	{
		this.mNeedReset = reset;
	}

	/**
	 * Nothing is done here, because the native renderer needs the surface size and is therefore
	 * created in onSurfaceChanged.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	/**
	 * This and the MineMap.Listener callbacks that follow have empty bodies, so map events have no
	 * effect on the benchmark renderer.
	 */
	@Override
	public void onNeedsDisplay()
	{

	}

	@Override
	public void onMrWillBeginNewFrame()
	{

	}

	@Override
	public void onPoiSelected(String name, Point point)
	{

	}

	@Override
	public void onPoiDeselected(String name, Point point)
	{

	}

	@Override
	public void onPoiSelectedNds(String name, NdsPoint point)
	{

	}

	@Override
	public void onPoiDeselectedNds(String name, NdsPoint point)
	{

	}

	@Override
	public void onPoiClicked(MapPoiDetail mapPoiDetail)
	{

	}

	@Override
	public void onOverlayClicked(Overlay overlay)
	{

	}

	@Override
	public void onCameraChanged(int end)
	{

	}

	@Override
	public void onCameraAnimationEnded()
	{

	}

	@Override
	public void onMarkerClicked(Marker marker, int state)
	{

	}

	@Override
	public void onMarkerSelected(Marker marker)
	{

	}

	@Override
	public void onMarkerDeselected(Marker marker)
	{

	}

	@Override
	public void onOnlineDataVersionChecked(boolean mapUpToDate)
	{

	}

	@Override
	public void onOverlaySelected(Overlay overlay, Point point)
	{

	}

	@Override
	public void onOverlaySelectedNds(Overlay overlay, NdsPoint point)
	{

	}

	@Override
	public void onOverlayDeselected(Overlay overlay)
	{

	}

	@Override
	public void onTrafficEventIconClicked(int trafficEventType, TrafficEventInfo info)
	{

	}

	@Override
	public void onUserRasterDataUpdated(int count)
	{

	}

	@Override
	public void onTileLoadingFinished()
	{


	}

	@Override
	public void onGestureAnimationEvent(boolean aminating)
	{

	}
	
	@Override
    public void onRouteExplorerLayerClicked(int index)
    {
    }

	@Override
	public void onGridTypesLoaded(int[] gridTypes) {

	}

	@Override
	public void onGridTypesReadyForDraw(int[] gridTypes) {

	}
}
