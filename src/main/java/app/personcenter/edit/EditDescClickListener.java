/*
 * Handles the back and save buttons of the introduction editor: action 0 finishes the activity and
 * any other value saves. Saving trims the input, rejects empty text and checks the network. It
 * then shows a loading dialog and sends the description through the activity's account manager,
 * with a UiResultListener built from the activity and code 18.
 */
package app.personcenter.edit;

import android.text.TextUtils;
import android.view.View;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDescActivity;

public final class EditDescClickListener implements View.OnClickListener {

    /**
     * Only 0 is handled specially; every other value saves.
     */
    public final int action;

    public final EditDescActivity activity;

    public EditDescClickListener(EditDescActivity _this, int action) {
        this.action = action;
        this.activity = _this;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                /// 获取介绍
                String desc = activity.binding.etIntroduction.getText().toString().trim();
                /// 如果内容不为空
                if (!TextUtils.isEmpty(desc)) {
                    /// 如果无网络
                    if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
                        /// 显示提示网络异常
                        AppConfig.showErrorToast(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
                    } else {
                        /// 显示加载提示
                        AppConfig.showLoading(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save_loading));
                        // 调用接口修改用户介绍
                        AccountManager accountManager = activity.accountManager;
                        if (accountManager != null) {
                            // The text sent is trimmed, so surrounding spaces never reach the
                            // server. Input of only spaces becomes empty and gets the not-null
                            // message instead. No length limit is applied here, unlike the
                            // 100-character rule in DescEditClickListener.
                            accountManager.updateUserDescription(desc, new com.google.android.gms.common.UiResultListener(activity, 18));
                        }
                    }
                } else {
                    /// 显示提示介绍不能空
                    AppConfig.showMessage(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_toast_not_null));
                }
        }
    }
}
