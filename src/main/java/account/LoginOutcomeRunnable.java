package account;

import android.app.Activity;

import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;

/**
 * Runs on the UI thread for LoginCallback. Action 0 returns result 2 and finishes if an activity
 * is attached; any other action shows the "account incorrect" toast if the fragment is still added.
 */
public final class LoginOutcomeRunnable implements Runnable {

    public final int action;


    public final LoginCallback listener;


    public LoginOutcomeRunnable(LoginCallback loginCallback, int action) {
        this.action = action;
        this.listener = loginCallback;
    }


    public final void run() {
        LoginCallback loginCallback = listener;
        switch (action) {
            case 0:
                LoginFragment fragment = loginCallback.fragment;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(2);
                    activity.finish();
                    return;
                }
                return;
            default:
                LoginFragment loginFragment = loginCallback.fragment;
                if (!loginFragment.isAdded()) {
                    return;
                }
                // getResources() throws IllegalStateException if the fragment has detached by the
                // time this runs.
                String loginFailToast = loginFragment.getResources()
                        .getString(R.string.user_login_account_incorrect);
                loginFragment.showMiddleToast(loginFailToast);
        }
    }
}
