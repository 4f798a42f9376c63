/*
 * Builds the login screen from one layout holding the password, phone and verification-code
 * sections, the agreement checkbox and the register entry. Each clickable view gets its own
 * LoginClickListener with this fragment and a code from 0 to 9. Views, inputs and data strings are
 * public fields, so code holding the fragment can reach them. Cleanup consists of cancelling
 * countDownTimer when the fragment is destroyed.
 */
package com.telnodor.offroadearth.business.personcenter.view.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.AppConfig;

import app.registry.InstanceCache;

import account.LoginClickListener;

public class LoginFragment extends BaseFragment {

    // tag
    public static final boolean isDebug = AppConfig.isDebug;
    public boolean isCountingDown;

    // view
    public LinearLayout wxLoginLayout, pwdLoginLayout, backLayout, cellphoneLoginLayout, verifyCodeLoginLayout, usernameLoginLayout, readAgreementLayout;
    public TextView mobileCodeLoginText, pwdLoginText, getVerificationCodeText, loginButton, enterRegisterText;
    public TextView userAgreementText, privacyProtocolText;
    public EditText userNameInput, passwordInput, mobileCodeInput, verificationCodeInput;
    public ImageView agreementCheckbox;

    // data
    public String userName, password, mobileNumber, verifyCode, token;



    // 注册
    public LinearLayout registerLayout;
    /**
     * Cancelled in onDestroy if set; nothing in this class starts it.
     */
    public CountDownTimer countDownTimer;

    // 管理类
    public AccountManager accountManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_login_pwd, container, false);
        // Immersive mode is switched off in onCreateView, so it is applied again each time the
        // view is rebuilt.
        setImmersiveStatus(false);
        // The manager is fetched from InstanceCache on each view creation.
        accountManager = InstanceCache.get(AccountManager.class);
        backLayout = view.findViewById(R.id.user_login_back);
        cellphoneLoginLayout = view.findViewById(R.id.ll_login_cellphone);
        verifyCodeLoginLayout = view.findViewById(R.id.ll_login_verify_code);
        usernameLoginLayout = view.findViewById(R.id.ll_login_username);
        pwdLoginLayout = view.findViewById(R.id.ll_login_pwd);
        mobileCodeLoginText = view.findViewById(R.id.text_mobile_code_login);
        pwdLoginText = view.findViewById(R.id.tv_pwd_login_item);
        agreementCheckbox = view.findViewById(R.id.iv_user_login_read_agreement);
        readAgreementLayout = view.findViewById(R.id.ll_user_login_read_agreement);
        userNameInput = view.findViewById(R.id.et_user_name);
        passwordInput = view.findViewById(R.id.et_user_pass_word);
        mobileCodeInput = view.findViewById(R.id.et_mobile_code);
        verificationCodeInput = view.findViewById(R.id.et_verification_code);
        getVerificationCodeText = view.findViewById(R.id.tv_get_verification_code);
        loginButton = view.findViewById(R.id.btn_user_login);
        enterRegisterText = view.findViewById(R.id.tv_enter_to_user_register);
        userAgreementText = view.findViewById(R.id.tv_login_user_agreement);
        privacyProtocolText = view.findViewById(R.id.tv_login_privacy_protocol);
        // 注册
        registerLayout = view.findViewById(R.id.ll_login_to_register);
        // Visibility is read right after inflation, so it reflects the layout's starting state:
        // the register entry shows only when the phone login section starts hidden.
        if (cellphoneLoginLayout.getVisibility() == View.VISIBLE) {
            registerLayout.setVisibility(View.GONE);
        } else {
            registerLayout.setVisibility(View.VISIBLE);
        }
        wxLoginLayout = view.findViewById(R.id.ll_user_login_select_wx);

        // All listeners share one class, so the code alone tells which view was tapped; these
        // numbers must stay matched to the cases LoginClickListener handles.
        backLayout.setOnClickListener(new LoginClickListener(this, 1));
        mobileCodeLoginText.setOnClickListener(new LoginClickListener(this, 2));
        pwdLoginText.setOnClickListener(new LoginClickListener(this, 3));
        readAgreementLayout.setOnClickListener(new LoginClickListener(this, 4));
        getVerificationCodeText.setOnClickListener(new LoginClickListener(this, 5));
        loginButton.setOnClickListener(new LoginClickListener(this, 6));
        enterRegisterText.setOnClickListener(new LoginClickListener(this, 7));
        userAgreementText.setOnClickListener(new LoginClickListener(this, 8));
        privacyProtocolText.setOnClickListener(new LoginClickListener(this, 9));
        // wxLoginLayout is looked up after the register check and bound last, with code 0.
        wxLoginLayout.setOnClickListener(new LoginClickListener(this, 0));
        return view;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception exception) {
            // Any exception from cancelling is swallowed; its trace prints only when
            // AppConfig.isDebug was true when the class loaded.
            if (isDebug) {
                exception.printStackTrace();
            }
        }
    }

}
