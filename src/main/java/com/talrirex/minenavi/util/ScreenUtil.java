/*
 * Process-wide holder of display facts, created lazily through the nested holder class and filled
 * in by init. init must run before getScreenWidth or getScreenHeight, because both use the
 * WindowManager it looks up. The application context is kept rather than the one passed in. The
 * window is held only weakly, so getWindow returns null before init or once that window has been
 * collected.
 */
package com.talrirex.minenavi.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class ScreenUtil {
    public static class SingletonHolder {
        public static final ScreenUtil instance = new ScreenUtil();

        private SingletonHolder() {
        }
    }

    private Context mContext;
    private WeakReference<Window> mWindowRef;

    private WindowManager mWindowManager;
    private DisplayMetrics mDisplayMetrics;

    public int dpi;

    public static ScreenUtil getInstance() {
        return SingletonHolder.instance;
    }

    public int getScreenWidth() {
        // Fresh metrics are read on each call, so the result follows rotation or display changes
        // after init; dpi, by contrast, is captured only once, in init.
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }

    public void init(Context context, Window window) {
        mContext = context.getApplicationContext();
        mWindowRef = new WeakReference<>(window);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        dpi = dm.densityDpi;
    }

    public Window getWindow() {
        return mWindowRef != null ? mWindowRef.get() : null;
    }
}
