/*
 * Handles taps on the upgrade popup's cancel text by reading the state that popup shares. When a
 * download ID is set, it pauses and cancels that download and removes the popup's progress
 * observer. When an APK name is set, it deletes that file under the download directory. It then
 * asks the popup's listener to exit the app for a forced upgrade or to cancel otherwise, and does
 * nothing further when no listener is set.
 */
package com.telnodor.offroadearth.business.upgrade.core.view;

import android.text.TextUtils;
import android.view.View;

import com.qw.download.manager.DownloadManager;
import com.qw.download.manager.FileDownload;

import fileutil.FileUtils;

import java.io.File;

/**
 * @describe 更新取消监听器
 */
public final class UpgradeCancelListener implements View.OnClickListener {

    public final UpgradePopup popup;

    public UpgradeCancelListener(UpgradePopup upgradePopup) {
        popup = upgradePopup;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!TextUtils.isEmpty(popup.downloadId)) {
                FileDownload.pause(popup.downloadId);
                FileDownload.cancel(popup.downloadId);
                DownloadManager.removeObserver(popup.downloadObserver);
            }
            if (!TextUtils.isEmpty(popup.apkName)) {
                File file = new File(popup.downloadDir, popup.apkName);
                FileUtils.deleteRecursively(file);
            }
        } catch (Exception e) {
            if (UpgradePopup.DEBUG) {
                e.printStackTrace();
            }
        }

        if (popup.upgradeData.isForceUpgrade()) {
            if (popup.clickListener != null) {
                popup.clickListener.onAppExit();
            }
        } else {
            if (popup.clickListener != null) {
                popup.clickListener.onCancel();
            }
        }
    }
}
