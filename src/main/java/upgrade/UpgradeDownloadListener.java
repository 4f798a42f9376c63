/*
 * Handles the upgrade popup's two closing buttons. Each one first dismisses the popup held on the
 * shared DownloadDirectoryManager, then passes the same event to the caller's listener.
 */
package upgrade;

import com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup;
import com.telnodor.offroadearth.business.upgrade.inter.listener.IUpgradeStateListener;

import updater.DownloadDirectoryManager;

/**
 * The upgrade popup's cancel / exit buttons: the popup is closed and the caller's listener told.
 */
public final class UpgradeDownloadListener implements UpgradePopup.OnUpgradeClickListener {

    public final DownloadDirectoryManager manager;
    public final IUpgradeStateListener listener;

    public UpgradeDownloadListener(DownloadDirectoryManager manager, IUpgradeStateListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        // The manager holds a popup only once one has been built; if there is none, the listener
        // is still told.
        if (manager.upgradePopup != null) {
            manager.upgradePopup.dismiss();
        }
        // A null listener is allowed: the popup still closes and nothing more happens.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onAppExit() {
        if (manager.upgradePopup != null) {
            manager.upgradePopup.dismiss();
        }
        if (listener != null) {
            listener.onAppExit();
        }
    }
}
