/*
 * Hosts a web page behind a back control in a WebView. The WebView is set up for JavaScript, DOM
 * storage, database storage, file access, mixed HTTP/HTTPS content and automatic image loading.
 * onCreate applies all of these settings before posting a UiActionRunnable with code 12, so they
 * are in place when that queued action runs. onDestroy clears the history, destroys the WebView
 * and drops the reference.
 */
package com.telnodor.offroadearth.business.personcenter.view.operation;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.AppConfig;

import app.offline2.UiActionRunnable;

import app.ui.popup.PopupClickListener;

/**
 * 微通界面
 */
public class WeitongActivity extends BaseActivity {
    public static final boolean debug = AppConfig.DEBUG;

    public WebView webView;

    public LinearLayout backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(false);

        setContentView(R.layout.activity_weitong);

        backButton = findViewById(R.id.ll_weitong_back);
        webView = findViewById(R.id.wb_ll_weitong_back);
        // Keeps link navigation inside this WebView rather than opening another app.
        webView.setWebViewClient(new WebViewClient());
        // The settings object belongs to this WebView, so the changes below take effect without
        // being set back on the view.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);                     // 开启JavaScript
        webSettings.setDomStorageEnabled(true);                     // 开启DOM存储
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许混合内容
        webSettings.setAllowFileAccess(true);                       // 允许访问文件
        webSettings.setDatabaseEnabled(true);                       // 开启数据库
        webSettings.setLoadsImagesAutomatically(true);              // 自动加载图片
        try {
            // An exception from queuing the action is printed only when AppConfig.DEBUG is true;
            // otherwise it is dropped and onCreate carries on to wire the back control.
            webView.post(new UiActionRunnable(this, 12));
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }

        backButton.setOnClickListener(new PopupClickListener(this, 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check and the reset let this teardown run only once for the WebView.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
