/*
 * A screen that shows the current user's profile (avatar, nickname, id, description, gender,
 * birthday) and sends taps on each field to an EditDataClickListener. onCreate registers with
 * EventBus, builds a bottom-anchored year-month-day picker through PopupController, then calls
 * refreshUserInfo. Each UserInfoEvent delivered on the main thread calls refreshUserInfo again,
 * and onDestroy unregisters. When the network is connected, refreshUserInfo asks AccountManager
 * for the user info with an EditDataCallback. Otherwise it fills the views from values
 * AccountManager returns directly.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.AppConfig;
import app.event.UserInfoEvent;
import app.personcenter.edit.EditDataCallback;
import app.personcenter.edit.EditDataClickListener;
import app.picker.PickerConfig;
import app.picker.PopupController;
import app.registry.InstanceCache;
import app.ui.popup.PopupClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personalcenter.databinding.ActivityEditDataBinding;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑用户资料界面
 */
public class EditDataActivity extends BaseActivity {

    public static final boolean debug = AppConfig.DEBUG;

    public ActivityEditDataBinding binding;
    public AccountManager accountManager;
    public PopupController pickerView;
    /**
     * Holds 0, 1 or -1, as set by updateGenderText.
     */
    public int gender;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar(false);
        // 状态栏沉浸
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // 前景色设置成黑色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 初始化 viewBinding
        binding = ActivityEditDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 注册 EventBus 事件监听
        EventBus.getDefault().register(this);
        // 实例化账号信息类
        accountManager = InstanceCache.get(AccountManager.class);
        // 页面 title 设置
        binding.toolbar.tvTitle.setText(R.string.edit_data_title);
        // The listener index picks the action: 0 is toolbar navigation, 1 the avatar, 2 the name,
        // 3 the introduction, 4 the sex field and 5 the birthday.
        binding.toolbar.toolbar.setNavigationOnClickListener(new EditDataClickListener(this, 0));
        // 点击事件
        binding.ivProfile.setOnClickListener(new EditDataClickListener(this, 1));
        binding.tvNameData.setOnClickListener(new EditDataClickListener(this, 2));
        binding.tvIntroductionData.setOnClickListener(new EditDataClickListener(this, 3));
        binding.tvSexData.setOnClickListener(new EditDataClickListener(this, 4));
        binding.tvBirthdayData.setOnClickListener(new EditDataClickListener(this, 5));
        // 年月日选择器
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is January 1, 1900, the earliest selectable
        // date.
        startDate.set(1900, 0, 1);
        final Calendar endTime = Calendar.getInstance();
        PickerConfig pickerConfig = new PickerConfig();
        pickerConfig.context = this;
        pickerConfig.pickerView = new EditDataCallback(this);
        pickerConfig.timePickerView = new EditDataCallback(this);
        // Only the first three of six columns are enabled, matching the year-month-day picker.
        pickerConfig.types = new boolean[]{true, true, true, false, false, false};
        pickerConfig.startDate = startDate;
        pickerConfig.endDate = endTime;
        // The initial selection is the same Calendar object as the end bound, so the picker opens
        // on today.
        pickerConfig.date = endTime;
        pickerConfig.isDialog = true;
        // The picker's own clicks go to a PopupClickListener with index 13.
        pickerConfig.onClickListener = new PopupClickListener(this, 13);
        pickerConfig.itemsVisibleCount = 7;
        pickerConfig.lineSpacingMultiplier = 3f;
        pickerConfig.centerLabel = true;
        pickerConfig.title = getString(R.string.edit_data_dialog_tv_title);
        pickerConfig.cancelText = getString(R.string.edit_data_tv_cancel);
        pickerConfig.submitText = getString(R.string.edit_data_tv_save);
        pickerConfig.submitColor = getResources().getColor(R.color.edit_user_info_submit_text_color);

        pickerView = new PopupController(pickerConfig);
        // The layout and window changes are applied only when the controller actually produced a
        // dialog.
        final Dialog dialog = pickerView.dialog;
        if (dialog != null) {
            // Dialog底部 全屏显示
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            // MATCH_PARENT with zero side margins lets the picker content span the full width at
            // the bottom.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.contentView.setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // 设置出入动画
                dialogWindow.setWindowAnimations(com.telnodor.offroadearth.basic.pickview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // 半透明背景
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // 刷新用户信息
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        boolean networkConnected = NetworkUtils.isConnected(AppConfig.appContext);
        // Online, the views are filled later by the EditDataCallback and not here.
        if (networkConnected) {
            if (this.accountManager != null) {
                this.accountManager.getCurrentUserInfo(new EditDataCallback(this));
            }
        } else {
            // Offline, each field reads what AccountManager returns at this moment.
            binding.tvNameData.setText(this.accountManager.getCurrentNickName());
            binding.tvIdData.setText(this.accountManager.getCurrentUserId());
            binding.tvIntroductionData.setText(this.accountManager.getCurrentUserDesc());
            final int gender = this.accountManager.getCurrentUserGender();
            updateGenderText(gender);
            String birthday = this.accountManager.getCurrentUserBirthday();
            // The literal text "null" counts as no birthday, so the field is shown empty.
            if ("null".equals(birthday)) {
                birthday = "";
            }
            binding.tvBirthdayData.setText(birthday);

            final String token = this.accountManager.getUserToken();
            final String userAvatar = this.accountManager.getCurrentUserAvatar();
            // An empty avatar is handed to loadAvatar, which loads it plainly with the
            // placeholder, and the method returns. This way GlideUrl is built only for a non-empty
            // URL.
            if (TextUtils.isEmpty(userAvatar)) {
                loadAvatar(userAvatar);
                return;
            }
            try {
                // The avatar request carries the user token as an Authorization header and is
                // cached on disk.
                GlideUrl glideUrl = new GlideUrl(userAvatar, new LazyHeaders.Builder().addHeader("Authorization", token).build());
                Glide.with(this)
                        .load(glideUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.ic_personal_center_avater)
                            .into(binding.ivProfile);
            } catch(Exception e) {
                // Load failures are printed only in debug builds; otherwise they are swallowed and
                // the image view is left as it was.
                if (debug) e.printStackTrace();
            }
        }
    }

    /**
     * 头像加载
     * @param userAvatar 头像URL
     */
    public final void loadAvatar(String userAvatar) {
        try {
            // Empty URL: a plain Glide load that leaves the placeholder. Non-empty URL: the same
            // authorized, disk-cached request as the offline branch of refreshUserInfo.
            if (TextUtils.isEmpty(userAvatar)) {
                Glide.with(this)
                        .load(userAvatar)
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.ic_personal_center_avater)
                        .into(binding.ivProfile);
            } else {
                final String token = this.accountManager.getUserToken();
                GlideUrl glideUrl = new GlideUrl(userAvatar, new LazyHeaders.Builder().addHeader("Authorization", token).build());
                Glide.with(this)
                        .load(glideUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.ic_personal_center_avater)
                        .into(binding.ivProfile);
            }

        } catch(Exception e) {
            if (debug) e.printStackTrace();
        }
    }

    /**
     * 更新性别展示数据
     * @param gender: 性别
     */
    public final void updateGenderText(int gender) {
        // 0 maps to the woman text and 1 to the man text. Any other value, for example 2, shows
        // the unknown text and stores -1.
        if (gender == 0) {
            this.gender = 0;
            binding.tvSexData.setText(getString(R.string.edit_sex_tv_woman));
        } else if (gender == 1) {
            this.gender = 1;
            binding.tvSexData.setText(getString(R.string.edit_sex_tv_man));
        } else {
            this.gender = -1;
            binding.tvSexData.setText(getString(R.string.edit_sex_tv_unknown));
        }
    }

    /**
     * EventBus 事件实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserInfoEvent event) {
        // Any UserInfoEvent re-runs the whole refresh, so online it triggers a new fetch rather
        // than applying the event's contents.
        refreshUserInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
