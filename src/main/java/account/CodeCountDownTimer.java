/*
 * Drives three one-second countdowns, with the action code choosing the target: 0 for the account
 * deletion activity, 1 for the login fragment, any other value for the register fragment. While
 * ticking, it writes the remaining whole seconds into the target's text and keeps the two
 * verification-code buttons disabled. On finish, it re-enables those buttons with a retry label;
 * for the deletion screen it instead restores the read text and sets isCounting, so the agreement
 * checkbox can enable confirm. The target's type must match the action, since each branch casts
 * it.
 */
package account;

import android.os.CountDownTimer;

import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;

import app.AppConfig;

public final class CodeCountDownTimer extends CountDownTimer {

    public final int action;
    /**
     * Cast according to action in both onTick and onFinish; a mismatched type throws
     * ClassCastException.
     */
    public final Object target;

    public CodeCountDownTimer(int action, long millisInFuture, Object target) {
        // Ticks once a second; millisInFuture is the total time in milliseconds, e.g. 60000 counts down for one
        // minute.
        super(millisInFuture, 1000L);
        this.action = action;
        this.target = target;
    }


    public final void onFinish() {
        int i = action;
        Object obj = target;
        switch (i) {
            case 0:
                AccountDeleteActivity activity = (AccountDeleteActivity) obj;
                activity.agreementText.setText(activity.getResources()
                        .getString(R.string.setting_current_account_delete_read_text));
                // AccountDeleteClickListener checks this flag before it enables the confirm
                // button.
                activity.isCounting = true;
                return;
            case 1:
                LoginFragment fragment = (LoginFragment) target;
                fragment.getVerificationCodeText.setEnabled(true);
                try {
                    if (fragment.getContext() != null) {
                        fragment.getVerificationCodeText.setText(
                                fragment.getContext().getResources().getString(
                                        R.string.user_login_get_verify_retry));
                    }
                    // Cancels whatever timer the fragment holds, which is where LoginClickListener
                    // stores the one it starts; the try block keeps a failure here from escaping
                    // the timer callback.
                    if (fragment.countDownTimer != null) {
                        fragment.countDownTimer.cancel();
                    }
                } catch (Exception e) {
                    if (AppConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                UserRegisterFragment registerFragment = (UserRegisterFragment) target;
                registerFragment.verifyCodeHintText.setText("重新获取验证码");
                registerFragment.verifyCodeHintText.setEnabled(true);
        }
    }


    public final void onTick(long millisUntilFinished) {
        int i = action;
        Object obj = target;
        switch (i) {
            case 0:
                // Integer division truncates, so for example 59400 ms remaining shows 59.
                String agreementText = millisUntilFinished / 1000L + "";
                AccountDeleteActivity activity = (AccountDeleteActivity) obj;
                agreementText = activity.getResources().getString(R.string.setting_current_account_delete_unread_text) +
                        agreementText +
                        activity.getResources().getString(
                                R.string.setting_current_account_delete_unread_text_suffix);
                activity.agreementText.setText(agreementText);
                return;
            case 1:
                LoginFragment fragment = (LoginFragment) target;
                fragment.getVerificationCodeText.setText((millisUntilFinished / 1000L) + "秒后可重新发送");
                fragment.getVerificationCodeText.setEnabled(false);
                return;
            default:
                UserRegisterFragment registerFragment = (UserRegisterFragment) target;
                registerFragment.verifyCodeHintText.setText((millisUntilFinished / 1000L) + "秒后可重新发送");
                registerFragment.verifyCodeHintText.setEnabled(false);
        }
    }
}
