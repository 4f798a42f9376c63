/*
 * Reacts to download progress changes for one of two owners, chosen by type. With 0 it casts the
 * owner to the offline map list fragment and redraws its whole adapter. With any other value it
 * casts the owner to the upgrade popup, shows the byte progress, and on completion removes the
 * popup's observer and installs the downloaded APK. The owner must be of the class matching the
 * type code, or the cast throws ClassCastException.
 */
package app.offline2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.upgrade.core.R;
import com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup;
import com.qw.download.DownloadInfo;
import com.qw.download.manager.DownloadManager;
import com.qw.download.manager.DownloadWatcher;
import com.qw.download.manager.FileDownload;

import android.text.format.Formatter;

import app.AppConfig;
import install.ApkInstaller;

import java.io.File;

/**
 * 下载进度观察器
 */
@SuppressLint("NotifyDataSetChanged")
public final class DownloadProgressWatcher extends DownloadWatcher{

    public final int type;
    public final LifecycleOwner owner;

    /**
     * The type code is stored as given, and nothing checks that it matches the owner's actual
     * class.
     */
    public DownloadProgressWatcher(LifecycleOwner owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // type 0 offline2
    // type 1 upgrade

    @Override
    public final void onChanged(@Nullable DownloadInfo info) {
        switch (type) {
            case 0 : {
                OfflineMapListFragment fragment = (OfflineMapListFragment) owner;
                fragment.adapter.notifyDataSetChanged();
                break;
            }

            default : {
                UpgradePopup popup = (UpgradePopup) owner;
                Context context = popup.context;
                if (info == null) {
                    return;
                }
                // The progress text comes from the passed info, but completion is judged from the
                // record fetched again by the popup's download id. A missing record ends the call
                // silently.
                DownloadInfo downloadInfo = FileDownload.getInfo(popup.downloadId);
                if (downloadInfo == null) {
                    return;
                }
                if (downloadInfo.isDone()) {
                    // 下载完成: 移除观察者后安装 apk
                    try {
                        // Removing the observer first stops later callbacks from starting a second
                        // install. The finally block still runs the install step if removal
                        // throws.
                        DownloadManager.removeObserver(popup.downloadObserver);
                    } catch (Exception e) {
                        if (UpgradePopup.DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        // The path is the popup's download folder plus the APK name. A missing
                        // file shows a not-found toast instead of installing.
                        File file = new File(popup.downloadDir + "/" + popup.apkName);
                        if (file.exists()) {
                            ApkInstaller.getInstance().installApk(context, file);
                        } else {
                            AppConfig.showToast(context, popup.getResources().getString(R.string.upgrade_apk_not_found));
                        }
                    }
                } else {
                    long currentLength = info.getCurrentLength();
                    long apkSize = popup.upgradeData.getApkSize();
                    if (popup.downloadProgressText != null) {
                        // Both sizes go through Formatter.formatFileSize, giving text such as "3.2
                        // MB / 10 MB". The label is skipped while it does not exist.
                        popup.downloadProgressText.setText(Formatter.formatFileSize(context, currentLength) + " / " + Formatter.formatFileSize(context, apkSize));
                    }
                }
                break;
            }
        }

    }
}
