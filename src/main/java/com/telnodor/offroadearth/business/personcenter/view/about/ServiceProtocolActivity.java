/*
 * Presents a page in a WebView beneath a back row. UiActionRunnable code 8 is posted for the page,
 * PopupClickListener code 7 handles back, and destroying the activity destroys the WebView.
 */
package com.telnodor.offroadearth.business.personcenter.view.about;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.offline2.UiActionRunnable;

import app.ui.popup.PopupClickListener;

public class ServiceProtocolActivity extends BaseActivity {

    // view
    public LinearLayout backButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_service_protocol);
        backButton = findViewById(R.id.ll_service_protocol_back);
        webView = findViewById(R.id.wb_user_service_protocol);
        // Setting a default WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The runnable is queued on the view and runs on the UI thread once onCreate is done.
        webView.post(new UiActionRunnable(this, 8));
        backButton.setOnClickListener(new PopupClickListener(ServiceProtocolActivity.this, 7));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // After super.onDestroy the WebView's history is cleared and it is destroyed; clearing
            // the field stops a repeat.
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
