/*
 * Shows the outcome of the account log-off. Action 0 shows a success toast, sets result 2 and
 * closes the deletion activity. Any other action shows a failure toast and leaves the activity
 * open.
 */
package account;

import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;

import app.AppConfig;
import app.offline2.ResultDispatcher;

public final class AccountDeleteResultRunnable implements Runnable {

    public final int action;


    public final ResultDispatcher callback;


    public AccountDeleteResultRunnable(ResultDispatcher callback, int action) {
        this.action = action;
        this.callback = callback;
    }


    public final void run() {
        ResultDispatcher resultDispatcher = callback;

        switch (action) {
            case 0:
                // The dispatcher's secondary object must be the AccountDeleteClickListener that
                // started the log-off; any other type throws ClassCastException.
                final AccountDeleteActivity activity1 = ((AccountDeleteClickListener) resultDispatcher.secondary).activity;
                AppConfig.showToast(activity1, "您的账号已注销");
                ((AccountDeleteClickListener) resultDispatcher.secondary).activity.setResult(2);
                ((AccountDeleteClickListener) resultDispatcher.secondary).activity.finish();
                return;
            default:
                final AccountDeleteActivity activity2 = ((AccountDeleteClickListener) resultDispatcher.secondary).activity;
                AppConfig.showToast(activity2, "注销失败，请稍后重试");
        }
    }
}
