/*
 * Completes a mark search result that the caller already built, once the mark's detail arrives.
 * Category, create time and file paths are copied in, and the precomputed distance is set. A
 * marker icon is then added and the map centered before the result is posted on the EventBus with
 * index 1. The object in data is updated in place, and it is the same object that gets posted.
 */
package app.search;

import android.content.Context;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import search.SearchResultHolder;

/**
 * 标注详情
 */
public final class MarkDetailCallback implements IGetMarkPointDetailInfoListener {
    public final MapLayerController owner;
    public final MarkPointSearchResultData data;
    public final double distance;
    public final Context context;
    public final double lat, lon;

    public MarkDetailCallback(MapLayerController mapController, MarkPointSearchResultData markPointSearchResultData, double distance, MainActivity mainActivity, String markId, double lat, double lon) {
        this.owner = mapController;
        this.data = markPointSearchResultData;
        this.distance = distance;
        this.context = mainActivity;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public void onGetMarkDetail(MarkPointData data) {
        // A null detail leaves data unchanged and posts nothing.
        if (data == null) return;
        this.data.setCategory(data.getCategory());
        this.data.setCreateTime(data.getCreateTime());
        ArrayList<MarkFileInfoData> markPointFileDataList = data.getFileList();
        // When the detail has no files, any file URL list already on data is kept.
        if (markPointFileDataList != null && markPointFileDataList.size() > 0) {
            ArrayList<String> fileUrlList = new ArrayList<>();
            for (MarkFileInfoData markPointFileData : markPointFileDataList) {
                if (markPointFileData == null) continue;
                fileUrlList.add(markPointFileData.getFilePath());
            }
            this.data.setFileUrlList(fileUrlList);
        }
        this.data.setDistance(distance);
        // The icon uses the lat and lon given to the constructor, while the centering below uses
        // data's own coordinates, read into locals that shadow those fields.
        owner.annotationLayers.addMarkerIcon(context, this.data.getCategory(), lat, lon);
        double lat = this.data.getLat();
        double lon = this.data.getLon();
        owner.mapManager.updateWorldCenterPoint(lat, lon);
        SearchResultHolder searchDetailState = new SearchResultHolder(1);
        searchDetailState.index = 1;
        searchDetailState.result = this.data;
        EventBus.getDefault().post(searchDetailState);
    }
}
