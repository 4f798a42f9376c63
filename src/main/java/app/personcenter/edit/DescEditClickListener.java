/*
 * Handles the two buttons of the description edit popup, with the branch picked by the action code
 * given at construction: 0 cancels and any other value submits. On submit the input text is copied
 * into the popup's shared desc field. It is then checked in order for emptiness, a 100-character
 * limit and network availability. Only when all pass and the popup has an account manager is a
 * loading dialog shown and the update sent, with a DescUpdateListener wrapping this listener to
 * receive the result.
 */
package app.personcenter.edit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.DescEditPopup;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.DescUpdateListener;

public final class DescEditClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled specially in onClick, so every other value, not just 1, takes the submit
     * path.
     */
    public final int action;
    public final DescEditPopup popup;

    public DescEditClickListener(DescEditPopup _this, int action) {
        this.action = action;
        this.popup = _this;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Clears the popup's shared desc field before dismissing, so a cancel leaves no
                // pending text on the popup.
                popup.desc = null;
                /// 关闭弹窗
                popup.dismiss();
                break;
            default:
                // Stored untrimmed: a string of only spaces is not empty to TextUtils.isEmpty, and
                // the 100-character limit counts leading and trailing spaces, so 101 characters
                // including spaces is rejected.
                popup.desc = popup.descInput.getText().toString();
                /// 如果介绍内容为空
                if (TextUtils.isEmpty(popup.desc)) {
                    /// 提醒内容不能为空
                    AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_desc_empty_toast));
                    /////// 如果介绍长度大于100
                } else if (popup.desc.length() > 100) {
                    /// 提醒介绍最多100个字符
                    AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_desc_max_len_fail));
                } else if (!NetworkUtils.isNetworkAvailable(popup.getContext())) {
                    /// 提醒网络异常
                    AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
                } else {
                    AccountManager accountManager = popup.accountManager;
                    // With no account manager the tap does nothing further: no toast, no loading
                    // dialog and no request.
                    if (accountManager != null) {
                        if (DescEditPopup.debug)
                            Log.d("DescEditPopup", "new desc:" + popup.desc);
                        /// 显示进度中对话框
                        AppConfig.showLoading(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_loading));

                        /// 调用接口修改介绍
                        accountManager.updateUserDescription(popup.desc, new DescUpdateListener(this));
                    }
                }
        }
    }
}
