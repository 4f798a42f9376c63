/*
 * Reports the result of a feedback submission on the FeedbackActivity that owns the given
 * listener, and the cast requires the owner to be one. Mode 0 shows the success toast, records a
 * "create" event through FeedbackStatManager and closes the activity. Any other mode shows the
 * failure toast and leaves the activity open.
 */
package app.feedback;

import app.AppConfig;
import app.feedback2.FeedbackStatManager;

import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.google.android.gms.common.UiResultListener;

public final class FeedbackSubmitTask implements Runnable {

    public final int mode;
    public final UiResultListener activity;

    public FeedbackSubmitTask(
            UiResultListener activity,
            int type
    ) {
        this.mode = type;
        this.activity = activity;
    }

    @Override public final void run() {
        switch( mode ) {
            case 0: {
                final FeedbackActivity activity = (FeedbackActivity) this.activity.owner;
                final String message = activity.getResources().getString( R.string.feedback_submit_success_toast );
                final int flags = FeedbackActivity.FLAG_NONE;
                AppConfig.showToast( activity, message );
                // lazily create the shared instance before recording the event
                if (FeedbackStatManager.instance == null) {
                    // The second null check under the class lock stops two threads that both saw
                    // null from each creating an instance.
                    synchronized (FeedbackStatManager.class) {
                        if (FeedbackStatManager.instance == null) {
                            FeedbackStatManager.instance = new FeedbackStatManager();
                        }
                    }
                }
                FeedbackStatManager.sendEvent("create");
                ((FeedbackActivity) this.activity.owner).finish();
            } break;
            default: {
                // The activity is not finished here, so the form stays on screen for another try.
                final FeedbackActivity activity = (FeedbackActivity) this.activity.owner;
                final String message = activity.getResources().getString( R.string.feedback_submit_fail_toast );
                final int flags = FeedbackActivity.FLAG_NONE;
                AppConfig.showToast( activity, message );
            } break;
        }
    }
}
