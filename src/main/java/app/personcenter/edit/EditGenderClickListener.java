/*
 * Handles back and save on the gender editor: 0 finishes, and anything else saves. Saving checks
 * the network and then sends the activity's current sex value as a string through
 * updateUserGender. A loading dialog is shown, and a CallbackAdapter built from the activity and
 * code 20 takes the result. The sex value is the one GenderCheckedListener last wrote, 1 for the
 * man button and 0 for the woman button.
 */
package app.personcenter.edit;

import android.view.View;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditGenderActivity;

public final class EditGenderClickListener implements View.OnClickListener {

    public final int action;

    public final EditGenderActivity activity;

    public EditGenderClickListener(EditGenderActivity _this, int action) {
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
                // 用户选择的新性别
                String sex = String.valueOf(activity.sex);
                // 如果无网络
                if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
                    // 显示提示网络异常
                    AppConfig.showErrorToast(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
                } else {
                    // 调用修改用户性别接口
                    AccountManager accountManager = activity.accountManager;
                    // The loading dialog appears only when an account manager exists; without one
                    // the tap does nothing after the network check.
                    if (accountManager != null) {
                        /// 显示修改性别中对话框
                        AppConfig.showLoading(activity, activity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save_loading));
                        accountManager.updateUserGender(sex, new CallbackAdapter(activity, 20));
                    }
                }
        }
    }
}
