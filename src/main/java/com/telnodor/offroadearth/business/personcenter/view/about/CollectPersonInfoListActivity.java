/*
 * Shows a page in a WebView under a back row. The page work is queued as UiActionRunnable code 6,
 * the back row uses PopupClickListener code 5, and the WebView is torn down on destroy.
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

public class CollectPersonInfoListActivity extends BaseActivity {

    // view
    public LinearLayout backButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_collect_person_info);
        backButton = findViewById(R.id.ll_collect_person_info_list_back);
        webView = findViewById(R.id.wb_collect_person_info_list);
        // A plain WebViewClient keeps navigations inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // post runs the runnable on the UI thread after onCreate has returned.
        webView.post(new UiActionRunnable(this, 6));
        backButton.setOnClickListener(new PopupClickListener(CollectPersonInfoListActivity.this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // History is cleared before destroy releases the WebView; nulling the field makes any
            // later pass skip this block.
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
