/*
 * Points the map manager at a downloaded offline map as a file-based tile source. run builds a
 * file URL from the app's data directory, a .offline folder, the current user name and the map
 * name, then appends a {z}/{y}/{x} tile pattern. It passes that URL to the manager with the zoom
 * range and center, then records a load action.
 */
package app.offline.task;

import com.telnodor.offroadearth.biz.map.inter.MapManager;

import java.io.File;

import app.AppConfig;
import stat.OfflineStatManager;

public final class MapLoadTask implements Runnable {
    public final int mode;
    public final OfflineMapHelper helper;
    public final String mapName;
    public final int startLevel;
    public final int endLevel;
    public final double centerLat;
    public final double centerLon;

    public MapLoadTask(OfflineMapHelper helper, String mapName, int startLevel, int endLevel, double centerLat, double centerLon, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.mapName = mapName;
        this.startLevel = startLevel;
        this.endLevel = endLevel;
        this.centerLat = centerLat;
        this.centerLon = centerLon;
    }

    @Override
    public final void run() {
        String mapName = this.mapName;
        OfflineMapHelper helper = this.helper;
        // mode 0 adds the offline map, any other mode updates it
        switch (this.mode) {
            case 0: {
                String baseTemplate = "file://" + AppConfig.context.getApplicationInfo().dataDir + File.separator + ".offline" + File.separator
                        + helper.accountManager.getCurrentUserName() + File.separator + mapName;
                String t = baseTemplate + "/{z}/{y}/{x}";
                MapManager mapManager = helper.mapManager;
                // With no MapManager the whole step is skipped, including the statistic.
                if (mapManager != null) {
                    mapManager.addOfflineMap(t, startLevel, endLevel, centerLat, centerLon);
                    // The returned instance is discarded; recordAction is called statically.
                    OfflineStatManager.getInstance();
                    OfflineStatManager.recordAction("load");
                }
                break;
            }
            default: {
                String baseTemplate = "file://" + AppConfig.context.getApplicationInfo().dataDir + File.separator + ".offline" + File.separator
                        + helper.accountManager.getCurrentUserName() + File.separator + mapName;
                String t = baseTemplate + "/{z}/{y}/{x}";
                MapManager mapManager = helper.mapManager;
                if (mapManager != null) {
                    mapManager.updateOfflineMap(t, startLevel, endLevel, centerLat, centerLon);
                    OfflineStatManager.getInstance();
                    OfflineStatManager.recordAction("load");
                }
                break;
            }
        }
    }
}
