/*
 * Hosts a page in a WebView with a back row. The page is handled by a posted UiActionRunnable with
 * code 9, the back row by PopupClickListener code 8, and the WebView is destroyed together with
 * the activity.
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

public class ThirdPartShareInfoListActivity extends BaseActivity {

    // view
    public LinearLayout backButton;
    public WebView webView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_third_part_share_info_list);
        backButton = findViewById(R.id.ll_third_part_share_info_list_back);
        webView = findViewById(R.id.wb_third_part_share_info_list);
        // The default WebViewClient keeps page navigations in this view rather than sending them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Queued through post, the runnable runs on the UI thread only after onCreate returns.
        webView.post(new UiActionRunnable(this, 9));
        backButton.setOnClickListener(new PopupClickListener(ThirdPartShareInfoListActivity.this, 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Clearing history, destroying and then nulling the WebView releases it once; a second
            // call finds null and does nothing.
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
