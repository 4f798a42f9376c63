/*
 * Notifies a listener with the OfflineMapData of a newly created download task.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public interface IOfflineMapListener {
    void onDownloadTaskCreated(OfflineMapData data);
}
