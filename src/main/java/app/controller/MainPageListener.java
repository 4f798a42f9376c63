/*
 * Routes the activity's map, layer, account, toolbox and record-page callbacks to the activity's
 * own fields and views. It also opens the record, route, favorite and mark list pages. Each list
 * page is created as a fragment and given two ListItemListener instances of kind 0 to 3. It is
 * then added over frame_container with the bottom navigation hidden, and
 * ListItemListener.onPageBack later reverses this. All state, including the current zoom level and
 * fragment references, lives in the activity. Some callbacks are deferred to the UI thread or
 * delayed with a Handler.
 */
package app.controller;

import app.AppConfig;
import app.dialog.CancelListener;
import app.search.FolderOverlayManager;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.personcenter.listener.IPersonalCenterListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.record.core.manage.RecordContainer;
import com.telnodor.offroadearth.business.record.core.view.RecordListFragment;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordPageListener;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraState;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

/**
 * 用于对功能未严重耦合的逻辑分发调用，
 * 包括首页切换等的UI触发、
 * 地球层切换触发、
 * 首页Item点击传递
 */
public final class MainPageListener implements IPersonalCenterListener, IMapListener, IMapModeListener, ILayerSwitchListener, IRecordImportListener, CancelListener, IRecordPageListener {
    /**
     * Holds every view binding, manager and fragment reference read or replaced by the callbacks
     * below.
     */
    public final MainActivity activity;

    public MainPageListener(MainActivity activity){
        this.activity = activity;
    }

    /**
     * i is the map mode and i2 the search subtype. The cast to BaseSearchResultData runs before
     * the mode check. Only search mode is handled, on the UI thread, by SearchResultTask with the
     * subtype and the data.
     */
    @Override
    public void OnMapModeChanged(int i, int i2, Object o) {
        final BaseSearchResultData data = (BaseSearchResultData)o;
        if (i == MapMode.MODE_SEARCH) {
            activity.runOnUiThread(new SearchResultTask(this,i2,data,0));
        }
    }

    /**
     * The two checks are independent. With location permission, ActionRunnable 0 runs after 800
     * ms. When logged in, earth data loads at once and MapViewRunnable 0 runs after 2000 ms, so
     * both delayed tasks may run.
     */
    @Override
    public void onMapLoaded() {
        if (activity.permissionManager.checkLocatePermission(activity)) {
            new Handler().postDelayed(new ActionRunnable(this,0), 800);
        }
        if (activity.accountManager.isLogin()) {
            activity.earthHelper.loadData(activity);
            new Handler().postDelayed(new MapViewRunnable(activity,0), 2000);
        }
    }

    /**
     * baseIndex is not used. The info text is refreshed first, and the base map is redrawn only
     * when a map manager exists.
     */
    @Override
    public void onBaseSelectChanged(int baseIndex) {
        activity.updateEarthInfoText();
        MapManager mapManager = activity.mapManager;
        if (mapManager != null) {
            mapManager.updateBaseMap();
        }
    }

    @Override
    public void onTrafficSwitchChanged(boolean isOpen) {
        MapManager mapManager = activity.mapManager;
        if (mapManager != null) {
            mapManager.updateTrafficLayerState(isOpen);
        }
    }

    @Override
    public void onPosSwitchChanged(boolean isOpen) {
        MapManager mapManager = activity.mapManager;
        if (mapManager != null) {
            mapManager.updatePosLayerState(isOpen);
        }
    }

    /**
     * The favorite and mark switches only warn with a toast when the user is logged out, and
     * isOpen is otherwise ignored.
     */
    @Override
    public void onFavorSwitchChanged(boolean isOpen) {
        if (!activity.accountManager.isLogin()) {
            AppConfig.showToast(activity,activity.getString(R.string.login_before_favor_point));
        }
    }

    @Override
    public void onMarkSwitchChanged(boolean isOpen) {
        if (!activity.accountManager.isLogin()) {
            AppConfig.showToast(activity,activity.getString(R.string.login_before_mark_point));
        }
    }

    /**
     * Logout and account deletion run the same steps. They close the personal center and clear its
     * field, select the home tab, and reset the map controller. They also clear folder overlays
     * and finish any recording in progress.
     */
    @Override
    public void onLogout() {
        PersonalCenterFragment fragment = activity.personalCenterFragment;
        if (fragment != null) {
            fragment.closeFragment();
            activity.personalCenterFragment = null;
        }
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
        activity.earthHelper.reset();
        FolderOverlayManager.getInstance().clearAll();
        try {
            RecordContainer recordContainer = activity.recordContainer;
            if (recordContainer!=null && recordContainer.isInRecord()) {
                activity.recordContainer.finish();
            }
        } catch (Exception e) {
            if (MainActivity.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAccountDelete() {
        PersonalCenterFragment fragment = activity.personalCenterFragment;
        if (fragment != null) {
            fragment.closeFragment();
            activity.personalCenterFragment = null;
        }
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
        activity.earthHelper.reset();
        FolderOverlayManager.getInstance().clearAll();
        try {
            RecordContainer recordContainer = activity.recordContainer;
            if (recordContainer!=null && recordContainer.isInRecord()) {
                activity.recordContainer.finish();
            }
        } catch (Exception e) {
            if (MainActivity.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A change in zoom of 1.0 or more updates the zoom label, and smaller changes leave it alone.
     * The new level is truncated to an integer and clamped to 1 to 19, and the label shows it
     * minus one. From 5.0, zoom 6.7 differs by 1.7, giving 6.0 and the text "5.0". A later zoom of
     * 6.9 differs by only 0.9 and changes nothing.
     */
    @Override
    public void onCameraChanged(CameraChanged cameraChanged) {
        CameraState cameraState = cameraChanged.getCameraState();
        if (cameraState == null) {
        } else {
            double zoomNow = cameraState.getZoom();
            if (Math.abs(zoomNow - activity.zoomLevel) >= 1.0d) {
                activity.zoomLevel = 0.0d + (int) zoomNow;
                if (activity.zoomLevel < 1.0d) {
                    activity.zoomLevel = 1.0d;
                }
                if (activity.zoomLevel > 19.0d) {
                    activity.zoomLevel = 19.0d;
                }
                double show = activity.zoomLevel - 1.0d;
                String zoomText = String.format("%.1f", show);
                activity.binding.tvEarthZoomLevel.setText(zoomText);
            }

            // The compass updates on every camera event, whether or not the zoom changed. A
            // bearing of 30 gives a rotation of 150.
            double compassRotation = 180.0d - cameraState.getBearing();
            activity.binding.ivEarthCompass.setCompassRotation((float) compassRotation);
        }
    }

    /**
     * Both result callbacks pass their work to the UI thread. Failure runs OneArgTaskRunnable with
     * 2 and the message, and success runs ActionRunnable 1, ignoring name.
     */
    @Override
    public void onFailed(String s) {
        activity.runOnUiThread(new com.blankj.molihuan.utilcode.util.OneArgTaskRunnable(2,this,s));
    }

    @Override
    public void onSuccess(String name) {
        activity.runOnUiThread(new ActionRunnable(this,1));
    }

    @Override
    public void onCancel() {
        //未选择海拔或选择经纬度，点返回时在此回调取消
        EarthToolboxPopup toolboxPopup = activity.toolboxPopup;
        // Both pending selections, altitude and latitude/longitude, are cancelled together
        // whenever the toolbox popup exists.
        if (toolboxPopup != null) {
            toolboxPopup.cancelSelectAltitude();
            activity.toolboxPopup.cancelSelectLatLng();
        }
    }

    @Override
    public void onPageBack() {
        // The home tab is selected first, then the map overlay widgets hidden while a page was
        // open are shown again.
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_home);
        //显示比例尺/搜索按钮/图层按钮/底部导航/工具箱/个人中心
        activity.binding.scaleBarView.setVisibility(View.VISIBLE);
        activity.binding.llEarthSearch.setVisibility(View.VISIBLE);
        activity.binding.llEarthLayer.setVisibility(View.VISIBLE);
        activity.binding.mainNavView.setVisibility(View.VISIBLE);
        activity.binding.llEarthFunc.setVisibility(View.VISIBLE);
        activity.binding.llEarthLowEconomy.setVisibility(View.VISIBLE);
    }

    /**
     * The activity field is set even if the fragment manager is gone, in which case the fragment
     * is never added and the bottom navigation stays visible. The list callbacks and the map-mode
     * callback get separate ListItemListener instances of the same kind.
     */
    @Override
    public void onEnterIntoRecord() {
        RecordListFragment fragment = new RecordListFragment();
        activity.recordListFragment = fragment;
        activity.recordListFragment.setRecordListListener(new ListItemListener(this,0));
        activity.recordListFragment.setMapModeListener(new ListItemListener(this,0));
        FragmentManager fragmentManager = activity.fragmentManager;
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction beginTransaction = activity.fragmentManager.beginTransaction();
            beginTransaction.add(R.id.frame_container, activity.recordListFragment, "record");
            // commitAllowingStateLoss lets the add go through even after the activity saved its
            // state, at the cost of the transaction being lost if that state is restored.
            beginTransaction.commitAllowingStateLoss();
            activity.setBottomNavVisibility(View.GONE);
        }
    }

    /**
     * Same steps as the record page, with kind 1, tag "route", and the listeners set through the
     * fragment's fields.
     */
    @Override
    public void onEnterIntoRoute() {
        RouteListFragment fragment = new RouteListFragment();
        activity.routeListFragment = fragment;
        RouteListFragment routeListFragment = activity.routeListFragment;
        routeListFragment.routeListListener = new ListItemListener(this,1);
        routeListFragment.mapModeListener = new ListItemListener(this,1);
        FragmentManager fragmentManager = activity.fragmentManager;
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction beginTransaction = activity.fragmentManager.beginTransaction();
            beginTransaction.add(R.id.frame_container, activity.routeListFragment, "route");
            beginTransaction.commitAllowingStateLoss();
            activity.setBottomNavVisibility(View.GONE);
        }
    }

    /**
     * Same steps as the record page, with kind 2 and tag "favor".
     */
    @Override
    public void onEnterIntoFavor() {
        FavorListFragment fragment = new FavorListFragment();
        activity.favorListFragment = fragment;
        FavorListFragment favorListFragment = activity.favorListFragment;
        favorListFragment.favorListListener = new ListItemListener(this,2);
        favorListFragment.mapModeListener = new ListItemListener(this,2);
        FragmentManager fragmentManager = activity.fragmentManager;
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction beginTransaction = activity.fragmentManager.beginTransaction();
            beginTransaction.add(R.id.frame_container, activity.favorListFragment, "favor");
            beginTransaction.commitAllowingStateLoss();
            activity.setBottomNavVisibility(View.GONE);
        }
    }

    /**
     * Same steps as the record page, with kind 3 and tag "mark". ListItemListener treats 3 through
     * its default branch.
     */
    @Override
    public void onEnterIntoMark() {
        MarkListFragment fragment = new MarkListFragment();
        activity.markListFragment = fragment;
        MarkListFragment markListFragment = activity.markListFragment;
        markListFragment.markListListener = new ListItemListener(this,3);
        markListFragment.mapModeListener = new ListItemListener(this,3);
        FragmentManager fragmentManager = activity.fragmentManager;
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction beginTransaction = activity.fragmentManager.beginTransaction();
            beginTransaction.add(R.id.frame_container, activity.markListFragment, "mark");
            beginTransaction.commitAllowingStateLoss();
            activity.setBottomNavVisibility(View.GONE);
        }
    }

}
