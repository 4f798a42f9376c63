/*
 * Shows the Real3d singleton's rendering on a translucent OpenGL ES 2 surface that draws only on
 * demand. Construction configures the surface and registers one Real3d listener. That listener
 * forwards every event code to the handlers added here and requests a frame for code 5.
 * onSurfaceChanged records the surface size in mArea, and onDrawFrame passes that rectangle to
 * Real3d under NativeEnv.SyncObject, the same lock the route classes take around their native
 * calls. A visibility change made while the native message loop or timer pump is running is posted
 * to the main looper and applied only once neither is active.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class Real3dView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "[Real3dView]";

    private static final int MESSAGE_SET_VISIBILITY = 1;

    private Rect                                    mArea          = new Rect();
    private ArrayList<Real3d.Listener>              mEventHandlers = new ArrayList<Real3d.Listener>();
    /**
     * Applies deferred visibility on the main thread. While either native flag is still set, it
     * re-posts the value with no delay, so it keeps checking until both flags clear.
     */
    private Handler                                 mHandler       = new Handler(Looper.getMainLooper()) {
                                                                       @Override
                                                                       public void handleMessage(Message msg) {
                                                                           if (msg.what == MESSAGE_SET_VISIBILITY) {
                                                                               // Re-post while the native loop is running
                                                                               if (NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
                                                                                   // A copy is sent because msg is still being
                                                                                   // dispatched and is recycled afterwards, so it
                                                                                   // cannot be queued again.
                                                                                   Message message = new Message();
                                                                                   message.what = MESSAGE_SET_VISIBILITY;
                                                                                   message.obj = msg.obj;
                                                                                   mHandler.sendMessage(message);
                                                                               } else {
                                                                                   // Calls GLSurfaceView's own setVisibility, skipping
                                                                                   // the override's flag check.
                                                                                   setVisibilityOfParent((Integer) msg.obj);
                                                                               }
                                                                           }
                                                                       }
                                                                   };

    public Real3dView(Context context) {
        super(context);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        // GLSurfaceView requires the context factory, client version and config chooser to be set
        // before setRenderer.
        setEGLContextFactory(new SharedGLContext());
        setEGLContextClientVersion(2);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { // 28
            setZOrderMediaOverlay(true);
        }
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil. The alpha channel goes with the TRANSLUCENT holder format below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setRenderer(this);
        // In this mode frames come only from requestRender or surface changes, which is why event
        // code 5 below calls requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        Real3d.getInstance().init();
        Real3d.getInstance().setListener(new Real3d.Listener() {
            @Override
            public void onReal3dEvent(int code) {
                // Registered handlers run first, in the order they were added; a handler added
                // twice is called twice.
                for (Real3d.Listener handler : mEventHandlers) {
                    handler.onReal3dEvent(code);
                }

                switch (code) {
                    case 5:
                        requestRender();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setVisibilityOfParent(int visibility) {
        super.setVisibility(visibility);
    }

    public void addEventHandler(Real3d.Listener handler) {
        mEventHandlers.add(handler);
    }

    /**
     * Calls cleanup on the Real3d singleton that every Real3dView shares, not on state owned by
     * this view.
     */
    public void onDestory() {
        Real3d.getInstance().cleanup();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onDrawFrame]");
        }

        // Holding the shared native lock keeps setViewport and draw together: no other call
        // synchronized on NativeEnv.SyncObject can run between them, and both get the same mArea.
        synchronized (NativeEnv.SyncObject) {
            Real3d.getInstance().setViewport(mArea);
            Real3d.getInstance().draw(mArea);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onSurfaceChanged] width = " + width + ", height = " + height);
        }

        // For a 1080x1920 surface, mArea becomes left 0, top 0, right 1080, bottom 1920, which
        // each later frame reads.
        mArea.set(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[onSurfaceCreated]");
        }
    }

    public void removeEventHandler(Real3d.Listener handler) {
        mEventHandlers.remove(handler);
    }

    public void setMaskDrawerTexturePathAndMethod(String resId, int method) {
        Real3d.getInstance().setMaskDrawerTexturePathAndMethod(resId, method);
    }

    @Override
    public void setVisibility(int visibility) {
        if (NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
            Message message = mHandler.obtainMessage();
            message.what = MESSAGE_SET_VISIBILITY;
            message.obj = visibility;
            mHandler.sendMessage(message);
        } else {
            super.setVisibility(visibility);
        }
    }
}
