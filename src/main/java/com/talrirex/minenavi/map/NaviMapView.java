/*
 * Draws the main map, an optional Real3d view and the small map in that order on each GL frame,
 * all inside one NativeEnv.SyncObject block, with each layer gated by its own flag. Real3d is set
 * up each time the GL surface is created. Its listener first forwards every event to the
 * registered handlers and then updates the open and needs-display flags. Surface size changes
 * resize the Real3d viewport, and onDestroy cleans up the Real3d singleton after the parent view
 * is torn down.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class NaviMapView extends MapView {
    /**
     * Set by event 1 or openReal3d and cleared by event 4 or closeReal3d; Real3d is drawn only
     * while this and mNeedDisplayReal3d are both true.
     */
    private boolean mIsOpenReal3d;
    private boolean mNeedDisplayReal3d;
    private boolean mEnableRenderMap = true;
    private boolean mEnableRenderReal3d = true;
    /**
     * Empty until onSurfaceChanged sets it to the full surface size.
     */
    private Rect mReal3dViewport = new Rect();
    private ArrayList<Real3d.Listener> mEventHandlers = new ArrayList<>();

    public NaviMapView(Context context) {
        super(context);
    }

    public NaviMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NaviMapView(Context context, boolean needSmallMineMap, Rect rect) {
        super(context, needSmallMineMap, rect);
    }

    private void initReal3d()
    {
        Real3d.getInstance().init();
        Real3d.getInstance().setListener(new Real3d.Listener() {
            @Override
            public void onReal3dEvent(int event) {
                // Handlers see each event before the flags below change. They must not add or
                // remove handlers from inside this callback, because the for-each iterator over
                // the ArrayList would then throw ConcurrentModificationException.
                for (Real3d.Listener listener : mEventHandlers) {
                    listener.onReal3dEvent(event);
                }

                // 5: 需要显示, 1: 视图打开, 4: 视图关闭
                if (event == 5) {
                    mNeedDisplayReal3d = true;
                }
                else if (event == 1) {
                    mIsOpenReal3d = true;
                }
                else if (event == 4) {
                    mNeedDisplayReal3d = false;
                    mIsOpenReal3d = false;
                    // Closing clears both flags, so a later openReal3d draws nothing until event 5
                    // arrives again.
                    onNeedsDisplay();
                }
            }
        });
    }

    public void addReal3dEventHandler(Real3d.Listener listener) {
        mEventHandlers.add(listener);
    }

    public void closeReal3d() {
        // mNeedDisplayReal3d is left as it is, so a later openReal3d draws Real3d again at once
        // without a new event 5.
        mIsOpenReal3d = false;
        onNeedsDisplay();
    }

    public void enableRenderMap(boolean enable) {
        mEnableRenderMap = enable;
    }

    public void enableRenderReal3d(boolean enable) {
        mEnableRenderReal3d = enable;
    }

    public void enableRenderSmallMap(boolean enable) {
        // Writes the inherited flag that onDrawFrame checks before drawing the small map.
        this.mSmallMineMapVisiable = enable;
    }

    public boolean isReal3dViewOpen() {
        return mIsOpenReal3d;
    }

    public boolean isRenderMapEnabled() {
        return mEnableRenderMap;
    }

    public boolean isRenderReal3dEnabled() {
        return mEnableRenderReal3d;
    }

    public boolean isRenderSmallMapEnabled() {
        return mSmallMineMapVisiable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Real3d.getInstance().cleanup();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        drawBegin();

        synchronized (NativeEnv.SyncObject) {
            if (mMineMap != null && mEnableRenderMap) {
                mMineMap.draw();
            }

            // All three must hold. For example, openReal3d with no prior event 5 leaves
            // mNeedDisplayReal3d false, so Real3d is skipped even though it is open.
            if (mEnableRenderReal3d && mIsOpenReal3d && mNeedDisplayReal3d) {
                Real3d.getInstance().setViewport(mReal3dViewport);
                Real3d.getInstance().draw(mReal3dViewport);
            }

            if (mSmallMineMap != null && mSmallMineMapVisiable) {
                mSmallMineMap.draw();
            }
        }

        // Runs after every enabled layer has been drawn and before drawEnd closes the frame.
        snapshotOnDrawFrame(gl10);
        drawEnd();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        super.onSurfaceChanged(gl10, width, height);

        // For a 1080x1920 surface the viewport becomes (0, 0, 1080, 1920), so Real3d covers the
        // whole surface.
        mReal3dViewport.set(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl10, eglConfig);
        // Runs on every surface creation, so the Real3d listener is registered again after the GL
        // context is recreated.
        initReal3d();
    }

    public void openReal3d() {
        mIsOpenReal3d = true;
        onNeedsDisplay();
    }

    public void removeReal3dEventHandler(Real3d.Listener listener) {
        mEventHandlers.remove(listener);
    }
}
