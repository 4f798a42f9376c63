/*
 * Request body for downloading a whole region by id, copying the region id, name, description, map
 * type and start level from an OfflineMapData.
 */
package com.telnodor.offroadearth.business.offline.core.network.request;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public class DownloadRegionTileReq {
    private String regionId;
    private String taskName;
    private String description;//描述
    private String zoomLevel;
    private String mapType;

    public DownloadRegionTileReq(OfflineMapData data) {
        this.regionId = data.getRegionId();
        this.taskName = data.getName();
        this.description = data.getDesc();
        // Only the start level is sent, so a start level of 11 becomes "11".
        this.zoomLevel = String.valueOf(data.getStartLevel());
        this.mapType = data.getMapType();
    }
}
