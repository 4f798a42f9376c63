/*
 * Receives account manager results for the login fragment. Login success or failure is posted to
 * the UI thread as a LoginOutcomeRunnable, and a failed code request posts a UiActionRunnable. A
 * successful code request stores the token on the fragment for the later SMS login.
 */
package account;

import android.app.Activity;

import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;

import app.offline2.UiActionRunnable;

public final class LoginCallback implements IGetVerificationCode, IUserLoginListener {

    public final LoginFragment fragment;


    public LoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }


    public final void onFailed(String reason) {
        // When the fragment is detached, getActivity returns null and the result is dropped.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LoginOutcomeRunnable(this, 1));
        }
    }


    public final void onGetFailed(String errorMsg) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiActionRunnable(this, 10));
        }
    }


    public final void onGetSuccess(String token) {
        // Written on the calling thread without switching to the UI thread; LoginClickListener
        // reads it when it builds LoginMobileCodeData.
        fragment.token = token;
    }


    public final void onSuccess(String accountInfo) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LoginOutcomeRunnable(this, 0));
        }
    }
}
