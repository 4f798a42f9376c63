/*
 * Implements the upgrade service. Configuration setup goes to the DownloadDirectoryManager
 * singleton, and upgrade queries run on a shared executor. A new-version popup appears when the
 * app's version is higher than the stored one. The stored version name under sp_app_version_name
 * is written only when the popup is shown.
 */
package upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telnodor.offroadearth.basic.utils.AppFlags;
import com.telnodor.offroadearth.business.upgrade.core.view.NewVersionInfoPopup;
import com.telnodor.offroadearth.business.upgrade.inter.UpgradeManager;
import com.telnodor.offroadearth.business.upgrade.inter.listener.IUpgradeStateListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import executor.TaskExecutor;

import app.upgrade2.UpgradePrefs;

import app.account3.CallbackRelay;

import app.offline.task.DispatchRunnable;
import app.upgrade.UpgradeNetworkManager;

import updater.DownloadDirectoryManager;

public final class UpgradeManagerImpl implements UpgradeManager {
    @Override
    public final void initUpgradeConfig() {
        DownloadDirectoryManager.getInstance().initConfig();
    }

    @Override
    public final void queryUpgradeState(Context context, IUpgradeStateListener listener) {
        // The TaskExecutor and UpgradeNetworkManager singletons are created here on first use,
        // with double-checked locking.
        DownloadDirectoryManager manager = DownloadDirectoryManager.getInstance();
        if (TaskExecutor.instance == null) {
            synchronized (TaskExecutor.class) {
                if (TaskExecutor.instance == null) {
                    TaskExecutor.instance = new TaskExecutor();
                }
            }
        }
        TaskExecutor taskExecutor = TaskExecutor.instance;
        // The listener is wrapped in a CallbackRelay with the manager and context. The task is
        // queued on the executor, and this method returns without waiting for it.
        CallbackRelay relay = new CallbackRelay(manager, context, 11, listener);
        if (UpgradeNetworkManager.instance == null) {
            synchronized (UpgradeNetworkManager.class) {
                if (UpgradeNetworkManager.instance == null) {
                    UpgradeNetworkManager.instance = new UpgradeNetworkManager();
                }
            }
        }
        taskExecutor.executor.execute(new DispatchRunnable(23, UpgradeNetworkManager.instance, relay));
    }

    @Override
    public final void showNewVersionPopup(Context context) {
        DownloadDirectoryManager.getInstance();
        // A null context returns before any version is read or stored.
        if (context == null) {
            return;
        }
        String oldVersion = UpgradePrefs.store.getString("sp_app_version_name", "");
        String newVersion = AppFlags.getVersionName();
        boolean debug = AppFlags.DEBUG;
        boolean showInfo;
        // A missing stored or current version counts as new, so a first run with nothing stored
        // shows the popup.
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion)) {
            if (debug) {
                Log.d("AppUtils", "version is null");
            }
            showInfo = true;
        } else if (TextUtils.equals(oldVersion, newVersion)) {
            if (debug) {
                Log.d("AppUtils", "old version equals new version");
            }
            showInfo = false;
        } else {
            // 逐段比较版本号，新版本号更大时才显示
            showInfo = false;
            // Parts compare numerically from left to right, and the first unequal part decides.
            // New 1.2.10 against old 1.2.9 shows the popup because 10 > 9, and so does 1.3 against
            // 1.2.9.
            String[] newParts = newVersion.split("\\.");
            String[] oldParts = oldVersion.split("\\.");
            // Only the shared prefix is compared, so new 1.2.1 against old 1.2 leaves showInfo
            // false.
            int min = Math.min(newParts.length, oldParts.length);
            for (int i = 0; i < min; i++) {
                try {
                    if (Integer.parseInt(newParts[i]) > Integer.parseInt(oldParts[i])) {
                        showInfo = true;
                        break;
                    }
                    if (Integer.parseInt(newParts[i]) < Integer.parseInt(oldParts[i])) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    if (debug) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        if (DownloadDirectoryManager.DEBUG) {
            Log.d("UpgradeInfoHelper", "oldVersion: " + oldVersion + ", newVersion: " + newVersion);
            Log.d("UpgradeInfoHelper", "is show upgrade info: " + showInfo);
        }
        if (showInfo) {
            // Stored before the popup is shown, so the same version does not trigger it again.
            UpgradePrefs.store.putString("sp_app_version_name", newVersion);
            BasePopupView popupView = new NewVersionInfoPopup(context);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = Boolean.FALSE;
            popupInfo.d = Boolean.TRUE;
            popupView.popupInfo = popupInfo;
            popupView.show();
        }
    }
}
