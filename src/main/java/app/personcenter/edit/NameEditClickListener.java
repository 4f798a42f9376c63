/*
 * Drives the nickname popup's buttons: 0 clears the input, 1 cancels and dismisses, and anything
 * else submits. Submit copies the raw input into the popup's shared nickName field. It then checks
 * in order that the name is not empty, has only ASCII letters, digits and CJK unified ideographs,
 * is at most 11 characters and that the network is up. When all pass and an account manager
 * exists, a loading dialog is shown and the name is sent with a NameUpdateListener wrapping this
 * listener.
 */
package app.personcenter.edit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.NameEditPopup;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.NameUpdateListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NameEditClickListener implements View.OnClickListener {

    public final int action;
    public final NameEditPopup popup;

    public NameEditClickListener(NameEditPopup _this, int action) {
        this.action = action;
        this.popup = _this;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Clearing also resets nickName, so no earlier submitted text stays on the popup.
                popup.nickName = null;
                /// 清空用户输入的昵称
                popup.input.setText("");
                break;
            case 1:
                popup.nickName = null;
                /// 关闭弹窗
                popup.dismiss();
                break;
            default:
                // Taken untrimmed; surrounding spaces are caught by the character filter below
                // rather than silently removed.
                popup.nickName = popup.input.getText().toString();
                /// 如果为空
                if (TextUtils.isEmpty(popup.nickName)) {
                    /// 提醒姓名为空
                    AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_empty_toast));
                } else {
                    /// 去除特殊字符后的昵称
                    String filterStr;
                    try {
                        // The class matches every character outside a-z, A-Z, 0-9 and U+4E00 to
                        // U+9FA5. Stripping those and comparing with the original rejects any name
                        // that contains one: "ab_c" filters to "abc" and is refused, and so is any
                        // name containing a space.
                        Pattern p = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");
                        Matcher m = p.matcher(popup.nickName);
                        filterStr = m.replaceAll("").trim();
                    } catch (Exception e) {
                        if (NameEditPopup.DEBUG) e.printStackTrace();
                        // If filtering throws, the empty result can never equal a non-empty name,
                        // so the invalid-text toast is shown and nothing is sent.
                        filterStr = "";
                    }
                    // Exact equality is required, so a name that only partly survives the filter
                    // is refused rather than cleaned. Only a name that passes is then held to 11
                    // characters, so 12 allowed characters are rejected.
                    if (!TextUtils.equals(popup.nickName, filterStr)) {
                        AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_text_fail));
                        /////// 如果昵称长度大于11
                    } else if (popup.nickName.length() > 11) {
                        /// 提醒姓名最多11个字符
                        AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_max_len_fail));
                    } else if (!NetworkUtils.isNetworkAvailable(popup.getContext())) {
                        /// 提醒网络异常
                        AppConfig.showToast(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_fail_network_toast));
                    } else {
                        AccountManager accountManager = popup.accountManager;
                        // With no account manager nothing more happens: no loading dialog and no
                        // request.
                        if (accountManager != null) {
                            if (NameEditPopup.DEBUG)
                                Log.d("UserNameEditPopup", "new name:" + popup.nickName);
                            // Built from the validated raw text, which the filter check has
                            // already shown to have no surrounding spaces.
                            UpdateUserNameData data = new UpdateUserNameData(popup.nickName);
                            /// 显示加载对话框
                            AppConfig.showLoading(popup.getContext(), popup.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_loading));
                            /// 更新用户昵称
                            accountManager.updateUserName(data, new NameUpdateListener(this));
                        }
                    }
                }
        }
    }
}
