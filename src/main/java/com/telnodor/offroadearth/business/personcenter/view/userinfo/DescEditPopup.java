/*
 * A centered popup for editing the user's text description. onCreate binds the input, character
 * counter and two buttons, pre-fills the input with the description given to the constructor, and
 * shows its length ahead of a resource suffix. An InputWatcher observes typing and two
 * DescEditClickListener instances, told apart by 0 and 1, handle the buttons; each receives this
 * popup, whose fields and listener are public.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.AppConfig;
import app.feedback.InputWatcher;
import app.personcenter.edit.DescEditClickListener;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DescEditPopup extends CenterPopupView {

    public static final boolean debug = AppConfig.DEBUG;

    /**
     * Looked up from InstanceCache once, at construction.
     */
    public final AccountManager accountManager;

    public EditText descInput;
    public TextView numberText;
    public TextView cancelButton;
    public TextView confirmButton;

    public String desc;
    /**
     * Stays null until setUserDescEditListener is called.
     */
    public OnUserDescEditListener listener;

    public interface OnUserDescEditListener {
        void onEditFailed(String desc);

        void onEditSuccess(String desc);
    }

    public DescEditPopup(Context context, String desc) {
        super(context);
        this.desc = desc;
        this.accountManager = InstanceCache.get(AccountManager.class);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_user_desc_edit;
    }

    @Override
    public final void onCreate() {
        descInput = findViewById(R.id.et_user_desc_edit_input);
        numberText = findViewById(R.id.tv_user_desc_text_number);
        cancelButton = findViewById(R.id.tv_user_desc_edit_cancel);
        confirmButton = findViewById(R.id.tv_user_desc_edit_confirm);

        // The counter starts at 0, so a null or empty description shows "0" plus the suffix and
        // leaves the input blank; "abc" shows 3 plus the suffix.
        int descNumber = 0;
        if (!TextUtils.isEmpty(desc)) {
            descNumber = desc.length();
            descInput.setText(desc);
        }

        numberText.setText(descNumber + getResources().getString(R.string.popup_edit_user_desc_input_text_number));
        // The watcher is attached after setText, so pre-filling the input does not reach it.
        descInput.addTextChangedListener(new InputWatcher(this, 4));

        cancelButton.setOnClickListener(new DescEditClickListener(this, 0));
        confirmButton.setOnClickListener(new DescEditClickListener(this, 1));
    }

    public void setUserDescEditListener(OnUserDescEditListener listener) {
        this.listener = listener;
    }
}
