/*
 * Handles item clicks from the folder list, back and show events of the search and folder pages,
 * and dialog confirm and cancel. It also handles app exit and the new-version popup. The field
 * kind selects the behavior of onPageBack and onCancel, so one class serves several callers. A
 * folder item click closes the folder list and is dispatched by type. Routes are loaded locally
 * and drawn right away. Marks and traces are fetched asynchronously through DetailLoadListener.
 * Favorites are looked up and posted on the EventBus.
 */
package app.controller;

import app.AppConfig;
import app.dialog.ConfirmListener;
import app.dialog.CancelListener;
import app.search.DetailLoadListener;
import app.search.FavorPointManager;
import app.search.FolderOverlayManager;
import app.search.MapLayerController;
import app.map.marker.MapOverlayManager;
import route2.PathInfo;
import search.SearchResultHolder;
import app.task.NaviLocalManager;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.folder.core.listener.IFolderPageListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.ISearchPageListener;
import com.telnodor.offroadearth.business.upgrade.inter.listener.IUpgradeStateListener;
import com.mapbox.geojson.Point;
import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import java.util.ArrayList;

/**
 * 用于文件夹列表中回调逻辑的分发实现，
 * 以及主页搜索页的逻辑分发调用，
 * 包括文件夹列表项的页面UI触发、数据处理、
 * 定位权限确认、记录导入取消提示、新版本提示与退出应用
 */
public final class MainSearchListener implements IMapModeListener, IFolderPageListener, ISearchPageListener, CancelListener, ConfirmListener, IUpgradeStateListener {
    /**
     * In onPageBack, 1 means the folder page and any other value the search page. In onCancel,
     * only 3 shows a toast.
     */
    public final int kind;
    public final MainActivity activity;

    public MainSearchListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * state is not used. index picks the item type, and data must be the item id as a String.
     * folderListFragment must be non-null, because it is closed before any lookup.
     */
    @Override
    public void OnMapModeChanged(int state, int index, Object data) {
        MapLayerController mapController;
        FolderListFragment fragment = activity.folderListFragment;
        String id = (String) data;
        fragment.closeFragment();
        if (index == MapMode.SEARCH_TYPE_ROUTE) {
            // A missing route or missing endpoints skip the map update and only the home tab is
            // selected. Unlike ListItemListener's route branch, there is no fallback for endpoints.
            PathInfo naviPath = NaviLocalManager.getInstance().findRoute(id);
            if (naviPath == null || naviPath.startPoint == null || naviPath.endPoint == null) {
                activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
                return;
            }
            Point start = naviPath.startPoint;
            Point end = naviPath.endPoint;
            RouteSearchResultData resData = new RouteSearchResultData();
            resData.setDataId(id);
            resData.setTitle(naviPath.name);
            resData.setDistance(naviPath.distance);
            resData.setDesc(naviPath.description);
            // Here a missing creation time is allowed and leaves the result's create time unset.
            if (naviPath.createTime != null) {
                resData.setCreateTime(naviPath.createTime.getTime());
            }
            resData.setStartLat(start.latitude());
            resData.setStartLon(start.longitude());
            resData.setEndLat(end.latitude());
            resData.setEndLon(end.longitude());
            activity.binding.tvEarthSearchInput.setText(resData.getTitle());
            activity.showSearchResult(resData);
            activity.setSearchState(2);
            Point center = Point.fromLngLat(resData.getStartLon(), resData.getStartLat());
            // The zoom and center follow the same rule as a route click from the route list: 11
            // and the start point with no annotation layers, otherwise both come from the route
            // coordinates.
            float zoomAdd = activity.earthHelper.annotationLayers != null ? MapOverlayManager.calculateZoomLevel(naviPath.coordinates) : 11.0f;
            MapLayerController earthHelper = activity.earthHelper;
            ArrayList<Point> arrayList = naviPath.coordinates;
            Point newCenter = earthHelper.annotationLayers != null ? MapOverlayManager.getCenterForZoom(arrayList, center, zoomAdd) : center;
            activity.earthHelper.drawAnnotations(activity, naviPath.coordinates);
            activity.mapManager.updateWorldCenterPoint(newCenter.latitude(), newCenter.longitude(), zoomAdd);

        } else {
            mapController = activity.earthHelper;

            if (index == MapMode.SEARCH_TYPE_MARK) {
                // The mark point manager is used without a null check. The detail is loaded
                // asynchronously and shown by DetailLoadListener.
                MarkPointManager markPointManager = mapController.markPointManager;
                markPointManager.getMarkPointDetail(id, new DetailLoadListener(mapController, id, activity));

            } else if (index == MapMode.SEARCH_TYPE_FAVOR) {
                FavorPointData favorPoint = FavorPointManager.getInstance().getFavorPointById(id);
                // An unknown favorite id posts nothing, but the home tab is still selected below.
                // Unlike the favorite list click, the camera move is skipped here when there are
                // no annotation layers.
                if (favorPoint != null) {
                    String locationName = favorPoint.getLocationName();
                    String description = favorPoint.getDescription();
                    double lat = favorPoint.getLat();
                    double lon = favorPoint.getLon();
                    MapManager mapManager = mapController.mapManager;
                    LatLng currentLocate = mapManager.getCurrentLocate();
                    double distance = AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, lat, lon);
                    FavorPointSearchResultData favorPointSearchResultData = new FavorPointSearchResultData(locationName, description);
                    favorPointSearchResultData.setFavorId(favorPoint.getFavorId());
                    favorPointSearchResultData.setLat(lat);
                    favorPointSearchResultData.setLng(lon);
                    favorPointSearchResultData.setDistance(distance);
                    if (mapController.annotationLayers != null) {
                        mapController.annotationLayers.moveCamera(activity, lat, lon);
                    }
                    mapManager.updateWorldCenterPoint(lat, lon);
                    SearchResultHolder resultHolder = new SearchResultHolder(1);
                    resultHolder.index = 2;
                    resultHolder.result = favorPointSearchResultData;
                    org.greenrobot.eventbus.EventBus.getDefault().post(resultHolder);
                }

            } else if (index == MapMode.SEARCH_TYPE_TRACE) {
                // Traces use the same DetailLoadListener as marks. The record manager must be
                // non-null.
                DetailLoadListener detailListener = new DetailLoadListener(mapController, id, activity);
                mapController.recordManager.getRecordDetail(id, detailListener);
            }
        }
        // Reached on every path except the early return for an incomplete route, which selects the
        // home tab itself. So every click ends on the home tab, even for an unrecognized index.
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);

    }

    @Override
    public void onAppExit() {
        // System.exit ends the process right after finish is requested, so later lifecycle
        // callbacks of the activity may not run.
        activity.finish();
        System.exit(0);
    }

    @Override
    public void onPageBack() {
        // The folder page closes its fragment, returns to the home tab, sets search state 0 and
        // refreshes folder overlays. The search page only adjusts the bottom navigation: it is
        // hidden for state 2 and shown for state 0, and any other state leaves it as is.
        switch (kind) {
            case 1:
                FolderListFragment fragment = activity.folderListFragment;
                if (fragment != null) {
                    fragment.closeFragment();
                }
                activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
                activity.setSearchState(0);
                FolderOverlayManager.getInstance().refresh(activity);
                break;
            default:
                int searchState = activity.searchState;
                if (searchState == 2) {
                    activity.setBottomNavVisibility(View.GONE);
                } else if (searchState == 0) {
                    activity.setBottomNavVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPageShow() {
        activity.setBottomNavVisibility(View.GONE);
    }

    @Override
    public void onConfirm() {
        // Confirm requests location permission whatever the kind.
        activity.permissionManager.requestLocatePermission(activity);//请求定位权限
    }

    @Override
    public void onCancel() {
        // Only kind 3 reacts, with a toast saying that the record import was cancelled. Kinds 2
        // and 4, and any other value, do nothing.
        switch (kind) {
            case 2:
                break;
            case 3:
                AppCompatActivity appCompatActivity = activity;
                AppConfig.showToast(appCompatActivity, appCompatActivity.getResources().getString(R.string.main_earth_import_record_cancel_toast));
                break;
            case 4:
                break;
        }
    }

    @Override
    public void showNewVersionInfo(Context context) {
        // The context argument is ignored, and the popup is always shown on the held activity.
        activity.upgradeManager.showNewVersionPopup(activity);
    }
}
