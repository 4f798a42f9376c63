/*
 * Handles the SMS login result on the UI thread and reaches the LoginFragment through the
 * listener's owner. Action 0 stops the resend countdown and closes the activity with result 2. Any
 * other action shows the login-failed toast.
 */
package account;

import android.app.Activity;

import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;

public final class LoginResultRunnable implements Runnable {

    public final int action;


    public final com.google.android.gms.common.UiResultListener callback;


    public LoginResultRunnable(com.google.android.gms.common.UiResultListener callback, int action) {
        this.action = action;
        this.callback = callback;
    }


    public final void run() {
        int i = action;
        com.google.android.gms.common.UiResultListener callback = this.callback;
        switch (i) {
            case 0:
                try {
                    // Cancels the countdown so it stops updating the fragment's text once login
                    // has succeeded; exceptions are caught and printed only in debug builds.
                    if (((LoginFragment) callback.owner).countDownTimer != null) {
                        ((LoginFragment) callback.owner).countDownTimer.cancel();
                    }
                } catch (Exception e) {
                    if (LoginFragment.isDebug) {
                        e.printStackTrace();
                    }
                }

                LoginFragment fragment = (LoginFragment) callback.owner;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(2);
                    activity.finish();
                }
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) callback.owner;
                // A detached fragment cannot read its resources, so the toast is skipped.
                if (!loginFragment.isAdded()) {
                    return;
                }
                String loginFailToast = loginFragment.getResources()
                        .getString(R.string.user_login_fail_toast);
                loginFragment.showMiddleToast(loginFailToast);
        }
    }
}
