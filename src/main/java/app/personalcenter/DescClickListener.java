/*
 * Click handler that opens a DescEditPopup prefilled with the fragment's current userDesc. Edit
 * results go to a DescEditCallback, which holds this listener to reach the fragment.
 */
package app.personalcenter;

import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.DescEditPopup;
import com.lxj.xpopup.core.PopupInfo;

public final class DescClickListener implements View.OnClickListener {
    public final PersonalCenterFragment fragment;

    public DescClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fragment not attached has no context and the popup cannot be built, so the click is
        // ignored.
        if (this.fragment.getContext() == null) {
            return;
        }
        DescEditPopup popup = new DescEditPopup(this.fragment.getContext(), this.fragment.userDesc);
        popup.setUserDescEditListener(new DescEditCallback(this));
        // Popup display options
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.FALSE;
        popupInfo.d = Boolean.TRUE;
        popup.popupInfo = popupInfo;
        popup.show();
    }
}
