/*
 * Builds the registration screen. onCreate fetches the AccountManager and turns immersive mode
 * off. onCreateView inflates the form and binds the register button, agreement checkbox,
 * verification-code hint, login link and two agreement texts to RegisterClickListener codes 0 to
 * 5. goBack is a static helper that pops the host activity's fragment back stack, and the public
 * fields let code holding the fragment read the inputs and state.
 */
package com.telnodor.offroadearth.business.personcenter.view.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.AppConfig;

import app.registry.InstanceCache;

import account.RegisterClickListener;

public class UserRegisterFragment extends BaseFragment {

    // TAG
    public static final boolean isDebug = AppConfig.isDebug;

    // 控件
    public EditText userNameInput, phoneInput, verifyCodeInput, pwdInput, confirmPwdInput;
    public TextView verifyCodeHintText, registerButton, enterLoginText, userAgreementText, privacyProtocolText;
    public ImageView agreementCheckbox;

    // 数据
    public String userName, mobileNumber;
    // SMS request token from the code request, sent with the registration
    public String password;
    public boolean isAgreed;

    // 管理类
    public AccountManager accountManager;



    // 方法
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(false);
        // Fetched in onCreate, before any view exists, so it is ready by the time listeners made
        // in onCreateView can fire.
        accountManager = InstanceCache.get(AccountManager.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_register, container, false);
        userNameInput = view.findViewById(R.id.et_register_user_name);
        phoneInput = view.findViewById(R.id.et_register_phone);
        verifyCodeInput = view.findViewById(R.id.et_register_verify_code);
        verifyCodeHintText = view.findViewById(R.id.tv_register_verify_code_hint);
        pwdInput = view.findViewById(R.id.et_register_user_pwd);
        confirmPwdInput = view.findViewById(R.id.et_register_confirm_pwd);
        registerButton = view.findViewById(R.id.btn_user_register);
        agreementCheckbox = view.findViewById(R.id.iv_register_user_agreement);
        enterLoginText = view.findViewById(R.id.tv_enter_to_user_login);
        userAgreementText = view.findViewById(R.id.tv_register_user_agreement);
        privacyProtocolText = view.findViewById(R.id.tv_register_privacy_protocol);
        // set listener
        registerButton.setOnClickListener(new RegisterClickListener(this, 0));
        agreementCheckbox.setOnClickListener(new RegisterClickListener(this, 1));
        verifyCodeHintText.setOnClickListener(new RegisterClickListener(this, 2));
        enterLoginText.setOnClickListener(new RegisterClickListener(this, 3));
        userAgreementText.setOnClickListener(new RegisterClickListener(this, 4));
        privacyProtocolText.setOnClickListener(new RegisterClickListener(this, 5));
        return view;
    }

    /**
     * Static and given the fragment, so any code holding one can call it; a detached fragment has
     * no activity, and then nothing is popped.
     */
    public static void goBack(UserRegisterFragment registerFragment) {
        try {
            FragmentActivity activity = registerFragment.getActivity();
            if (activity != null) {
                final FragmentManager manager = activity.getSupportFragmentManager();
                // A destroyed manager is skipped; popBackStack only queues the pop, which runs
                // later on the main thread.
                if (manager != null && !manager.isDestroyed()) {
                    manager.popBackStack();
                }
            }
        } catch (Exception exception) {
            // Exceptions are swallowed so going back never crashes the screen; traces print only
            // when isDebug is true.
            if (isDebug) {
                exception.printStackTrace();
            }
        }
    }


}
