/*
 * Receives the nickname popup's result and posts follow-up work to the fragment's
 * userNameEditLayout: a DispatchRunnable with code 9 and the new name on success, a
 * UiActionRunnable with code 3 on failure.
 */
package app.personalcenter;

import com.telnodor.offroadearth.business.personcenter.view.userinfo.NameEditPopup;

import app.offline2.UiActionRunnable;
import app.offline.task.DispatchRunnable;

public final class NickNameEditCallback implements NameEditPopup.OnUserNickNameEditListener {
    public final NickNameClickListener owner;

    public NickNameEditCallback(NickNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEditSuccess(String newNickName) {
        this.owner.fragment.userNameEditLayout.post(new DispatchRunnable(9, this, newNickName));
    }

    @Override
    public void onEditFailed(String failedReason) {
        this.owner.fragment.userNameEditLayout.post(new UiActionRunnable(this, 3));
    }
}
