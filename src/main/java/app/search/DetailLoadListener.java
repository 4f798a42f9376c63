/*
 * Receives mark-point and record detail callbacks and turns each detail into a search result
 * object. It then draws that result through owner's annotation layers, moves the map camera, and
 * posts a SearchResultHolder on the default EventBus. Both callbacks use owner's mapManager and
 * annotationLayers, and the record callback also replaces the contents of owner.recordResults.
 * markId is copied into the mark result; for records it is the key checked in polylineGroups
 * before a route is drawn.
 */
package app.search;

import android.content.Context;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.mapbox.geojson.Point;
import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import app.map.marker.MapOverlayManager;
import crypto.CoordinateUtils;
import search.SearchResultHolder;

public final class DetailLoadListener implements IGetMarkPointDetailInfoListener, IGetRecordDetailListener {
    public final MapLayerController owner;
    public final String markId;
    public final Context context;

    public DetailLoadListener(MapLayerController mapController, String markId, MainActivity mainActivity) {
        this.owner = mapController;
        this.markId = markId;
        this.context = mainActivity;
    }

    @Override
    public void onGetMarkDetail(MarkPointData markPointData) {
        // A null detail ends the callback with nothing drawn and no event posted.
        if (markPointData == null) return;
        MarkPointSearchResultData markPointSearchResultData = new MarkPointSearchResultData(markPointData.getMarkerName(), markPointData.getDescription());
        markPointSearchResultData.setMarkId(markId);
        markPointSearchResultData.setLat(markPointData.getLat());
        markPointSearchResultData.setLon(markPointData.getLon());
        markPointSearchResultData.setLocationName(markPointData.getLocationName());
        // Distance is measured from the map manager's current location at the moment the detail
        // arrives.
        LatLng currentLocate = owner.mapManager.getCurrentLocate();
        // 计算两点距离
        double distance = AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, markPointData.getLat(), markPointData.getLon());
        markPointSearchResultData.setDistance(distance);
        markPointSearchResultData.setCategory(markPointData.getCategory());
        markPointSearchResultData.setCreateTime(markPointData.getCreateTime());
        ArrayList<MarkFileInfoData> markPointFileDataList = markPointData.getFileList();
        // File paths are copied only when the list has entries, and null entries are skipped, so a
        // list of three with one null yields two URLs. With no files, setFileUrlList is not
        // called.
        if (markPointFileDataList != null && markPointFileDataList.size() > 0) {
            ArrayList<String> fileUrlList = new ArrayList<>();
            for (MarkFileInfoData markPointFileData : markPointFileDataList) {
                if (markPointFileData == null) continue;
                fileUrlList.add(markPointFileData.getFilePath());
            }
            markPointSearchResultData.setFileUrlList(fileUrlList);
        }
        markPointSearchResultData.setDistance(distance);
        markPointData.getMarkerName();
        owner.annotationLayers.addMarkerIcon(context, markPointData.getCategory(), markPointData.getLat(), markPointData.getLon());
        double lat = markPointData.getLat();
        double lon = markPointData.getLon();
        // Centers the map on the mark without a zoom argument, unlike the record path below.
        owner.mapManager.updateWorldCenterPoint(lat, lon);
        SearchResultHolder searchDetailState = new SearchResultHolder(1);
        // Index 1 tags the posted result as a mark detail; the record callback posts with index 4.
        searchDetailState.index = 1;
        searchDetailState.result = markPointSearchResultData;
        EventBus.getDefault().post(searchDetailState);
    }

    @Override
    public void onGetMyRecordDetail(RecordData recordData) {
        if (recordData == null) return;
        // 将轨迹坐标数据转换为点列表
        ArrayList<Point> pathPoints = CoordinateUtils.convertCoordinates(recordData.getCoordinateList());
        // 判断轨迹点
        if (pathPoints == null || pathPoints.size() == 0) return;
        // Start and end come from the first and last converted coordinates; for a one-point track
        // they are the same point.
        int numPoints = pathPoints.size();
        Point startPoint = pathPoints.get(0);
        Point endPoint = pathPoints.get(numPoints - 1);
        RecordSearchResultData recordSearchResultData = new RecordSearchResultData();
        recordSearchResultData.setDataId(recordData.getRecordId());
        recordSearchResultData.setTitle(recordData.getRecordName());
        recordSearchResultData.setDesc(recordData.getDescribe());
        recordSearchResultData.setStartLat(startPoint.latitude());
        recordSearchResultData.setStartLon(startPoint.longitude());
        recordSearchResultData.setEndLat(endPoint.latitude());
        recordSearchResultData.setEndLon(endPoint.longitude());
        recordSearchResultData.setCostTime(recordData.getCostTime());
        // The distance is truncated to a whole number, so 1234.9 becomes 1234.
        recordSearchResultData.setDistance((long) recordData.getDistance());
        recordSearchResultData.setClimbUpTotal(recordData.getAccumulateClimb());
        recordSearchResultData.setClimbDownTotal(recordData.getAccumulateDecline());
        recordSearchResultData.setCreateTime(recordData.getCreateTime());
        recordSearchResultData.setType(recordData.getType());
        ArrayList<RecordPointData> recordPointDataList = recordData.getRecordPoint();
        ArrayList<Point> crashPoints = new ArrayList<>();
        // owner.recordResults is created on first use and otherwise cleared, so afterwards it
        // holds only this record's points, or nothing if the record has none.
        if (owner.recordResults == null) owner.recordResults = new ArrayList<>();
        else owner.recordResults.clear();
        if (recordPointDataList != null && recordPointDataList.size() > 0) {
            for (RecordPointData recordPointData : recordPointDataList) {
                owner.recordResults.add(recordPointData);
                double lat = recordPointData.getLat();
                // Point.fromLngLat takes longitude first, which is why lon is passed before lat.
                crashPoints.add(Point.fromLngLat(recordPointData.getLon(), lat));
            }
        }
        // 确定可视范围
        float zoom = MapOverlayManager.calculateZoomLevel(pathPoints);
        // Zoom and center are both derived from the full path, with the start point also passed
        // in; the camera move below applies both.
        Point startPoint1 = Point.fromLngLat(recordSearchResultData.getStartLon(), recordSearchResultData.getStartLat());
        Point center = MapOverlayManager.getCenterForZoom(pathPoints, startPoint1, zoom);
        // 判断 KEY 是否已存在
        if (!owner.annotationLayers.polylineGroups.containsKey(markId)) {
            // The route is drawn only when no polyline group exists under markId, so a repeated
            // detail for the same key draws nothing new, but the camera still moves and the event
            // is still posted.
            owner.annotationLayers.drawRoute(this.context, pathPoints, crashPoints, recordSearchResultData.getType());
        }
        // Unlike the mark path, this passes the computed zoom together with the center.
        owner.mapManager.updateWorldCenterPoint(center.latitude(), center.longitude(), zoom);
        SearchResultHolder searchDetailState = new SearchResultHolder(1);
        searchDetailState.index = 4;
        searchDetailState.result = recordSearchResultData;
        EventBus.getDefault().post(searchDetailState);
    }
}
