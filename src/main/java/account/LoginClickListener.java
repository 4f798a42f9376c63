/*
 * Handles every click on the login screen, with the action code picking the control: the agreement
 * checkbox, closing, switching between SMS-code and password login, requesting a code, submitting
 * a login, opening registration, and opening the two policy pages. All state lives on the
 * LoginFragment, where isCountingDown serves as the agreement flag that gates login. The entered
 * values are copied into fragment fields before use, and the account manager is fetched lazily
 * from InstanceCache when the fragment has none. Results come back through LoginCallback or a
 * UiResultListener owning the fragment.
 */
package account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginMobileCodeData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;

import app.registry.InstanceCache;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * Cases 0 to 8 each select a control; any other value opens the privacy policy.
     */
    public final int action;
    public final LoginFragment fragment;


    public LoginClickListener(LoginFragment loginFragment, int action) {
        this.action = action;
        this.fragment = loginFragment;
    }


    public final void onClick(View view) {
        int i = action;
        LoginFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Only reminds the user to agree; when the flag is already set the click does
                // nothing.
                if (!fragment.isCountingDown) {
                    fragment.showMiddleToast(fragment.getResources()
                            .getString(R.string.user_login_agree_toast));
                    return;
                }
                return;
            case 1: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 2:
                // The tab's text color doubles as its selection state: only a tab showing the
                // unselected color value switches, so clicking the active tab does nothing.
                if (fragment.mobileCodeLoginText.getCurrentTextColor() == -10064513) {
                    fragment.mobileCodeLoginText.setTextColor(Color.BLACK);
                    fragment.pwdLoginText.setTextColor(-10064513);
                    fragment.mobileCodeLoginText.setTypeface(null, Typeface.BOLD);
                    fragment.pwdLoginText.setTypeface(null, Typeface.NORMAL);

                    // verification code login layout
                    fragment.cellphoneLoginLayout.setVisibility(View.VISIBLE);
                    fragment.verifyCodeLoginLayout.setVisibility(View.VISIBLE);

                    // username/password login layout
                    fragment.usernameLoginLayout.setVisibility(View.GONE);
                    fragment.pwdLoginLayout.setVisibility(View.GONE);
                    // The register entry is visible only in password mode.
                    fragment.registerLayout.setVisibility(View.GONE);

                }
                return;
            case 3:
                if (fragment.pwdLoginText.getCurrentTextColor() == -10064513) {
                    fragment.mobileCodeLoginText.setTextColor(-10064513);
                    fragment.pwdLoginText.setTextColor(Color.BLACK);
                    fragment.mobileCodeLoginText.setTypeface(null, Typeface.NORMAL);
                    fragment.pwdLoginText.setTypeface(null, Typeface.BOLD);

                    // verification code login layout
                    fragment.cellphoneLoginLayout.setVisibility(View.GONE);
                    fragment.verifyCodeLoginLayout.setVisibility(View.GONE);

                    // username/password login layout
                    fragment.usernameLoginLayout.setVisibility(View.VISIBLE);
                    fragment.pwdLoginLayout.setVisibility(View.VISIBLE);
                    fragment.registerLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 4:
                // isCountingDown acts as the agreement state here; cases 0 and 6 read it to allow
                // or refuse login.
                fragment.isCountingDown = !fragment.isCountingDown;
                if (fragment.isCountingDown) {
                    fragment.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_checked);
                    return;
                } else {
                    fragment.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_uncheck);
                    return;
                }
            case 5:
                // Spaces anywhere in the input are removed, so for example '100 0000 0000' becomes
                // '10000000000'.
                fragment.mobileNumber = fragment.mobileCodeInput.getText().toString().trim().replace(" ", "");
                if (fragment.mobileNumber.length() == 0) {
                    fragment.showMiddleToast(fragment.getResources()
                            .getString(R.string.user_login_cellphone_not_empty_toast));
                    return;
                } else if (fragment.mobileNumber.length() < 11) {
                    fragment.showMiddleToast(fragment.getResources()
                            .getString(R.string.user_login_cellphone_invalid_len_toast));
                    return;
                } else if (!fragment.mobileNumber.matches("^1[0-9]{10}$")) {
                    fragment.showMiddleToast(fragment.getResources()
                            .getString(R.string.user_login_cellphone_invalid_toast));
                    return;
                } else {
                    // If the cache also has no manager, the code request is skipped but the
                    // countdown below still starts.
                    if (fragment.accountManager == null) {
                        fragment.accountManager = InstanceCache.get(AccountManager.class);
                    }
                    if (fragment.accountManager != null) {
                        fragment.accountManager.verificationCode(
                                fragment.mobileNumber, new LoginCallback(fragment));
                    }

                    // Action 1 targets the login fragment; 60000 ms keeps the resend text disabled
                    // for 60 seconds, and the timer is stored so that LoginResultRunnable can
                    // cancel it after login.
                    fragment.countDownTimer = new CodeCountDownTimer(1, 60000L, fragment);
                    fragment.countDownTimer.start();
                    return;
                }
            case 6:
                // Login is refused unless the agreement flag is set.
                if (fragment.isCountingDown) {
                    // verification code login
                    if (fragment.cellphoneLoginLayout.getVisibility() == View.VISIBLE) {
                        // Only spaces are removed here, without the trim used in case 5.
                        fragment.mobileNumber = fragment.mobileCodeInput.getText().toString().replace(" ", "");
                        fragment.verifyCode = fragment.verificationCodeInput.getText().toString();

                        try {
                            // Hides the keyboard; a null context or service throws into the catch,
                            // which only prints in debug builds, so login continues.
                            InputMethodManager imm = (InputMethodManager) fragment.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(fragment.mobileCodeInput.getWindowToken(), 0);
                        } catch (Exception e) {
                            if (LoginFragment.isDebug) {
                                e.printStackTrace();
                            }
                        }

                        // If either field is empty, the cellphone-empty message is shown, even
                        // when only the code is missing.
                        if (TextUtils.isEmpty(fragment.mobileNumber) || TextUtils.isEmpty(fragment.verifyCode)) {
                            fragment.showMiddleToast(fragment.getResources()
                                    .getString(R.string.user_login_cellphone_not_empty_toast));
                        } else if (!fragment.mobileNumber.matches("^1[0-9]{10}$")) {
                            fragment.showMiddleToast(fragment.getResources()
                                    .getString(R.string.user_login_cellphone_invalid_toast));
                        } else {
                            // Carries the token that LoginCallback.onGetSuccess stored on the
                            // fragment.
                            LoginMobileCodeData loginMobileCodeData = new LoginMobileCodeData(
                                    fragment.mobileNumber, fragment.verifyCode, fragment.token);
                            if (fragment.accountManager == null) {
                                fragment.accountManager = InstanceCache.get(AccountManager.class);
                            }
                            if (fragment.accountManager != null) {
                                // The listener owns this fragment; LoginResultRunnable casts its
                                // owner back to LoginFragment.
                                fragment.accountManager.loginBySms(loginMobileCodeData, 
                                        new com.google.android.gms.common.UiResultListener(fragment, 14));
                            }
                        }
                        return;
                    }

                    // username/password login
                    if (fragment.usernameLoginLayout.getVisibility() == View.VISIBLE) {
                        fragment.userName = fragment.userNameInput.getText().toString();
                        fragment.password = fragment.passwordInput.getText().toString();

                        if (TextUtils.isEmpty(fragment.userName) || TextUtils.isEmpty(fragment.password)) {
                            fragment.showMiddleToast(fragment.getResources()
                                    .getString(R.string.user_login_account_not_empty));
                        } else {
                            LoginPwdData loginPwdData = new LoginPwdData(fragment.userName, fragment.password);
                            if (fragment.accountManager == null) {
                                fragment.accountManager = InstanceCache.get(AccountManager.class);
                            }
                            if (fragment.accountManager != null) {
                                // LoginCallback posts the outcome to the UI thread as a
                                // LoginOutcomeRunnable.
                                fragment.accountManager.loginByPwd(loginPwdData, new LoginCallback(fragment));
                            }
                        }
                    }
                } else {
                    fragment.showMiddleToast(fragment.getResources()
                            .getString(R.string.user_login_agree_toast));
                }
                return;
            case 7:
                try {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // Skipped when the manager is destroyed, because a transaction cannot be
                        // committed then.
                        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                            UserRegisterFragment userRegisterFragment = new UserRegisterFragment();
                            fragmentTransaction.replace(R.id.personal_fragment_container, userRegisterFragment);

                            // Pressing back pops this entry and returns to the login fragment.
                            fragmentTransaction.addToBackStack("personal");
                            // Commits even after state is saved, accepting that the change can be
                            // lost if the activity is restored.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                } catch (Exception e) {
                    if (LoginFragment.isDebug) {
                        e.printStackTrace();
                    }
                }
                return;
            case 8:
                fragment.startActivity(new Intent(fragment.getActivity(), ServiceProtocolActivity.class));
                return;
            default:
                fragment.startActivity(new Intent(fragment.getActivity(), PrivacyPolicyActivity.class));
        }
    }
}
