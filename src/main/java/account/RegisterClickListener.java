/*
 * Handles taps on the registration screen, with the action code chosen at construction deciding
 * what happens: 0 validates the form and submits it, 1 toggles the agreement checkbox, 2 checks
 * the phone number and requests a verification code, 3 goes back, 4 opens ServiceProtocolActivity,
 * and any other code opens PrivacyPolicyActivity. All state is read from and written to the shared
 * UserRegisterFragment, so listeners for different buttons work on the same form.
 */
package account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.callback2.CallbackAdapter;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;

public final class RegisterClickListener implements View.OnClickListener {
  public final int action;

  public final UserRegisterFragment fragment;

  public RegisterClickListener(UserRegisterFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {
    final UserRegisterFragment userRegisterFragment;
    // Only action 0 breaks out of the switch and every other case returns, so the validation below
    // runs for action 0 alone.
    switch (this.action) {
      default:
        userRegisterFragment = this.fragment;
        userRegisterFragment.startActivity(new Intent(userRegisterFragment.getActivity(), PrivacyPolicyActivity.class));
        return;
      case 4:
        userRegisterFragment = this.fragment;
        userRegisterFragment.startActivity(new Intent(userRegisterFragment.getActivity(), ServiceProtocolActivity.class));
        return;
      case 3:
        UserRegisterFragment.goBack(this.fragment);
        return;
      case 1:
        userRegisterFragment = this.fragment;
        // isAgreed ^ true is the negation of isAgreed, so each tap flips the flag, and the image
        // always changes with it.
        if (userRegisterFragment.isAgreed ^ true) {
          userRegisterFragment.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_checked);
          userRegisterFragment.isAgreed = true;
          return;
        } 
        userRegisterFragment.agreementCheckbox.setBackgroundResource(R.mipmap.ic_login_agreement_uncheck);
        userRegisterFragment.isAgreed = false;
        return;
      case 2:
        userRegisterFragment = this.fragment;
        // Trimming and then removing every space turns an input such as "100 0000 0000" into
        // "10000000000" before any check.
        userRegisterFragment.mobileNumber = userRegisterFragment.phoneInput.getText().toString().trim().replace(" ", "");
        if (userRegisterFragment.mobileNumber == null || userRegisterFragment.mobileNumber.length() == 0) {
          userRegisterFragment.showMiddleToast("手机号不可为空");
        } else if (userRegisterFragment.mobileNumber.length() < 11) {
          userRegisterFragment.showMiddleToast("手机号不足11位");
        } else if (userRegisterFragment.mobileNumber.matches("^1[0-9]{10}$")) {
          AccountManager accountManager = userRegisterFragment.accountManager;
          // When accountManager is null the code request is skipped, but the countdown on the next
          // line still starts.
          if (accountManager != null)
            accountManager.getVerifyCodeByRegister(userRegisterFragment.mobileNumber, new CallbackAdapter(userRegisterFragment, 18)); 
          (new CodeCountDownTimer(2, 60000L, userRegisterFragment)).start();
        } else {
          userRegisterFragment.showMiddleToast("请输入有效的手机号");
        } 
        return;
      case 0:
        break;
    } 
    String account = this.fragment.userNameInput.getText().toString();
    String pwd = this.fragment.pwdInput.getText().toString();
    String confirmPwd = this.fragment.confirmPwdInput.getText().toString();
    // Unlike action 2, this value is not trimmed, so a leading or trailing tab or newline makes
    // the pattern check fail.
    String mobile = this.fragment.phoneInput.getText().toString().replace(" ", "");
    String verifyCode = this.fragment.verifyCodeInput.getText().toString();
    String password = this.fragment.password;
    // The checks run in a fixed order: account, mobile present, mobile pattern, verification code,
    // both passwords present, passwords equal, agreement, then fragment.password. Only the first
    // failure is shown.
    if (!TextUtils.isEmpty(account)) {
      if (!TextUtils.isEmpty(mobile)) {
        if (mobile.matches("^1[0-9]{10}$")) {
          if (!TextUtils.isEmpty(verifyCode)) {
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
              if (TextUtils.equals(pwd, confirmPwd)) {
                if (!this.fragment.isAgreed) {
                  this.fragment.showMiddleToast("请阅读并同意用户服务协议和隐私政策");
                } else if (TextUtils.isEmpty(this.fragment.password)) {
                  this.fragment.showMiddleToast("短信验证码失效");
                } else {
                  // account fills the first two parameters, and the typed pwd and
                  // fragment.password are passed separately; the outcome comes back through a
                  // UiResultListener that wraps this listener with code 15.
                  final UserRegisterData userRegisterData = new UserRegisterData(account, account, pwd, mobile, password, verifyCode);
                  this.fragment.accountManager.registerUser(userRegisterData, new com.google.android.gms.common.UiResultListener(this, 15));
                } 
              } else {
                this.fragment.showMiddleToast("确认密码和输入密码不一致，请重新输入");
              } 
            } else {
              this.fragment.showMiddleToast("密码或确认密码不能为空");
            } 
          } else {
            this.fragment.showMiddleToast("验证码不能为空");
          } 
        } else {
          this.fragment.showMiddleToast("请输入有效的手机号");
        } 
      } else {
        this.fragment.showMiddleToast("用户手机号不能为空");
      } 
    } else {
      this.fragment.showMiddleToast("账号不能为空");
    } 
  }
}
