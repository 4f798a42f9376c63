/*
 * Chains layer loading for the map controller. Each count callback fetches a helper singleton,
 * registers a fresh SearchDisplayListener with a mode, and asks the helper to notify. The display
 * callback then stores the results on owner and draws or clears annotations according to
 * LayerSettings. The mode chosen by each count callback decides which owner list and which
 * visibility flag the display callback uses. All state lives on owner, which this listener both
 * reads and changes.
 */
package app.search;

import android.content.Context;

import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordLayerListener;
import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorDisplayListener;
import com.telnodor.offroadearth.business.search.core.manage.MarkPointSearchHelper.OnMarkDisplayListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;

import java.util.ArrayList;

import app.layer.LayerSettings;
import app.map.marker.MapAnnotationTask;
import app.map.marker.MapOverlayManager;

public final class SearchDisplayListener implements OnMarkDisplayListener, IGetMarkPointInfoListener, IGetFavorInfoListener, IGetRecordLayerListener, OnFavorDisplayListener {
    /**
     * 0 takes the first branch of onSearchDisplay; every other value, including the 4 set in
     * onGetFavorCount, takes the default branch.
     */
    public final int mode;
    public final MapLayerController owner;
    public final Context context;

    public SearchDisplayListener(MapLayerController mapController, Context context, int mode) {
        this.mode = mode;
        this.owner = mapController;
        this.context = context;
    }

    @Override
    public void onGetFavorCount(int count) {
        MapLayerController mapController = this.owner;
        if (mapController.trackController == null) {
            // The helper is fetched once and kept on owner; later counts reuse it but still
            // register a new listener each time.
            mapController.trackController = FavorPointSearchHelper.getInstance();
        }
        MapLayerController mapController2 = this.owner;
        // Mode 4 sends the favor display results to owner.markPointResults and the favorIndex
        // flag.
        mapController2.trackController.setOnFavorDisplayListener(new SearchDisplayListener(mapController2, this.context, 4));
        MapLayerController mapController3 = this.owner;
        mapController3.trackController.notifyFavorDisplay();
    }

    @Override
    public void onGetMarkPointCount(int count) {
        MapLayerController mapController = this.owner;
        if (mapController.overlayController == null) {
            mapController.overlayController = MarkPointSearchHelper.getInstance();
        }
        MapLayerController mapController2 = this.owner;
        // Mode 0 sends the mark display results to owner.favorResults and the markIndex flag.
        mapController2.overlayController.setOnMarkDisplayListener(new SearchDisplayListener(mapController2, this.context, 0));
        MapLayerController mapController3 = this.owner;
        mapController3.overlayController.notifyMarkDisplay();
    }

    @Override
    public void onGetRecordLayerList(boolean result, ArrayList dataList) {
        MapLayerController mapController = this.owner;
        if (mapController.routeController == null) {
            mapController.routeController = RecordSearchManager.getInstance();
        }
        // Starts a new record layer search whatever result and dataList hold; RecordSearchManager
        // drops it if it comes within 200 ms of the previous accepted search.
        this.owner.routeController.getRecordLayerSearch(new com.google.android.gms.common.UiResultListener(this, 21));
    }

    @Override
    public void onSearchDisplay(ArrayList dataList, boolean result) {
        ArrayList dataList2;
        switch (this.mode) {
            case 0:
                // A failed or empty result changes nothing, so earlier results and the annotations
                // already drawn stay on the map.
                if (result && dataList != null && dataList.size() != 0) {
                    dataList2 = this.owner.favorResults;
                    // A missing or empty list is replaced with a new one, while a non-empty one is
                    // cleared and refilled in place, so any other holder of that list sees the new
                    // contents.
                    if (dataList2 != null && dataList2.size() != 0) {
                        this.owner.favorResults.clear();
                    } else {
                        this.owner.favorResults = new ArrayList();
                    }
                    this.owner.favorResults.addAll(dataList);
                    LayerSettings.getInstance();
                    boolean markPointVisible = LayerSettings.markIndex;
                    MapOverlayManager markerHelper = this.owner.annotationLayers;
                    if (markerHelper != null) {
                        // When the layer is hidden, the results are still stored but the drawn
                        // segments are cleared.
                        if (markPointVisible) {
                            ArrayList shownResults = this.owner.favorResults;
                            if (shownResults != null && shownResults.size() != 0) {
                                markerHelper.clearSegments();
                                // 在地图渲染线程上绘制结果
                                markerHelper.mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(markerHelper, shownResults, this.context, 1));
                            }
                        } else {
                            markerHelper.clearSegments();
                        }
                    }
                }
                return;
            default:
                // This follows the same flow as mode 0, but uses markPointResults, the favorIndex
                // flag, clearWaypoints and the three-argument MapAnnotationTask.
                if (result && dataList != null && dataList.size() != 0) {
                    dataList2 = this.owner.markPointResults;
                    if (dataList2 != null && dataList2.size() != 0) {
                        this.owner.markPointResults.clear();
                    } else {
                        this.owner.markPointResults = new ArrayList();
                    }
                    this.owner.markPointResults.addAll(dataList);
                    LayerSettings.getInstance();
                    boolean favorPointVisible = LayerSettings.favorIndex;
                    MapOverlayManager iMarkerHelper2 = this.owner.annotationLayers;
                    if (iMarkerHelper2 != null) {
                        if (favorPointVisible) {
                            ArrayList shownResults = this.owner.markPointResults;
                            if (shownResults != null && shownResults.size() != 0) {
                                iMarkerHelper2.clearWaypoints();
                                // 在地图渲染线程上绘制结果
                                iMarkerHelper2.mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(iMarkerHelper2, this.context, shownResults));
                            }
                        } else {
                            iMarkerHelper2.clearWaypoints();
                        }
                    }
                }
                return;
        }
    }
}
