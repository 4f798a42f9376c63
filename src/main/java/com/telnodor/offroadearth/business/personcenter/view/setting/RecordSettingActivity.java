/*
 * Settings screen for background recording. It shows whether background location and ignoring
 * battery optimization are granted, offers a control toward each system setting, and holds a
 * switch for the launch-load option. onCreate binds the views, seeds the switch from
 * LayerSettings, and wires RecordSettingClickListener and SwitchCheckListener instances bound to
 * this activity. onStart re-reads both permissions from PermissionManager each time the screen
 * starts and toggles each go-setting/done pair. onActivityResult handles request 10011, which
 * updates the battery-optimization state.
 */
package com.telnodor.offroadearth.business.personcenter.view.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;

import app.AppConfig;

import app.layer.LayerSettings;

import app.registry.InstanceCache;

import app.settings.ui.RecordSettingClickListener;

import app.settings.ui.SwitchCheckListener;

/**
 * 设置界面, 记录配置
 */
public class RecordSettingActivity extends BaseActivity {
    public static final boolean debug = AppConfig.DEBUG;
    public long lastClickTime = 0;

    public LinearLayout backButton;
    public LinearLayout backgroundLocateGoSetting;
    public LinearLayout backgroundLocateDone;
    public LinearLayout accessBackgroundGoSetting;
    public LinearLayout ignoreBatteryGoSetting;
    public LinearLayout ignoreBatteryDone;
    public LinearLayout backgroundLocateLayout;
    public View firstDivider;
    /**
     * Set in onStart from PermissionManager; when true, the background-location go-setting view is
     * hidden and the done view shown.
     */
    public boolean backgroundPermissionGranted;
    /**
     * Written by onStart and by an OK result for request 10011; read only by
     * refreshBatteryOptViews.
     */
    public boolean ignoreBatteryOptGranted;
    public PermissionManager permissionManager;
    public Switch recordLoadLaunchSwitch;
    public boolean recordLoadLaunchEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(true);

        setContentView(R.layout.activity_record_setting);

        // Taken from InstanceCache here and used without a null check in onStart, so it must be
        // registered before this screen starts.
        permissionManager = InstanceCache.get(PermissionManager.class);
        backButton = findViewById(R.id.ll_setting_record_back);
        backgroundLocateGoSetting = findViewById(R.id.ll_ic_background_locate_go_setting);
        backgroundLocateDone = findViewById(R.id.ll_ic_background_locate_set_done);
        accessBackgroundGoSetting = findViewById(R.id.ll_ic_access_background_go_setting);
        ignoreBatteryGoSetting = findViewById(R.id.ll_ic_ignore_batter_opt_go_setting);
        ignoreBatteryDone = findViewById(R.id.ll_ic_ignore_batter_opt_set_done);
        backgroundLocateLayout = findViewById(R.id.ll_set_background_locate);
        firstDivider = findViewById(R.id.view_record_setting_first_divide);

        recordLoadLaunchSwitch = findViewById(R.id.sw_record_load_launch);
        LayerSettings.getInstance();
        // The switch starts from the static LayerSettings.launchLoadSwitch, read after
        // LayerSettings.getInstance() is called; recordLoadLaunchEnabled keeps that starting
        // value.
        recordLoadLaunchEnabled = LayerSettings.launchLoadSwitch;
        recordLoadLaunchSwitch.setChecked(recordLoadLaunchEnabled);

        // Each control gets its own listener bound to this activity with a distinct code: 0 back,
        // 1 background location, 2 background access, 3 battery optimization.
        backButton.setOnClickListener(new RecordSettingClickListener(this, 0));
        backgroundLocateGoSetting.setOnClickListener(new RecordSettingClickListener(this, 1));
        accessBackgroundGoSetting.setOnClickListener(new RecordSettingClickListener(this, 2));
        ignoreBatteryGoSetting.setOnClickListener(new RecordSettingClickListener(this, 3));
        // The listener is attached after setChecked, so seeding the initial state does not reach
        // SwitchCheckListener.
        recordLoadLaunchSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
    }

    /**
     * Keeps exactly one of the two battery views visible: the done view when
     * ignoreBatteryOptGranted is true, the go-setting view otherwise.
     */
    public final void refreshBatteryOptViews() {
        if (ignoreBatteryOptGranted) {
            ignoreBatteryGoSetting.setVisibility(View.GONE);
            ignoreBatteryDone.setVisibility(View.VISIBLE);
        } else {
            ignoreBatteryDone.setVisibility(View.GONE);
            ignoreBatteryGoSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10011 is handled. RESULT_OK marks the option granted and redraws at once;
        // any other result leaves the flag and views unchanged and shows a toast.
        if (requestCode == 10011) {
            if (resultCode == RESULT_OK) {
                ignoreBatteryOptGranted = true;
                refreshBatteryOptViews();
            } else {
                AppConfig.showToast(RecordSettingActivity.this, "您未同意忽略电池优化");
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs on every start, including a return from system settings, so the views reflect
        // permission changes made outside the app.
        backgroundPermissionGranted = permissionManager.checkBackgroundPermission(this);

        // Q is API 29. Below it, the whole background-location row and its divider are hidden, and
        // the granted flag is not shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 小于10版本中没有后台权限
            backgroundLocateLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
        } else {
            backgroundLocateLayout.setVisibility(View.VISIBLE);
            if (backgroundPermissionGranted) {
                backgroundLocateGoSetting.setVisibility(View.GONE);
                backgroundLocateDone.setVisibility(View.VISIBLE);
            } else {
                backgroundLocateDone.setVisibility(View.GONE);
                backgroundLocateGoSetting.setVisibility(View.VISIBLE);
            }
        }

        // The battery check runs on every API level, unlike the background-location row.
        if (permissionManager.checkIgnoreBatteryOptPermission(this)) {
            ignoreBatteryOptGranted = true;
        } else {
            ignoreBatteryOptGranted = false;
        }
        refreshBatteryOptViews();
    }
}
