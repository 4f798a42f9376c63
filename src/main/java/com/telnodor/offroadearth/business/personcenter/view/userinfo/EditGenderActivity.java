/*
 * A screen for choosing the user's gender. It reads the current value from the "sex" intent extra,
 * checks the matching radio button and turns the switch on. Toolbar cancel and save go to
 * EditGenderClickListener with indices 0 and 1, and later radio changes go to
 * GenderCheckedListener.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.core.view.ViewCompat;

import app.AppConfig;
import app.personcenter.edit.EditGenderClickListener;
import app.personcenter.edit.GenderCheckedListener;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personalcenter.databinding.ActivityEditGenderBinding;

public class EditGenderActivity extends BaseActivity {

    public static final boolean debug = AppConfig.DEBUG;

    public ActivityEditGenderBinding binding;
    public AccountManager accountManager;
    /**
     * Defaults to 1 when the intent has no "sex" extra.
     */
    public int sex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar(false);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        binding = ActivityEditGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            v.setPadding(0, 0, 0, 0);
            return insets;
        });

        this.sex = getIntent().getIntExtra("sex", 1);
        accountManager = InstanceCache.get(AccountManager.class);
        binding.toolbar.tvTitle.setText(R.string.edit_sex_title);
        binding.toolbar.tvLeftAction.setText(R.string.edit_data_tv_cancel);
        binding.toolbar.tvRightAction.setText(R.string.edit_data_tv_save);

        // Only 0 selects the woman button; any other value, including the default 1 and -1,
        // selects the man button.
        if (sex == 0) {
            // 女生
            binding.rgSex.check(R.id.rb_woman);
        } else {
            binding.rgSex.check(R.id.rb_man);
            // 默认男生
        }

        // The switch starts checked whatever the incoming value.
        binding.switchSex.setChecked(true);

        binding.toolbar.tvLeftAction.setOnClickListener(new EditGenderClickListener(this, 0));
        binding.toolbar.tvRightAction.setOnClickListener(new EditGenderClickListener(this, 1));

        // Attached after the initial check, so the programmatic selection above is not reported to
        // the listener.
        binding.rgSex.setOnCheckedChangeListener(new GenderCheckedListener(this));
    }
}
