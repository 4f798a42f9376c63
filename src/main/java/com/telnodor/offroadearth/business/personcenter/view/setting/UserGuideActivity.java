/*
 * Shows the user guide in a WebView with a back control. onCreate keeps navigation inside the
 * WebView, posts a UiActionRunnable with code 14 to it, and attaches PopupClickListener code 12 to
 * the back control. JavaScript stays at the WebView default, and the post is not wrapped in a try
 * block. onDestroy clears the history and destroys the WebView.
 */
package com.telnodor.offroadearth.business.personcenter.view.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.offline2.UiActionRunnable;

import app.ui.popup.PopupClickListener;

public class UserGuideActivity extends BaseActivity {

    public WebView webView;

    public LinearLayout backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(false);

        setContentView(R.layout.activity_user_guide);

        backButton = findViewById(R.id.ll_user_guide_back);
        webView = findViewById(R.id.wb_user_guide);
        webView.setWebViewClient(new WebViewClient());
        // The action is queued on the WebView's message queue and runs later on the UI thread; an
        // exception thrown here propagates out of onCreate.
        webView.post(new UiActionRunnable(this, 14));

        backButton.setOnClickListener(new PopupClickListener(this, 12));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // History is cleared before destroy, and the field is nulled afterwards, so a repeated
        // teardown finds null and does nothing.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
