/*
 * Dispatches the back and item-click events of the record, route, favorite and mark list pages,
 * with the field kind choosing which of the four lists an instance serves. MainPageListener builds
 * two instances of the same kind for each list page it opens: one for the list callbacks and one
 * for the map-mode callback. onPageBack undoes what opening a list did: it reloads the personal
 * center, shows the bottom navigation again and drops the activity's reference to that list
 * fragment. OnMapModeChanged turns the clicked item into a search result on the map. Records and
 * marks are fetched asynchronously through callback objects, while routes and favorites are built
 * and shown directly.
 */
package app.controller;

import app.account3.CallbackRelay;
import app.AppConfig;
import app.search.FolderOverlayManager;
import app.search.MapLayerController;
import app.search.MarkDetailCallback;
import app.map.marker.MapOverlayManager;
import route2.PathInfo;
import search.SearchResultHolder;

import android.view.View;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkListListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteListListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordListListener;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.IFavorListListener;
import com.mapbox.geojson.Point;
import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import java.util.ArrayList;

public final class ListItemListener implements IRecordListListener, IRouteListListener, IFavorListListener, IMarkListListener, IMapModeListener {
    /**
     * Selects the list served: 0 is records, 1 routes, 2 favorites, and any other value marks.
     * MainPageListener passes 3 for marks. The value decides both the fragment field cleared on
     * back and the type the click data is cast to.
     */
    public final int kind;
    /**
     * Creator of this listener, used only for its activity, whose fields hold all the shared page
     * and map state touched here.
     */
    public final MainPageListener owner;

    public ListItemListener(MainPageListener mainPageListener, int kind){
        this.kind = kind;
        this.owner = mainPageListener;
    }

    @Override
    public void onPageBack() {
        // The four branches differ only in which activity fragment field they set to null.
        // Reloading the personal center, restoring the bottom navigation and refreshing the folder
        // overlays are the same for every kind.
        switch (kind){
            case 0:{//记录
                PersonalCenterFragment fragment = owner.activity.personalCenterFragment;
                if (fragment != null) {
                    fragment.initData();
                }
                owner.activity.setBottomNavVisibility(View.VISIBLE);
                owner.activity.recordListFragment = null;
                FolderOverlayManager.getInstance().refresh(owner.activity);
            }
            break;
            case 1:{//路线
                PersonalCenterFragment fragment = owner.activity.personalCenterFragment;
                if (fragment != null) {
                    fragment.initData();
                }
                owner.activity.setBottomNavVisibility(View.VISIBLE);
                owner.activity.routeListFragment = null;
                FolderOverlayManager.getInstance().refresh(owner.activity);
            }
            break;
            case 2:{//收藏
                PersonalCenterFragment fragment = owner.activity.personalCenterFragment;
                if (fragment != null) {
                    fragment.initData();
                }
                owner.activity.setBottomNavVisibility(View.VISIBLE);
                owner.activity.favorListFragment = null;
                FolderOverlayManager.getInstance().refresh(owner.activity);
            }
            break;
            default:{//标记
                PersonalCenterFragment fragment = owner.activity.personalCenterFragment;
                if (fragment != null) {
                    fragment.initData();
                }
                owner.activity.setBottomNavVisibility(View.VISIBLE);
                owner.activity.markListFragment = null;
                FolderOverlayManager.getInstance().refresh(owner.activity);
            }
            break;
        }
    }

    //从列表点击，回调
    @Override
    public void OnMapModeChanged(int mode, int subMode, Object data) {
        // Each cast runs before the mode check, so the data must have the kind's type even for
        // events that are then ignored. Only MODE_SEARCH with the subtype matching the kind does
        // any work.
        switch (kind){
            case 0:
                RecordShortData recordData = (RecordShortData)data;
                if (mode == MapMode.MODE_SEARCH && subMode == MapMode.SEARCH_TYPE_TRACE) {
                    // A null record is ignored, and nothing is requested when the map controller
                    // has no record manager. The detail arrives asynchronously and is handled by
                    // CallbackRelay.
                    if (recordData != null) {
                        MapLayerController mapController = owner.activity.earthHelper;
                        RecordManager recordManager = mapController.recordManager;
                        if (recordManager != null) {
                            recordManager.getRecordDetail(recordData.getRecordId(), new CallbackRelay(mapController,recordData,10,owner.activity));
                        }
                    }
                }
                break;
            case 1:
                // pathInfo and its createTime are dereferenced without checks, so both must be
                // non-null when the route subtype matches.
                PathInfo pathInfo = (PathInfo)data;
                if (mode == MapMode.MODE_SEARCH && subMode == MapMode.SEARCH_TYPE_ROUTE) {
                    RouteSearchResultData resData = new RouteSearchResultData();
                    resData.setDataId(pathInfo.id);
                    resData.setTitle(pathInfo.name);
                    resData.setDesc(pathInfo.description);
                    resData.setCreateTime(pathInfo.createTime.getTime());
                    resData.setDistance(pathInfo.distance);
                    Point start = pathInfo.startPoint;
                    Point end = pathInfo.endPoint;
                    // Copying into a fresh list means a null or empty coordinate list becomes an
                    // empty list. That empty list is what the zoom, centering and drawing calls
                    // below receive.
                    ArrayList<Point> routeList = new ArrayList<>();
                    if (pathInfo.coordinates != null && pathInfo.coordinates.size() > 0) {
                        routeList.addAll(pathInfo.coordinates);
                    }
                    // The route is shown only when both endpoints exist. Otherwise the home tab is
                    // selected and search state returns to 0 with nothing drawn.
                    if (start != null && end != null) {
                        resData.setStartLat(start.latitude());
                        resData.setStartLon(start.longitude());
                        resData.setEndLat(end.latitude());
                        resData.setEndLon(end.longitude());
                        owner.activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
                        owner.activity.binding.tvEarthSearchInput.setText(pathInfo.name);
                        owner.activity.showSearchResult(resData);
                        owner.activity.setSearchState(2);
                        // The center starts at the route's start point. With no annotation layers
                        // the zoom is a fixed 11 and the start point stays the center. With
                        // layers, both the zoom and the center are derived from the route
                        // coordinates.
                        Point center = Point.fromLngLat(resData.getStartLon(), resData.getStartLat());
                        float zoom = owner.activity.earthHelper.annotationLayers != null ? MapOverlayManager.calculateZoomLevel(routeList) : 11.0f;
                        if (owner.activity.earthHelper.annotationLayers != null) {
                            center = MapOverlayManager.getCenterForZoom(routeList, center, zoom);
                        }
                        // The route is drawn before the camera moves, and the computed center and
                        // zoom are passed together in one update.
                        owner.activity.earthHelper.drawAnnotations(owner.activity, routeList);
                        owner.activity.mapManager.updateWorldCenterPoint(center.latitude(), center.longitude(), zoom);
                    }
                    else {
                        owner.activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
                        owner.activity.setSearchState(0);
                    }

                }
                break;

            case 2:
                // The distance is measured from the map's current location to the favorite, which
                // needs getCurrentLocate to return non-null. annotationLayers is also used here
                // without a null check.
                FavorPointData favorData = (FavorPointData)data;
                if (mode == MapMode.MODE_SEARCH && subMode == MapMode.SEARCH_TYPE_FAVOR) {
                    MapLayerController mapController = owner.activity.earthHelper;
                    String locationName = favorData.getLocationName();
                    String description = favorData.getDescription();
                    double lat = favorData.getLat();
                    double lon = favorData.getLon();
                    MapManager mapManager = mapController.mapManager;
                    LatLng currentLocate = mapManager.getCurrentLocate();
                    double distance = AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, lat, lon);
                    FavorPointSearchResultData favorResult = new FavorPointSearchResultData(locationName, description);
                    favorResult.setFavorId(favorData.getFavorId());
                    favorResult.setLat(lat);
                    favorResult.setLng(lon);
                    favorResult.setDistance(distance);
                    mapController.annotationLayers.moveCamera(owner.activity, lat, lon);
                    mapManager.updateWorldCenterPoint(lat, lon);
                    // The result is not shown directly but posted on the default EventBus as a
                    // SearchResultHolder, built with 1 and index 2, for whichever subscriber
                    // handles that event type.
                    SearchResultHolder resultHolder = new SearchResultHolder(1);
                    resultHolder.index = 2;
                    resultHolder.result = favorResult;
                    org.greenrobot.eventbus.EventBus.getDefault().post(resultHolder);
                }
                break;

            default:
                // Mark click: it builds a search result from the list item, then asks the mark
                // point manager for the full detail. MarkDetailCallback receives that detail
                // together with the values read back from the result.
                MarkPointData markData = (MarkPointData)data;
                if (mode == MapMode.MODE_SEARCH && subMode == MapMode.SEARCH_TYPE_MARK) {
                    String markerName = markData.getMarkerName();
                    String description = markData.getDescription();
                    String markId = markData.getMarkId();
                    String locationName = markData.getLocationName();
                    double lat = markData.getLat();
                    double lon = markData.getLon();
                    LatLng currentLocate = owner.activity.mapManager.getCurrentLocate();
                    double distance = AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, lat, lon);
                    MarkPointSearchResultData markResult = new MarkPointSearchResultData(markerName, description);
                    markResult.setMarkId(markId);
                    markResult.setLat(lat);
                    markResult.setLon(lon);
                    markResult.setLocationName(locationName);
                    markResult.setDistance(distance);
                    markResult.setCreateTime(markData.getCreateTime());
                    // The list is read from markResult itself, not from markData. A non-empty list
                    // is replaced by a copy of itself, and a null or empty one is left as it is.
                    ArrayList fileUrlList = markResult.getFileUrlList();
                    if (fileUrlList != null && fileUrlList.size() > 0) {
                        markResult.setFileUrlList(new ArrayList<>(fileUrlList));
                    }
                    MapLayerController mapController = owner.activity.earthHelper;
                    String resultMarkId = markResult.getMarkId();
                    double resultDistance = markResult.getDistance();
                    String title = markResult.getTitle();
                    double resultLat = markResult.getLat();
                    double resultLon = markResult.getLon();
                    MarkPointManager markPointManager = mapController.markPointManager;
                    // Without a mark point manager the click does nothing further, and the built
                    // result is discarded.
                    if (markPointManager != null) {
                        markPointManager.getMarkPointDetail(resultMarkId, new MarkDetailCallback(mapController, markResult, resultDistance, owner.activity, title, resultLat, resultLon));
                    }
                }
                break;
        }
    }

    /**
     * A deleted record's overlay is removed from the map by that record's id, whatever kind this
     * listener has.
     */
    @Override
    public void onRecordDeleted(String recordId) {
        owner.activity.earthHelper.removeOverlay(recordId);
    }
}
