/*
 * Handles the registration result on the UI thread and reaches the register fragment through the
 * RegisterClickListener held as the listener's owner. Both outcomes clear the stored password.
 * Success shows a toast and closes the activity with result 2; failure shows a toast and calls
 * UserRegisterFragment.goBack.
 */
package account;

import android.app.Activity;

import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;

public final class RegisterResultRunnable implements Runnable {

    public final int action;
    public final com.google.android.gms.common.UiResultListener listener;


    public RegisterResultRunnable(com.google.android.gms.common.UiResultListener callback, int action) {
        this.action = action;
        this.listener = callback;
    }


    public final void run() {
        int i = action;
        com.google.android.gms.common.UiResultListener callback = listener;
        switch (i) {
            case 0:
                UserRegisterFragment fragment = ((RegisterClickListener) callback.owner).fragment;
                // Cleared first in both branches, so the password does not stay in the fragment
                // after the request.
                fragment.password = null;
                fragment.showMiddleToast("您已注册成功");

                Activity activity = ((RegisterClickListener) callback.owner).fragment.getActivity();
                if (activity != null) {
                    activity.setResult(2);
                    activity.finish();
                }
                return;
            default:
                UserRegisterFragment registerFragment = ((RegisterClickListener) callback.owner).fragment;
                registerFragment.password = null;
                registerFragment.showMiddleToast("登录失败，请重新登录");
                UserRegisterFragment.goBack(((RegisterClickListener) callback.owner).fragment);
        }
    }
}
