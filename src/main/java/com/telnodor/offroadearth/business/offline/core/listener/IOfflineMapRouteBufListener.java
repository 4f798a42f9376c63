/*
 * Same callback shape as IOfflineMapListener, passing the created task's OfflineMapData.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public interface IOfflineMapRouteBufListener {
    void onDownloadTaskCreated(OfflineMapData data);
}
