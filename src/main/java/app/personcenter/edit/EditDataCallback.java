/*
 * Receives account results for the profile editing screen and also starts a birthday update once a
 * date is picked. A user info success fills the activity's name, id, introduction, gender and
 * birthday views and loads the avatar. A failure loads the default avatar and shows the message.
 * Both user info paths post their work through runOnUiThread. The avatar upload callbacks touch
 * views and the loading dialog directly.
 */
package app.personcenter.edit;

import android.util.Log;

import app.AppConfig;
import app.offline2.ResultDispatcher;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EditDataCallback implements IGetUserInfoListener, IUpdateUserAvatarListener {

    /**
     * The screen whose binding views, helpers and account manager every callback here reads or
     * writes.
     */
    public final EditDataActivity activity;

    public EditDataCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetUserInfoData data) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the view writes are safe from either thread.
        activity.runOnUiThread(() -> {
            activity.binding.tvNameData.setText(data.getName());
            activity.binding.tvIdData.setText(data.getUserId());
            activity.binding.tvIntroductionData.setText(data.getDesc());
            activity.updateGenderText(data.getGender());
            String birthday = data.getBirthday();
            // The literal text "null" counts as no birthday, as in EditDataActivity.refreshUserInfo.
            activity.binding.tvBirthdayData.setText("null".equals(birthday) ? "" : birthday);
            activity.loadAvatar(data.getAvatar());
        });
    }

    @Override
    public void onFailed(String msg) {
        // Logged only in debug builds; the message is still shown to the user below.
        if (EditDataActivity.debug) Log.e("EditDataActivity", "msg = " + msg);
        activity.runOnUiThread(() -> {
            // 显示默认头像
            activity.loadAvatar("");
            // 提示失败
            AppConfig.showMessage(activity, msg);
        });
    }

    @Override
    public void onUploadSuccess(String path) {
        // 加载最新的头像
        activity.loadAvatar(path);
        // 隐藏编辑加载框
        AppConfig.hideLoading();
        // 提示编辑成功
        AppConfig.showMessage(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_toast_edit_success));
    }

    @Override
    public void onUploadFiled(String msg) {
        // Hides the loading dialog first, then shows a fixed failure string; the incoming msg is
        // not displayed.
        AppConfig.hideLoading();
        AppConfig.showMessage(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_fail));
    }

    public void onBirthdayPicked(Date date) {
        // Zero-padded year-month-day with Locale.US keeps the digits ASCII whatever the device
        // locale. This is the same dash-separated shape that EditDataClickListener splits back
        // into three numbers.
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        // Offline, only an error toast appears; no loading dialog is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
            AppConfig.showErrorToast(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
        } else {
            AppConfig.showLoading(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save_loading));
            // The same formatted string goes both to the server call and into the
            // ResultDispatcher, together with the activity and code 2.
            activity.accountManager.updateUserBirthday(birthday, new ResultDispatcher(2, activity, birthday));
        }
    }
}
