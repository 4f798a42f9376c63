/*
 * Handles the three clickable controls of the account deletion screen, with the action code given
 * at construction picking the control: 0 leaves with result 1, 1 requests account log-off, and any
 * other value toggles the agreement checkbox. The listener reads and writes the activity's fields
 * directly. The log-off request passes this listener inside a ResultDispatcher, so that
 * AccountDeleteResultRunnable can reach the activity again when the result arrives. The confirm
 * button is enabled only when agreement is switched on after the countdown has set isCounting.
 */
package account;

import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;

import app.AppConfig;
import app.offline2.ResultDispatcher;

public final class AccountDeleteClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 1 falls to the checkbox toggle.
     */
    public final int action;
    public final AccountDeleteActivity activity;


    public AccountDeleteClickListener(AccountDeleteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    public final void onClick(View view) {
        int i = action;
        AccountDeleteActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.setResult(1);
                activity.finish();
                return;
            case 1:
                // While offline no request is sent and the user only sees a toast.
                if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                    AppConfig.showToast(activity, "当前无网络，请稍后重试");
                } else {
                    AccountManager accountManager = activity.accountManager;
                    if (accountManager != null) {
                        String currentUserName = accountManager.getCurrentUserName();
                        // A null or empty user name sends nothing and shows no feedback.
                        if (!TextUtils.isEmpty(currentUserName)) {
                            activity.accountManager.logOff(new ResultDispatcher(1, this, currentUserName));
                        }
                    }
                }
                return;
            default:
                boolean isAgreed = activity.isAgreed;
                activity.isAgreed = !isAgreed;
                // Tests the value from before the toggle. Unchecking always greys the text and
                // disables confirm. Checking before CodeCountDownTimer has set isCounting also
                // keeps the unchecked look and a disabled confirm, although isAgreed becomes true.
                if (isAgreed || !activity.isCounting) {
                    activity.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_uncheck);
                    activity.agreementText.setTextColor(activity.getResources().getColor(R.color.account_delete_unread_text_color));
                    activity.confirmText.setEnabled(false);
                    return;
                } else {
                    activity.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_checked);
                    activity.agreementText.setTextColor(activity.getResources().getColor(R.color.black));
                    activity.confirmText.setEnabled(true);
                    return;
                }
        }
    }
}
