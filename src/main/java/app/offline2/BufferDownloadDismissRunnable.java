/*
 * A Runnable that closes dialog.popup, where type only chooses where the pause falls around that
 * call. Whatever the type, each run dismisses the popup exactly once.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.view.ViewDownloadTaskListener;

import app.AppConfig;

public final class BufferDownloadDismissRunnable implements Runnable {

    public final int type;
    public final ViewDownloadTaskListener dialog;

    public BufferDownloadDismissRunnable(ViewDownloadTaskListener dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Type 0 calls sleep(10) before dismissing; other types dismiss first, then call
        // sleep(1000) before returning.
        switch (type) {
            case 0: {
                AppConfig.sleep(10);
                // dialog.popup must be non-null when run executes, or the dismissal throws
                // NullPointerException.
                dialog.popup.dismiss();
                break;
            }
            default: {
                dialog.popup.dismiss();
                AppConfig.sleep(1000);
                break;
            }
        }
    }
}
