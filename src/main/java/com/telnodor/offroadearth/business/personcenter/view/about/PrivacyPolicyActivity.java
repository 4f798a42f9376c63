/*
 * Displays a page in a WebView with a back row. Loading work is posted as UiActionRunnable code 7,
 * back taps go to PopupClickListener code 6, and onDestroy releases the WebView.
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

public class PrivacyPolicyActivity extends BaseActivity {

    // view
    public LinearLayout backButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_privacy_policy);
        backButton = findViewById(R.id.ll_privacy_policy_back);
        webView = findViewById(R.id.wb_privacy_policy);
        // Without a WebViewClient, links tapped in the page would open outside the app rather than
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        // Posting defers the runnable to the UI thread until after onCreate completes.
        webView.post(new UiActionRunnable(this, 7));
        backButton.setOnClickListener(new PopupClickListener(PrivacyPolicyActivity.this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroying the WebView frees its resources; the null field guards against a second
            // teardown.
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
