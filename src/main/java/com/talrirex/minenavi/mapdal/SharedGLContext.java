/*
 * Serves as the EGL context factory for GLSurfaceView instances so that their contexts share GL
 * resources. While sharing is enabled, the first createContext builds a base context with no share
 * partner, and every call then creates a new context sharing with that base and increments a
 * counter. destroyContext destroys the given context and decrements the counter; at zero it also
 * destroys the base and clears it, so the next create starts over. All state is static, so every
 * factory instance works on the same base context and counter.
 */
package com.talrirex.minenavi.mapdal;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 共享的EGL上下文
 * 只用于父类为GLSurfaceView时
 */
public class SharedGLContext implements GLSurfaceView.EGLContextFactory {

    private final static String TAG = "[SharedGLContext]";
    /**
     * EGL attribute key for the client API version; its value comes from NativeEnv.getGLVersion().
     */
    private final static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * Base context that other contexts share with; it is never returned from createContext itself.
     */
    private static EGLContext mGlContext;
    /**
     * Number of shared contexts handed out and not yet destroyed, guarded by mSyncObject.
     */
    private static int mGlContextCounter = 0;
    private static Object mSyncObject = new Object();
    /**
     * Read by both createContext and destroyContext, so it decides whether a context is counted
     * and whether its release can free the base.
     */
    private static boolean mEnableSharedContext = true;

    public static void enableSharedContext(boolean state) {
        mEnableSharedContext = state;
    }

    /**
     * 获取共享的EGL上下文对象
     */
    public static EGLContext getSharedContext() {
        return mGlContext;
    }

    /**
     * 获取共享的EGL上下文的native句柄
     */
    public static long getSharedContextHandle() {

        // Reads the wrapper's private native handle field by reflection, unboxing a Long directly
        // or widening an Integer; any exception during the lookup, or no base context, yields 0.
        if (mGlContext != null) {
            try {
                Field field = mGlContext.getClass().getDeclaredField("mEGLContext");
                field.setAccessible(true);
                Object fieldValue = field.get(mGlContext);
                if (fieldValue instanceof Long) {
                    return (long) fieldValue;
                } else {
                    return (long) (int) fieldValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 设置共享的EGL上下文对象
     */
    public static void setSharedContext(EGLContext context) {
        mGlContext = context;
    }

    @Override
    public EGLContext createContext(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        // The lock keeps base creation and counter updates atomic when several surfaces create
        // contexts at once.
        synchronized (mSyncObject) {
            int[] attr_list = {EGL_CONTEXT_CLIENT_VERSION, NativeEnv.getGLVersion(), EGL10.EGL_NONE};
            if (!mEnableSharedContext) {
                return egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attr_list);
            }
            // Created lazily on the first shared request, unless setSharedContext already supplied
            // one.
            if (mGlContext == null) {
                mGlContext = egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attr_list);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[createContext] display is " + eglDisplay);
                Logger.d(TAG, "[createContext] config is " + eglConfig);
            }
            mGlContextCounter++;
            return egl10.eglCreateContext(eglDisplay, eglConfig, mGlContext, attr_list);
        }
    }

    @Override
    public void destroyContext(EGL10 egl10, EGLDisplay eglDisplay, EGLContext eglContext) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[destroyContext] display is " + eglDisplay);
            Logger.d(TAG, "[destroyContext] context is " + eglContext);
        }
        if (!egl10.eglDestroyContext(eglDisplay, eglContext)) {
            Logger.e(TAG, "[destroyContext] shit happened!");
        }
        if (mEnableSharedContext) {
            synchronized (mSyncObject) {
                mGlContextCounter--;
                // For example, two surfaces bring the counter to 2; the first destroy leaves 1 and
                // keeps the base, and the second reaches 0 and releases it.
                if (mGlContextCounter == 0) {
                    Logger.d(TAG, "[destroyContext] release shared context.");
                    if (!egl10.eglDestroyContext(eglDisplay, mGlContext)) {
                        Logger.e(TAG, "[destroyContext] base context shit happened!");
                    }
                    mGlContext = null;
                }
            }
        }
    }

}
