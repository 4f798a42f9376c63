/*
 * Dismisses the popup held by a PopupDownloadTaskListener. Type 0 waits 10 ms through
 * AppConfig.sleep before dismissing, and any other type dismisses at once and then waits 1000 ms.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.view.PopupDownloadTaskListener;

import app.AppConfig;

/**
 * Description: 关闭弹窗
 */

public final class OfflineDownloadDismissRunnable implements Runnable {

    public final int type;
    public final PopupDownloadTaskListener dialog;

    public OfflineDownloadDismissRunnable(PopupDownloadTaskListener dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                AppConfig.sleep(10);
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
