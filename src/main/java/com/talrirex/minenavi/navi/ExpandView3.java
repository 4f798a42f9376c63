/*
 * Exposes a native expand-view engine through static methods that share the lock
 * NativeEnv.SyncObject and a reference count. init raises the count and, on the first call only,
 * initializes the native side, installs one native callback and applies the SDK data preference;
 * cleanup lowers the count and tears everything down when it reaches zero. Almost every other
 * method forwards to native only while the count is positive and otherwise returns a default
 * (false, 0 or null). Native events fan out to the registered EventHandler list: refresh events on
 * the callback thread, all others through a main-looper Handler.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;

public class ExpandView3 {
    private static final String TAG = "[ExpandView3]";

    /**
     * Number of init calls minus cleanup calls; native work is done only while it is above zero,
     * and native init and teardown happen at the 0→1 and 1→0 transitions.
     */
    private static int mReferenceCount = 0;

    /**
     * Listeners that receive engine events; mutated only under NativeEnv.SyncObject and emptied
     * when the count returns to zero.
     */
    private static ArrayList<EventHandler> mEventHandlers = new ArrayList<>();

    /**
     * Copies the list under the lock so dispatch loops can run without holding it. A handler that
     * adds or removes listeners during a callback changes only the live list, so the effect is
     * seen from the next event on.
     */
    private static ArrayList<EventHandler> snapshotHandlers() {
        synchronized (NativeEnv.SyncObject) {
            return new ArrayList<>(mEventHandlers);
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; msg.what carries the Event
     * code passed to sendEmptyMessage.
     */
    private static Handler mHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Iterates a snapshot, so concurrent add/remove calls cannot disturb this
                    // loop.
                    for (EventHandler handler:snapshotHandlers()) {
                        handler.onExpandViewEvent(msg.what);
                    }
                };
            };

    /**
     * 获取扩展视图显隐状态
     * @return 显隐状态
     */
    public static boolean shouldDisplay() {
        // Stays false when the engine is not initialized, so callers cannot tell "hidden" from
        // "not initialized".
        boolean display = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                display = nativeShouldDisplay();
                if (MineNaviConfig.DEBUG)
                    Logger.i(4, TAG, "[shouldDisplay] -> display = " + display);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[shouldDisplay] -> UNINITAILIZED!");
        }
        return display;
    }


    /**
     * 获取扩展视图开启按钮显隐状态
     * @return 显隐状态
     */
    private static boolean shouldDisplayOpenButton() {
        // Same pattern as shouldDisplay: false unless initialized, otherwise the native answer.
        boolean display = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                display = nativeShouldDisplayOpenButton();
                if (MineNaviConfig.DEBUG)
                    Logger.i(4, TAG, "[shouldDisplayOpenButton] -> display = " + display);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[shouldDisplayOpenButton] -> UNINITAILIZED!");
        }
        return display;
    }

    /**
     * 扩展视图类型定义
     */
    public static class ExpandViewType {
        // 未知
        public static final int unknown = 0;
        /**
         * Numeric codes for the expandViewType parameter of enableRealViewForEvType and
         * isRealViewEnabledForEvType.
         */
        public static final int signboard = 1;
        public static final int pattern = 2;
        public static final int normalRoadReal = 3;
        public static final int real = 4;
        // 最大值
        public static final int max = Integer.MAX_VALUE;
    }

    /**
     * 扩展视图类型数据 URL 定义
     */
    public static class UrlType {
        // 静态路网
        public static final int roadnet = 1;
        // 动态信息
        public static final int realview = 0;
    }

    /**
     * 扩展视图类型事件定义
     */
    public static class Event {
        //显示
        public static final int show = 1;
        //刷新
        public static final int refresh = 2;
        //隐藏
        public static final int hide = 3;
    }

    /**
     * 注册全局 handler 获取 native 回调
     * 同时支持多次 init，维护一个全局的 ExpandView3 初始化次数，初始化次数为 1 时，实际初始化
     */
    public static void init() {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[init]");
        synchronized (NativeEnv.SyncObject) {
            // Example: init, init leaves the count at 2 with native init run once; one cleanup
            // brings it to 1 and the engine keeps running.
            ++mReferenceCount;
            if (1 == mReferenceCount) {
                nativeInit();
                // Registered once per initialization cycle; this single native callback is the
                // only path by which engine events reach mEventHandlers.
                nativeSetEventHandler(new EventHandler() {
                    @Override
                    public void onExpandViewEvent(int event) {
                        // 刷新事件直接在回调线程分发，其余事件转到主线程
                        if(event == Event.refresh)
                        {
                            // Refresh events are delivered synchronously on whatever thread native
                            // invokes the callback from, so listeners must cope with a non-main
                            // thread for Event.refresh.
                            for(EventHandler handler:snapshotHandlers())
                            {
                                handler.onExpandViewEvent(event);
                            }
                        }
                        else {
                            // Non-refresh events become a Message whose what equals the event
                            // code, e.g. Event.hide (3) arrives in handleMessage as msg.what == 3
                            // on the main thread.
                            mHandler.sendEmptyMessage(event);
                        }
                    }
                });
                // Runs while already holding NativeEnv.SyncObject; setDataPreference locks it
                // again, which works because Java monitors are reentrant, and the count is already
                // 1 so its guard passes. Any preference other than 0 or 1 leaves the native
                // default unchanged.
                if(SDKInitializer.getDataPreference() == 0) {
                    setDataPreference(0);
                }
                else if(SDKInitializer.getDataPreference() == 1) {
                    setDataPreference(1);
                }
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[init] -> has inited!");
        }
    }

    /**
     * 反初始化
     * 同时支持多次 init，相应的有多次反初始化，实际只有在初始化次数为 1 时，其反初始化才能够使得引擎真正反初始化。
     */
    public static void cleanup() {
        synchronized (NativeEnv.SyncObject) {
            // Decrements before comparing, so only the call that brings the count to exactly 0
            // clears listeners and then calls nativeCleanup. When the count stays positive, e.g.
            // 2→1, the same "UNINITAILIZED" debug line is still logged.
            if (--mReferenceCount == 0) {
                mEventHandlers.clear();
                nativeCleanup();
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[cleanup] -> UNINITAILIZED!");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[cleanup]");
    }

    /**
     * 将扩展视图的事件注册到全局事件回调
     */
    public static void addEventHandler(ExpandView3.EventHandler handler) {
        synchronized (NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                // ArrayList allows duplicates: a handler added twice gets each event twice.
                // Registrations made before init are dropped, not queued.
                mEventHandlers.add(handler);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[addEventHandler] -> UNINITAILIZED!");
        }
    }

    /**
     * 将扩展视图的事件从全局事件回调中回收
     */
    public static void removeEventHandler(EventHandler handler) {
        synchronized (NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                // Removes a single occurrence, matched with equals, so a handler added twice must
                // be removed twice.
                mEventHandlers.remove(handler);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[removeEventHandler] -> UNINITAILIZED!");
        }
    }

    /**
     * 设置视图窗口大小
     * @param viewport 窗口大小
     */
    public static void setViewport(Rect viewport) {
        // Takes no lock and checks no count; it passes the rect's right and bottom edges directly,
        // unlike render, which converts them to width and height.
        nativeSetViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);
    }

    /**
     * 开启扩展视图
     */
    public static void open() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[open]");
        synchronized (NativeEnv.SyncObject) {
            // Open and closeOnce only forward the request; any resulting show or hide arrives
            // later through the event callback.
            if (mReferenceCount > 0)
                nativeOpen();
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[open] -> UNINITAILIZED!");
        }
    }

    /**
     * 关闭扩展视图
     */
    public static void closeOnce() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[closeOnce]");
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0)
                nativeCloseOnce();
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[closeOnce] -> UNINITAILIZED!");
        }
    }


    public static void enableV4(boolean enable) {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[enableV4] enable = " + enable);
                // Unlike most calls, the debug trace here goes to the error log even on success.
                nativeEnableV4(enable);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableV4] -> UNINITAILIZED!");
        }
    }

    /**
     * 检测扩展视图类型
     *
     * @param className 扩展视图类型名称
     * @return 是否成功
     */
    public static boolean selectClassV4(String className) {
        boolean result = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[selectClassV4] -> className = " + className);
                // Returns false both when the native selection fails and when the engine is not
                // initialized.
                result = nativeSelectClassV4(className);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[selectClassV4] -> UNINITAILIZED!");
        }
        return result;
    }

    /**
     * 加载扩展视图风格文件
     *
     * @param styleSheetPath 扩展视图样式表文件路径
     * @return 是否成功
     */
    private static boolean loadStyleSheetV4(String styleSheetPath) {
        boolean result = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[LoadStyleSheetV4] -> styleSheet = " + styleSheetPath);
                // Same guard and default as loadStyleSheet, but it calls the V4 native entry.
                result = nativeLoadStyleSheetV4(styleSheetPath);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[LoadStyleSheetV4] -> UNINITAILIZED!");
        }
        return result;
    }
    /**
     * 是否全局开启扩展视图
     *
     * @param enable true 开启，false 关闭
     */
    private static void enable(boolean enable) {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[enable] -> enable = " + enable);
                // Engine-wide switch, while enableRealViewForEvType applies to a single
                // ExpandViewType code.
                nativeEnable(enable);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enable] -> UNINITAILIZED!");
        }
    }

    /**
     * 获取全局扩展视图状态
     * @return 是否开启
     */
    private static boolean isEnabled() {
        boolean enable = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                // Returns false when uninitialized, which looks the same as "disabled".
                enable = nativeIsEnabled();
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[isEnabled] -> enable = " + enable);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isEnabled] -> UNINITAILIZED!");
        }
        return enable;
    }

    /**
     * 是真实视图的扩展视图业务是否开启
     * @param expandViewType 扩展视图类型
     * @param enable true 开启，false 关闭
     */
    public static void enableRealViewForEvType(int expandViewType, boolean enable) {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[enableRealViewForEvType] -> expandViewType = " + expandViewType + " enable = " + enable);
                // expandViewType is expected to be one of the ExpandViewType constants; the value
                // is passed unchecked.
                nativeEnableRealViewForEvType(expandViewType, enable);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableRealViewForEvType] -> UNINITAILIZED!");
        }
    }

    /**
     * 获取是否是真实视图的扩展视图开启状态
     * @param expandViewType 扩展视图类型
     * @return 是否开启
     */
    public static boolean isRealViewEnabledForEvType(int expandViewType) {
        boolean enable = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[isRealViewEnabledForEvType] -> expandViewType = " + expandViewType);
                enable = nativeIsRealViewEnabledForEvType(expandViewType);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isRealViewEnabledForEvType] -> UNINITAILIZED!");
        }
        return enable;
    }

    /**
     * 扩展视图渲染入口
     * @param viewport 渲染视口
     */
    public static void render(Rect viewport) {
        // Timing starts before the lock is taken, so the measured cost includes any wait for
        // NativeEnv.SyncObject.
        long start = System.currentTimeMillis();
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                // Converts edges to origin plus size with Math.abs, so an inverted rect still
                // gives a positive size but keeps the original left/top as origin, e.g. left 100,
                // right 40 gives x 100, width 60. When uninitialized the frame is skipped without
                // any log.
                nativeRender(viewport.left, viewport.top, Math.abs(viewport.right-viewport.left), Math.abs(viewport.bottom-viewport.top));
            }
        }
        if (MineNaviConfig.DEBUG) {
            long end = System.currentTimeMillis();
            // Only frames slower than 50 ms are logged, and only in debug builds.
            if (end - start > 50) {
                Logger.i(TAG, "[render] costtime " + (end - start));
            }
        }
    }

    /**
     * 指定扩展视图类型
     * @param className 扩展视图名称
     * @return 是否成功
     */
    public static boolean selectClass(String className) {
        boolean result = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[selectClass] -> className = " + className);
                }
                // Non-V4 counterpart of selectClassV4; false doubles as "not initialized".
                result = nativeSelectClass(className);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[selectClass] -> UNINITAILIZED!");
        }
        return result;
    }

    /**
     * 加载扩展视图风格文件
     * @param styleSheetPath 扩展视图样式表文件路径
     * @return 是否成功
     */
    private static boolean loadStyleSheet(String styleSheetPath) {
        boolean result = false;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[loadStyleSheet] -> styleSheet = " + styleSheetPath);
                // Returns false when uninitialized as well as when native loading fails.
                result = nativeLoadStyleSheet(styleSheetPath);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[loadStyleSheet] -> UNINITAILIZED!");
        }
        return result;
    }

    /**
     * 扩展视图事件回调接口
     */
    public interface EventHandler {
        /**
         * Event is one of the Event codes; show and hide arrive on the main thread, refresh on the
         * native callback thread.
         */
        void onExpandViewEvent(int event);
    }

    /**
     * 设置数据源偏好
     * @param preference 数据偏好
     */
    public static void setDataPreference(int preference) {
        // Logged before the lock, so the trace appears even when the call is then ignored for lack
        // of initialization.
        if (MineNaviConfig.DEBUG)
            Logger.d(TAG, "[setDataPreference] -> preference = " + preference);
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0)
                nativeSetDataPreference(preference);
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setDataPreference] -> UNINITAILIZED!");
        }
    }

    /**
     * 获取当前扩展视图已经设置的数据源偏好
     * @return 数据偏好
     */
    public static int getDataPreference() {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                // The value is read inside the lock and returned while it is still held; the
                // monitor is released on return.
                int preference = nativeGetDataPreference();
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[getDataPreference] -> preference = "+preference);
                return preference;
            } else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getDataPreference] -> UNINITAILIZED!");
            // The uninitialized fallback is 0, the same value as a real preference of 0.
            return 0;
        }
    }

    /**
     * 设置数据源 url
     * @param type UrlType
     * @param url 对应类型的 url
     */
    public static void setUrlBase(int type, String url) {
        if (MineNaviConfig.DEBUG)
            Logger.d(TAG, "[setUrlBase] -> type = " + type + ", url = " + url);
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                // type selects the slot, UrlType.roadnet (1) or UrlType.realview (0); other values
                // are passed to native unchanged.
                nativeSetUrlBase(type, url);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setUrlBase] -> UNINITAILIZED!");
        }
    }

    /**
     * 获取数据源
     * @param type UrlType
     * @return 数据源 url
     */
    public static String getUrlBase(int type) {
        // Stays null when uninitialized; otherwise it is whatever native returns for that type.
        String url = null;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                url = nativeGetUrlBase(type);
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[getUrlBase] -> type = " + type + ", url = " + url);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getUrlBase] -> UNINITAILIZED!");
        }
        return url;
    }

    /**
     * 设置扩展视图的蒙层纹理和方式
     * @param texturePath 纹理路径
     * @param method 蒙层方式
     */
    public static void setMaskDrawerTexturePathAndMethod(String texturePath, int method) {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] texturePath = " + texturePath + ", method = " + method);
                // Logged at error level in debug builds even though this is the normal path.
                nativeSetMaskDrawerTexturePathAndMethod(texturePath, method);
            }
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
        }
    }

    // JNI部分接口
    private static native void nativeInit();
    /**
     * Called only from cleanup, after the Java listener list is cleared.
     */
    private static native void nativeCleanup();
    /**
     * Receives raw edges (right, bottom), whereas nativeRender receives width and height.
     */
    private static native void nativeSetViewport(int left, int top, int right, int bottom);
    private static native boolean nativeSelectClass(String className);
    private static native boolean nativeLoadStyleSheet(String styleSheetPath);
    private static native boolean nativeSelectClassV4(String className);
    private static native boolean nativeLoadStyleSheetV4(String styleSheetPath);
    private static native void nativeEnable(boolean enable);
    private static native boolean nativeIsEnabled();
    private static native void nativeEnableV4(boolean enable);
    private static native void nativeOpen();
    private static native void nativeCloseOnce();
    private static native void nativeEnableRealViewForEvType(int expandViewType, boolean enable);
    /**
     * The object passed here is the only one native calls back; it is set once per init cycle.
     */
    private static native void nativeSetEventHandler(EventHandler handler);
    private static native boolean nativeShouldDisplay();
    private static native boolean nativeShouldDisplayOpenButton();
    /**
     * Expects an origin plus non-negative size, which render derives from the Rect.
     */
    private static native void nativeRender(int x, int y, int width, int height);
    private static native void nativeSetDataPreference(int preference);
    /**
     * Called only while initialized; getDataPreference returns 0 without calling it otherwise.
     */
    private static native int nativeGetDataPreference();
    private static native boolean nativeIsRealViewEnabledForEvType(int expandViewType);
    private static native void nativeSetUrlBase(int type, String url);
    private static native String nativeGetUrlBase(int type);
    /**
     * method is an opaque code forwarded unchanged from setMaskDrawerTexturePathAndMethod.
     */
    private static native void nativeSetMaskDrawerTexturePathAndMethod(String texturePath, int method);
}
