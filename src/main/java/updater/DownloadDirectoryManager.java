package updater;

import com.qw.download.manager.DownloadConfig;
import com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup;

import app.AppConfig;

/**
 * Local side of the upgrade: configures the downloader that fetches the new APK, and holds the
 * upgrade popup while it is shown.
 */
public final class DownloadDirectoryManager {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public static volatile DownloadDirectoryManager instance;

    /** The popup of the last upgrade offer; set when it is built. */
    public UpgradePopup upgradePopup;

    public static DownloadDirectoryManager getInstance() {
        if (instance == null) {
            synchronized (DownloadDirectoryManager.class) {
                if (instance == null) {
                    instance = new DownloadDirectoryManager();
                }
            }
        }
        return instance;
    }

    /** Downloader settings at app start; the APK download names its own folder. */
    public void initConfig() {
        init();
    }

    /**
     * Sets the downloader's settings again before an APK download (another screen may have
     * replaced them).
     */
    public static void init() {
        DownloadConfig.init(new DownloadConfig.Builder(AppConfig.appContext)
                .setConnectTimeout(10000)
                .setReadTimeout(10000)
                .setMaxTask(3)
                .setMaxThread(1)
                .setRetryCount(3)
                .setLogEnable(DEBUG)
                .builder());
    }
}
