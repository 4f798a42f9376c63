/*
 * Runs the outcome of saving a new mark point, taking the add-mark dialog from the owner's target.
 * Action 0 hides the loading view and shows the success toast while the dialog is still attached.
 * It then posts a Tagged(2) event on the default EventBus and dismisses the dialog. Any other
 * action calls AppConfig.delay(2000) and shows the failure toast through the activity.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import app.callback2.CallbackAdapter;
import app.holder.Tagged;

public final class MarkSaveTask implements Runnable {
    public final CallbackAdapter owner;
    public final int action;

    public MarkSaveTask(CallbackAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0 -> {
                AppConfig.hideLoading();
                // getContext() is null once the fragment is detached. The toast is skipped then,
                // because getResources() would throw.
                if (((AddMarkPointDialogFragment)this.owner.target).getContext() != null) {
                    String message = ((AddMarkPointDialogFragment)this.owner.target).getResources()
                            .getString(R.string.business_add_mark_point_toast_save_success);
                    AppConfig.showToast(((AddMarkPointDialogFragment)this.owner.target).getContext(), message);
                }
                Tagged event = new Tagged(2);
                EventBus.getDefault().post(event);

                ((AddMarkPointDialogFragment)this.owner.target).dismiss();
            }
            default -> {
                AppConfig.delay(2000);

                if (((AddMarkPointDialogFragment)this.owner.target).getContext() != null) {
                    AppConfig.showActivityToast(((AddMarkPointDialogFragment)this.owner.target).getActivity(), ((AddMarkPointDialogFragment)this.owner.target).getResources().getString(R.string.business_add_mark_point_toast_save_fail));
                }
            }
        }
    }
}
