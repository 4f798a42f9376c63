/*
 * Sends one download-task request for an offline map area when run, choosing the request kind by
 * the type number. Each branch wraps the map data in the matching request object and adds the
 * current user token as the Authorization header. It then queues the call asynchronously through
 * the manager's API, with a DownloadTileCallback that passes the outcome to the listener.
 */
package app.offline.network;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.network.listener.IGenerateDownTaskListener;
import com.telnodor.offroadearth.business.offline.core.network.request.DownloadBufferTileReq;
import com.telnodor.offroadearth.business.offline.core.network.request.DownloadPolyTileReq;
import com.telnodor.offroadearth.business.offline.core.network.request.DownloadRegionTileReq;

import app.offline.task.DownloadTaskCallback;

import java.util.HashMap;

public final class DownloadTileTask implements Runnable {
    public final int type;
    public final OfflineMapNetworkManager manager;
    public final OfflineMapData data;
    public final IGenerateDownTaskListener listener;

    /**
     * The listener arrives as a DownloadTaskCallback but is stored as an
     * IGenerateDownTaskListener, which requires DownloadTaskCallback to be assignable to that
     * type.
     */
    public DownloadTileTask(OfflineMapNetworkManager manager, OfflineMapData data, DownloadTaskCallback listener, int type) {
        this.type = type;
        this.manager = manager;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void run() {
        IGenerateDownTaskListener listener = this.listener;
        OfflineMapData data = this.data;
        OfflineMapNetworkManager manager = this.manager;
        // 0 selects a polygon request, 1 a region request, and any other value a buffer request;
        // the callback types they pass are 1, 0 and 2 respectively.
        switch (type) {
            case 0: {
                DownloadPolyTileReq req = new DownloadPolyTileReq(data);
                HashMap headers = new HashMap();
                // The token is read when the task runs, not when it is built.
                headers.put("Authorization", manager.accountManager.getUserToken());
                manager.api.downloadPolygonTile(headers, req).enqueue(new DownloadTileCallback(listener, 1));
                return;
            }
            case 1: {
                DownloadRegionTileReq regionTileReq = new DownloadRegionTileReq(data);
                HashMap headers = new HashMap();
                headers.put("Authorization", manager.accountManager.getUserToken());
                manager.api.downloadRegionTile(headers, regionTileReq).enqueue(new DownloadTileCallback(listener, 0));
                return;
            }
            default: {
                DownloadBufferTileReq bufferTileReq = new DownloadBufferTileReq(data);
                HashMap headers = new HashMap();
                headers.put("Authorization", manager.accountManager.getUserToken());
                manager.api.downloadBufferTile(headers, bufferTileReq).enqueue(new DownloadTileCallback(listener, 2));
                return;
            }
        }
    }
}
