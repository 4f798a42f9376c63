/*
 * Sets up an offscreen OpenGL ES 2 rendering target through EGL10: a pbuffer surface of the
 * requested size plus a context created by SharedGLContext, made current on the calling thread.
 * setupGL must run before getGL, onDrawFrameEnd or checkEglError, since those use the EGL handle
 * it obtains. releaseGL undoes the setup and resets the handles to their empty values. EGL errors
 * are logged, not thrown, so setup goes on after a failed step unless no display was found.
 */
package com.talrirex.minenavi.map;

import android.util.Log;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

class SurfaceGLHelper {
    private static final String TAG = "[SurfaceGLHelper]";

    private EGL10 mEgl;
    /**
     * The handles start at the EGL empty values, and releaseGL puts them back to these same
     * values.
     */
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLConfig mEglConfig;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;

    /**
     * Pbuffer size; it stays 100 by 100 only until setupGL stores the caller's size.
     */
    private int mSurfaceWidth = 100;
    private int mSurfaceHeight = 100;

    public SurfaceGLHelper() {
    }

    /**
     * eglGetError reports the error of the latest EGL call on this thread and resets it, so
     * calling this right after each call ties the logged code to that operation.
     */
    public void checkEglError(String operation) {
        int error = mEgl.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {
            Log.e(TAG, "egl error " + error + " in " + operation);
        }
    }

    /**
     * Returns the GL interface of the context; it is only usable after setupGL has made the
     * context current.
     */
    public GL10 getGL() {
        GL10 gl = (GL10) mEglContext.getGL();
        return gl;
    }

    public void onDrawFrameEnd() {
        // Ends a frame by swapping the buffers of the pbuffer surface that setupGL created.
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        checkEglError("eglSwapBuffers");
    }

    public void releaseGL() {
        // The context is detached from the thread before it and the surface are destroyed, and the
        // display is terminated last because the other calls need it.
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglTerminate(mEglDisplay);

        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mEglDisplay = EGL10.EGL_NO_DISPLAY;
        mEglConfig = null;
    }

    public void setupGL(int width, int height) {
        Log.d(TAG, "[setupGL] before");
        mSurfaceHeight = height;
        mSurfaceWidth = width;

        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        checkEglError("eglGetDisplay");
        // Without a display nothing else can be created, so setup stops here and the context and
        // surface stay at their empty values.
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setupGL] no egl display");
            }
            return;
        }

        int[] version = new int[2];
        // eglInitialize writes the major and minor version into the two slots of the array.
        mEgl.eglInitialize(mEglDisplay, version);
        checkEglError("eglInitialize");

        Log.d(TAG, "egl version is " + version[0] + "." + version[1]);
        String extensions = mEgl.eglQueryString(mEglDisplay, EGL10.EGL_VERSION);
        Log.d(TAG, "egl version is " + extensions);

        // Asks for an RGB colour buffer with a 24-bit depth buffer, no stencil, ES 2 rendering and
        // pbuffer support; the list is made of key-value pairs ended by EGL_NONE.
        int[] cfg2_attrs = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_DEPTH_SIZE, 24,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE};

        int[] configsCount = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Only one config is asked for and the first match is taken; if none match, configs[0]
        // stays null.
        mEgl.eglChooseConfig(mEglDisplay, cfg2_attrs, configs, 1, configsCount);
        checkEglError("eglChooseConfig");
        mEglConfig = configs[0];

        SharedGLContext sharedContext = new SharedGLContext();
        mEglContext = sharedContext.createContext(mEgl, mEglDisplay, mEglConfig);
        checkEglError("createContext");

        int[] surfaceAttribs = {
                EGL10.EGL_WIDTH, mSurfaceWidth,
                EGL10.EGL_HEIGHT, mSurfaceHeight,
                EGL10.EGL_NONE
        };

        // Width and height come from the arguments of setupGL.
        mEglSurface = mEgl.eglCreatePbufferSurface(mEglDisplay, mEglConfig, surfaceAttribs);
        checkEglError("eglCreatePbufferSurface");
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setupGL] no egl surface");
            }
        }

        // Makes the context current on the calling thread, so GL calls for this surface must run
        // on that same thread.
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        checkEglError("eglMakeCurrent");
        Log.d(TAG, "[setupGL] after");
    }

}
