/*
 * Receives the description popup's result and posts follow-up work onto the fragment's
 * userDescText view: on success a DispatchRunnable with code 10 and the new text, on failure a
 * UiActionRunnable with code 4.
 */
package app.personalcenter;

import com.telnodor.offroadearth.business.personcenter.view.userinfo.DescEditPopup;

import app.offline2.UiActionRunnable;
import app.offline.task.DispatchRunnable;

public final class DescEditCallback implements DescEditPopup.OnUserDescEditListener {
    public final DescClickListener owner;

    public DescEditCallback(DescClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEditSuccess(String newDesc) {
        this.owner.fragment.userDescText.post(new DispatchRunnable(10, this, newDesc));
    }

    @Override
    public void onEditFailed(String failedReason) {
        this.owner.fragment.userDescText.post(new UiActionRunnable(this, 4));
    }
}
