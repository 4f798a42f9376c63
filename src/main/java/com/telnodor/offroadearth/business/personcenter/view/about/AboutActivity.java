/*
 * Builds the about screen. The back, privacy policy and service agreement rows get
 * AboutClickListener instances with codes 0, 1 and 2, links in the ICP text are made tappable, and
 * the installed version name is read from the PackageManager into the version text.
 */
package com.telnodor.offroadearth.business.personcenter.view.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.about.AboutClickListener;

public class AboutActivity extends BaseActivity {

    // view
    public LinearLayout backButton, privacyPolicyItem, serviceProtocolItem;
    public TextView appVersionText, icpInfoText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_about);
        backButton = findViewById(R.id.ll_about_back);
        privacyPolicyItem = findViewById(R.id.ll_about_item_privacy_policy);
        serviceProtocolItem = findViewById(R.id.ll_about_item_service_protocol);
        appVersionText = findViewById(R.id.tv_about_app_version);
        icpInfoText = findViewById(R.id.tv_about_icp_app_info);
        backButton.setOnClickListener(new AboutClickListener(this, 0));
        privacyPolicyItem.setOnClickListener(new AboutClickListener(this, 1));
        serviceProtocolItem.setOnClickListener(new AboutClickListener(this, 2));
        // LinkMovementMethod makes the TextView pass taps to the link spans in its text; without
        // it, links in the ICP text show but do not respond.
        icpInfoText.setMovementMethod(LinkMovementMethod.getInstance());   // 设置点击事件
        final PackageManager manager = getPackageManager();
        if (manager != null) {
            try {
                final PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
                if (packageInfo != null) {
                    final String versionName = packageInfo.versionName;
                    // A null or empty version name leaves the layout's default text in place, as
                    // does a failed lookup below.
                    if (!TextUtils.isEmpty(versionName)) {
                        appVersionText.setText(versionName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup only prints the trace; the screen still opens with the default
                // version text.
                e.printStackTrace();
            }
        }
    }
}
