/*
 * Main settings screen: each list item is routed to a SettingClickListener bound to this activity,
 * and back handling reports results to the caller. When recreated from saved state, it closes at
 * once with result 1 instead of binding views. The back key also finishes with result 1. A result
 * of 2 from request 20102 is passed on as this screen's own result 2 before closing.
 */
package com.telnodor.offroadearth.business.personcenter.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.AppConfig;

import app.registry.InstanceCache;

import app.settings.ui.SettingClickListener;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    public static final boolean debug = AppConfig.DEBUG;

    public LinearLayout backButton;
    public LinearLayout aboutItem;
    public LinearLayout recordItem;
    public LinearLayout collectPersonInfoItem;
    public LinearLayout thirdPartShareItem;
    public LinearLayout userGuideItem;
    public LinearLayout feedbackItem;
    public LinearLayout contactUsItem;
    public LinearLayout accountDeleteItem;
    public TextView logoutText;
    public LinearLayout permissionItem;
    /**
     * Fetched from InstanceCache only on a fresh start; it stays null on the saved-state path,
     * which finishes without using it.
     */
    public AccountManager accountManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 处理被回收后进行重建的情况
        initWindowStyle(true);
        // The layout is set on both paths, so the restored instance also has content while it
        // finishes.
        setContentView(R.layout.activity_setting);

        // On restore from saved state the screen closes with the back button's result 1, since
        // the caller reads result 0 as a logout.
        if (savedInstanceState != null) {
            setResult(1);
            finish();
        } else {
            accountManager = InstanceCache.get(AccountManager.class);
            backButton = findViewById(R.id.ll_setting_back);
            aboutItem = findViewById(R.id.ll_setting_item_about);
            recordItem = findViewById(R.id.ll_setting_item_record);
            collectPersonInfoItem = findViewById(R.id.ll_setting_item_collect_person_info);
            thirdPartShareItem = findViewById(R.id.ll_setting_item_third_part_share_info);
            userGuideItem = findViewById(R.id.ll_setting_user_guide);
            feedbackItem = findViewById(R.id.ll_setting_feed_back);
            accountDeleteItem = findViewById(R.id.ll_setting_item_account_delete);
            contactUsItem = findViewById(R.id.ll_setting_contact_us);
            logoutText = findViewById(R.id.tv_setting_account_logout);
            permissionItem = findViewById(R.id.ll_setting_item_permission);

            // Codes 0 to 10 each go to exactly one control: 0 account deletion, 1 logout, and the
            // list runs from 2 for back up to 10 for contact us.
            backButton.setOnClickListener(new SettingClickListener(this, 2));
            aboutItem.setOnClickListener(new SettingClickListener(this, 3));
            permissionItem.setOnClickListener(new SettingClickListener(this, 4));
            recordItem.setOnClickListener(new SettingClickListener(this, 5));
            collectPersonInfoItem.setOnClickListener(new SettingClickListener(this, 6));
            thirdPartShareItem.setOnClickListener(new SettingClickListener(this, 7));
            userGuideItem.setOnClickListener(new SettingClickListener(this, 8));
            feedbackItem.setOnClickListener(new SettingClickListener(this, 9));
            contactUsItem.setOnClickListener(new SettingClickListener(this, 10));
            accountDeleteItem.setOnClickListener(new SettingClickListener(this, 0));
            logoutText.setOnClickListener(new SettingClickListener(this, 1));
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20102 with result code 2 is forwarded: this screen sets result 2 and
        // finishes, passing it one level up. Any other result keeps the screen open.
        if (requestCode == 20102) {
            if (resultCode == 2) {
                this.setResult(2);
                this.finish();
            }
        }
    }
}
