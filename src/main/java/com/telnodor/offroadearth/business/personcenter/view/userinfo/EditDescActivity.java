/*
 * A screen for editing the user's introduction. It reads the current text from the "introduction"
 * intent extra, pre-fills the input and shows a length counter. Toolbar cancel and save go to
 * EditDescClickListener with indices 0 and 1, and an InputWatcher with index 5 observes typing.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.WindowCompat;
import androidx.core.view.ViewCompat;

import app.AppConfig;
import app.feedback.InputWatcher;
import app.personcenter.edit.EditDescClickListener;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personalcenter.databinding.ActivityEditIntroductionBinding;

public class EditDescActivity extends BaseActivity {

    public static final boolean debug = AppConfig.DEBUG;

    public ActivityEditIntroductionBinding binding;
    /**
     * Comes from the launching intent and may be null.
     */
    public String introduction;
    public AccountManager accountManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultStatusBar(false);
        // Edge-to-edge layout; the insets listener below resets the root's padding to zero and
        // returns the insets unchanged.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        binding = ActivityEditIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            v.setPadding(0, 0, 0, 0);
            return insets;
        });
        this.introduction = getIntent().getStringExtra("introduction");
        this.accountManager = InstanceCache.get(AccountManager.class);

        binding.toolbar.tvTitle.setText(R.string.edit_introduction_title);
        binding.toolbar.tvLeftAction.setText(R.string.edit_data_tv_cancel);
        binding.toolbar.tvRightAction.setText(R.string.edit_data_tv_save);

        if (!TextUtils.isEmpty(introduction)) {
            // The counter is a formatted string resource given the length, e.g. "hello" gives 5;
            // null or empty gives 0.
            binding.tvIntroductionTextNumber.setText(getString(R.string.edit_introduction_tv_name_number, introduction.length()));
            binding.etIntroduction.setText(introduction);
        } else {
            binding.tvIntroductionTextNumber.setText(getString(R.string.edit_introduction_tv_name_number, 0));
        }

        binding.toolbar.tvLeftAction.setOnClickListener(new EditDescClickListener(this, 0));
        binding.toolbar.tvRightAction.setOnClickListener(new EditDescClickListener(this, 1));
        // Added after setText, so the watcher does not see the pre-filled text.
        binding.etIntroduction.addTextChangedListener(new InputWatcher(this, 5));
    }
}
