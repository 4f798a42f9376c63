/*
 * Centered popup for editing the nickname. The constructor stores the current nickname and fetches
 * AccountManager from InstanceCache. onCreate then finds the input, clear, cancel and confirm
 * views, prefills the input and routes the three clicks to NameEditClickListener with codes 0, 1
 * and 2. Each click listener receives this popup and can reach its public fields. Edit results are
 * reported through OnUserNickNameEditListener.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.AppConfig;
import app.personcenter.edit.NameEditClickListener;
import app.registry.InstanceCache;

public class NameEditPopup extends CenterPopupView {
    public static final boolean DEBUG = AppConfig.DEBUG;

    public final AccountManager accountManager;

    public EditText input;
    public LinearLayout clearLayout;
    public TextView cancelView;
    public TextView confirmView;
    /**
     * Stays null until setUserNickNameEditListener is called, so code that notifies it checks for
     * null first.
     */
    public OnUserNickNameEditListener listener;
    public String nickName;

    public NameEditPopup(Context context, String nickName) {
        super(context);
        this.nickName = nickName;
        accountManager = InstanceCache.get(AccountManager.class);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_user_name_edit;
    }

    @Override
    public final void onCreate() {

        input = findViewById(R.id.et_user_name_edit_input);
        clearLayout = findViewById(R.id.ll_user_name_edit_clear);
        cancelView = findViewById(R.id.tv_user_name_edit_cancel);
        confirmView = findViewById(R.id.tv_user_name_edit_confirm);

        // A null or empty nickname leaves the input blank.
        if (!TextUtils.isEmpty(nickName)) {
            input.setText(nickName);
            // The cursor goes after the last character so typing appends; for example, "Sam" puts
            // it at index 3.
            input.setSelection(nickName.length());
        }

        clearLayout.setOnClickListener(new NameEditClickListener(this, 0));
        cancelView.setOnClickListener(new NameEditClickListener(this, 1));
        confirmView.setOnClickListener(new NameEditClickListener(this, 2));
    }

    public void setUserNickNameEditListener(OnUserNickNameEditListener listener) {
        this.listener = listener;
    }

    public interface OnUserNickNameEditListener {
        void onEditFailed(String msg);

        void onEditSuccess(String name);
    }

}
