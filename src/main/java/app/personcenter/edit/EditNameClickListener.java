/*
 * Handles back and save on the name editor: 0 finishes, and anything else saves. Saving trims the
 * input, rejects empty names and names longer than 11 characters, and checks the network. It then
 * shows a loading dialog and sends an UpdateUserNameData through the account manager, with a
 * UiResultListener built from the activity and code 19. Unlike NameEditClickListener, no character
 * filter is applied, so punctuation is accepted here.
 */
package app.personcenter.edit;

import android.text.TextUtils;
import android.view.View;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditNameActivity;

public final class EditNameClickListener implements View.OnClickListener {

    public final int action;

    public final EditNameActivity activity;

    public EditNameClickListener(EditNameActivity _this, int action) {
        this.action = action;
        this.activity = _this;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is handled specially; every other value saves.
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                /// 新姓名
                String nickName = activity.binding.etName.getText().toString().trim();
                /// 如果昵称为空
                if (TextUtils.isEmpty(nickName)) {
                    /// 提醒内容不能为空
                    AppConfig.showMessage(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_toast_not_null));
                    ///// 如果姓名长度大于11
                } else if (nickName.length() > 11) {
                    /// 提醒姓名最多11个字符
                    AppConfig.showErrorToast(activity, activity.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_max_len_fail));
                } else {
                    /// 如果无网络
                    if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
                        /// 显示提示网络异常
                        AppConfig.showErrorToast(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
                    }
                    /// 调用接口修改用户昵称
                    else if (activity.accountManager != null) {
                        /// 显示进度中对话框
                        AppConfig.showLoading(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save_loading));
                        // The length check runs after trimming, so "  abc  " counts as 3
                        // characters and is sent as "abc". Twelve characters after trimming are
                        // rejected before this point.
                        UpdateUserNameData data = new UpdateUserNameData(nickName);
                        activity.accountManager.updateUserName(data, new com.google.android.gms.common.UiResultListener(activity, 19));
                    }
                }
        }
    }
}
