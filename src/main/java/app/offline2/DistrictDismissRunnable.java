/*
 * Dismisses the popup held by a HandlerDownloadTaskListener, with a pause whose place depends on
 * type. Type 0 waits 10 ms through AppConfig.sleep before dismissing, and any other type dismisses
 * first and then waits 1000 ms.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.view.HandlerDownloadTaskListener;

import app.AppConfig;

/**
 * Description: 关闭弹窗
 */

public final class DistrictDismissRunnable implements Runnable {

    public final int type;
    public final HandlerDownloadTaskListener dialog;

    public DistrictDismissRunnable(HandlerDownloadTaskListener dialog, int type) {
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
