/*
 * Shows the account deletion screen. It fetches the account and other managers from InstanceCache,
 * shows the current phone number with its middle digits masked, and wires the back, confirm and
 * agreement views to AccountDeleteClickListener codes 0, 1 and 2. A new CodeCountDownTimer starts
 * on every onStart, and onDestroy cancels it.
 */
package com.telnodor.offroadearth.business.personcenter.view.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import app.AppConfig;

import app.registry.InstanceCache;

import account.AccountDeleteClickListener;

import account.CodeCountDownTimer;

public class AccountDeleteActivity extends BaseActivity {

    // tag
    public static final boolean isDebug = AppConfig.isDebug;

    // view
    public TextView confirmText, userPhoneText, agreementText;
    public ImageView agreementCheckbox;

    // data
    public String userName, userPhone;
    public boolean isAgreed;
    /**
     * Holds the one live timer; onStart replaces it and onDestroy cancels and clears it.
     */
    public CountDownTimer countDownTimer;
    public boolean isCounting;

    // 管理类
    public AccountManager accountManager;
    public SearchManager searchManager;
    public MarkPointManager markPointManager;
    public NaviManager naviManager;
    public RecordManager recordManager;
    public FolderManager folderManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(true);
        setContentView(R.layout.activity_account_delete);
        // Managers are fetched from the shared InstanceCache each time the activity is created,
        // not built here.
        accountManager = InstanceCache.get(AccountManager.class);
        searchManager = InstanceCache.get(SearchManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        naviManager = InstanceCache.get(NaviManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        folderManager = InstanceCache.get(FolderManager.class);
        userName = accountManager.getCurrentUserName();
        userPhone = accountManager.getCurrentUserPhone();
        userPhoneText = findViewById(R.id.tv_delete_account_user_phone);
        // With no phone number on record the line is hidden instead of showing an empty number.
        if (!TextUtils.isEmpty(userPhone)) {
            final StringBuilder builder = new StringBuilder(userPhone);
            // Characters 3 to 6 are masked, so 12345678901 becomes 123****8901. replace needs at
            // least 3 characters; a shorter end is clamped, so 12345 becomes 123****.
            builder.replace(3, 7, "****");
            userPhoneText.setText(
                    "将" + builder.toString() + getResources().getString(R.string.setting_current_account_delete_user_name));
            userPhoneText.setVisibility(View.VISIBLE);
        } else {
            userPhoneText.setVisibility(View.GONE);
        }
        confirmText = findViewById(R.id.tv_delete_account_confirm);
        agreementText = findViewById(R.id.tv_delete_account_agreement);
        agreementCheckbox = findViewById(R.id.iv_delete_account_agreement);
        final LinearLayout backButton = findViewById(R.id.ll_setting_account_delete_back);
        backButton.setOnClickListener(new AccountDeleteClickListener(this, 0));
        confirmText.setOnClickListener(new AccountDeleteClickListener(this, 1));
        agreementCheckbox.setOnClickListener(new AccountDeleteClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback after destruction; nulling marks
        // the timer as gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        if (countDownTimer != null) {
            // Cancelling the old timer before making a new one keeps at most one ticking when the
            // activity returns to the foreground again.
            countDownTimer.cancel();
        }
        // start returns the timer itself, so the field holds the handle that onDestroy and the
        // next onStart cancel.
        countDownTimer = new CodeCountDownTimer(0, 10000L, this).start();
    }
}
