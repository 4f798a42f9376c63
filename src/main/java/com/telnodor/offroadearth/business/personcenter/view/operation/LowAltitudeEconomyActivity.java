/*
 * Shows a web page in a full-screen WebView with a back control. onCreate keeps link navigation
 * inside the WebView, enables JavaScript and posts a UiActionRunnable with code 11 to the WebView.
 * onDestroy clears the WebView's history and destroys it.
 */
package com.telnodor.offroadearth.business.personcenter.view.operation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.AppConfig;

import app.offline2.UiActionRunnable;

import app.ui.popup.PopupClickListener;

/**
 * 低空经济跳转界面
 */
public class LowAltitudeEconomyActivity extends BaseActivity {
    public static final boolean debug = AppConfig.DEBUG;

    public WebView webView;

    public LinearLayout backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(false);

        setContentView(R.layout.activity_low_altitude_economy);

        backButton = findViewById(R.id.ll_low_altitude_economy_back);
        webView = findViewById(R.id.wb_low_altitude_economy);
        // A plain WebViewClient makes links load in this WebView instead of handing the URL to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        try {
            // Posting queues the action on the view's message queue, so it runs later on the UI
            // thread. An exception thrown here is printed only when AppConfig.DEBUG is set;
            // otherwise it is dropped.
            webView.post(new UiActionRunnable(this, 11));
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }

        backButton.setOnClickListener(new PopupClickListener(this, 9));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The field is nulled after destroy, so a repeated teardown skips the already destroyed
        // view.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
