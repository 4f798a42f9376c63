/*
 * Launch screen activity that shows the activity_launch layout and then runs a UiActionRunnable
 * bound to this activity after a short delay.
 */
package com.telnodor.offroadearth.launch;

import android.os.Bundle;
import android.os.Handler;

import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.ui.BaseActivity;

import app.AppConfig;

import app.offline2.UiActionRunnable;

/**
 * @describe App 启动界面
 */
public class LaunchActivity extends BaseActivity {

    public static final boolean DEBUG = AppConfig.DEBUG;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLightStatusBar(false);
        setContentView(R.layout.activity_launch);
        // The no-argument Handler binds to the calling thread's Looper, here the main thread
        // inside onCreate, so the runnable runs on the UI thread 500 ms later.
        new Handler().postDelayed(new UiActionRunnable(this, 18), 500);
    }

}
