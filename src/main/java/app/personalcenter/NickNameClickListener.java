/*
 * Opens a NameEditPopup prefilled with the nickname currently shown in userNameText. Edit results
 * go to a NickNameEditCallback, which keeps this listener to reach the fragment.
 */
package app.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.NameEditPopup;
import com.lxj.xpopup.core.PopupInfo;

public final class NickNameClickListener implements View.OnClickListener {
    public final PersonalCenterFragment fragment;

    public NickNameClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No context means the fragment is detached and the popup cannot be created, so the click
        // is ignored.
        if (this.fragment.getContext() == null) {
            return;
        }
        String nickName = this.fragment.userNameText.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        NameEditPopup popup = new NameEditPopup(this.fragment.getContext(), nickName);
        popup.setUserNickNameEditListener(new NickNameEditCallback(this));
        // Popup display options
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.FALSE;
        popupInfo.d = Boolean.TRUE;
        popup.popupInfo = popupInfo;
        popup.show();
    }
}
