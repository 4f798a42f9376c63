/*
 * Runs the main map screen: it sets up the map SDK and map view, wires every map control and the
 * bottom navigation, and switches between the home map, record, personal-centre and folder tabs
 * through switchTab, which stores the tab in homeMode. Overlay modes for adding mark points,
 * drawing routes, measuring and showing search results change which map controls are visible, and
 * exitAddMarkPointMode, exitRouteMode, exitMeasureMode and setSearchState undo them. Between
 * onStart and onStop the activity is registered on EventBus, and its @Subscribe handlers turn
 * favourite, mark, record, route, search and share events into map focus, popups and dialogs.
 * onKeyUp unwinds whichever mode is active before allowing the double-press exit. Permission
 * results store or clear denial flags in AppPrefs, and showLocationPermissionDialog reads those
 * flags later.
 */
package com.telnodor.offroadearth;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import analytics.AnalyticsManager;
import app.AppConfig;
import app.callback.CallbackDispatcher;
import app.controller.BottomNavListener;
import app.controller.MainClickListener;
import app.controller.MainPageListener;
import app.controller.MainSearchListener;
import app.controller.MapControlClickListener;
import app.controller.MapViewRunnable;
import app.controller.RecoveryPointClickListener;
import app.controller.RevokePointClickListener;
import app.controller.ShareModeSnapshotListener;
import app.controller.ShareOpenClickListener;
import app.controller.ShareSnapshotListener;
import app.controller.ToolboxAddPointListener;
import app.controller.ToolboxClearListener;
import app.search.FolderOverlayManager;
import app.search.MapLayerController;
import stat3.FolderStatManager;
import app.holder.Tagged;
import app.layer.LayerSettings;
import app.callback2.CallbackAdapter;
import app.media.ThumbnailInfo;
import model.Folder;
import app.task.NaviLocalManager;
import app.map.marker.MapOverlayManager;
import route2.PathInfo;
import app.perm.AppPrefs;
import app.registry.InstanceCache;
import route3.RouteSaveHelper;
import search.CodedLabelHolder;
import search.IntStringHolder;
import search.RouteSimulateEvent;
import search.SearchResultHolder;
import search.ShareMessage;
import search.StringPairHolder;
import app.share.ShareHelper;
import stats.PersonCenterStatManager;
import com.lxj.xpopup.XPopup;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.core.view.RouteSimulateFragment;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.PersonalActivity;
import com.telnodor.offroadearth.business.record.core.manage.RecordContainer;
import com.telnodor.offroadearth.business.record.core.manage.RecordStatHelper;
import com.telnodor.offroadearth.business.record.core.view.RecordListFragment;
import com.telnodor.offroadearth.business.record.core.view.RecordPlayFragment;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.toolbox.core.helper.CompassHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.ToolboxStatHelper;
import com.telnodor.offroadearth.business.toolbox.core.message.ToolboxShareMessage;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.telnodor.offroadearth.business.upgrade.inter.UpgradeManager;
import com.telnodor.offroadearth.databinding.ActivityMainBinding;
import com.telnodor.offroadearth.launch.LaunchActivity;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.telnodor.offroadearth.service.stat.inter.StatManager;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.talrirex.minenavi.mapdal.LatLng;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listeners and runnables built here receive this activity, so its fields are public and reachable
 * from them; values such as homeMode, searchState and the fragment references act as the screen's
 * shared state.
 */
public class MainActivity extends BaseActivity {
    /**
     * Controls whether exceptions swallowed in the lifecycle methods are printed.
     */
    public static final boolean DEBUG_MODE = AppConfig.DEBUG; // 是否打印异常
    /**
     * Holds the tab last passed to switchTab. Besides the 0 and 1 noted here, onKeyUp also handles
     * 2 for the personal centre and 3 for the folder list; only 0 sets the marker manager's home
     * flag.
     */
    public int homeMode = 0; // 0首页、1记录
    public double zoomLevel = 0;
    /**
     * Makes enterRecordMode build RecordContainer only on the first entry; nothing here resets it,
     * so later entries reuse the same container.
     */
    public boolean recordContainerReady = false;
    // 0-非搜索模式、1-搜索模式、2-选中地点、3-地点不显示详情
    public int searchState = 0;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; a second press
     * within 2000 ms of it exits.
     */
    public long lastBackPressTime;
    public long pendingTimestamp = 0;

    public AccountManager accountManager; // 用户信息业务
    public MapManager mapManager; // 地图页面业务

    public UpgradeManager upgradeManager; // 版本管理业务
    public StatManager statManager;
    public MarkerManager markerManager;

    /**
     * Stays null until the first logged-in enterRecordMode, so onKeyUp, onDestroy and the
     * permission handlers check it before use.
     */
    public RecordContainer recordContainer; // 记录占位布局

    // 视图-地球模式
    public ActivityMainBinding binding;

    public FragmentManager fragmentManager;
    /**
     * The fragment currently shown in the nav host by openPersonalCenter. closeAllFragments
     * removes it, and in home mode a non-null value counts as something the back key must close.
     */
    public Fragment currentFragment = null;
    public PersonalCenterFragment personalCenterFragment;
    public FolderListFragment folderListFragment;
    public SearchFragment searchFragment;
    /**
     * The four list fragments are not created in this class; in homeMode 2, onKeyUp closes each
     * one that is non-null and not hidden, then nulls the reference.
     */
    public RecordListFragment recordListFragment;
    public RouteListFragment routeListFragment;
    public MarkListFragment markListFragment;
    public FavorListFragment favorListFragment;

    public MapboxMap mapboxMap;
    /**
     * Shared MapLayerController singleton; the event handlers index into its favourite, mark-point
     * and record result lists and call loadData on it.
     */
    public MapLayerController earthHelper;
    public ShareHelper mainController;
    public FolderManager folderManager;
    public SearchManager searchManager;
    public PermissionManager permissionManager;

    /**
     * May be null; a full location denial cancels its altitude and lat/lng selections only when it
     * is set.
     */
    public EarthToolboxPopup toolboxPopup;
    /**
     * onReceiveMarkMsg kind 2 dismisses it directly, so it is expected to be set whenever a mark
     * is added in add mode.
     */
    public AddMarkPointDialogFragment addMarkPointDialog;

    /**
     * Chooses between a short toast and a full confirm dialog by reading the denial marker that
     * onRequestPermissionsResult stores. If sp_locate_per_stat is 1 and the denial was saved no
     * more than two days ago, only the toast appears, so the user is not asked again within that
     * window.
     */
    public static void showLocationPermissionDialog(MainActivity mainActivity) {
        KeyValueStore sp = AppPrefs.store;
        int typeCount = sp.getInt("sp_locate_per_stat", 0);
        long cacheTime = sp.getLong("sp_locate_per_stat_time", 0);
        long now = System.currentTimeMillis();
        // 24*60*60*1000*2 is 172,800,000 ms, which still fits in an int before the comparison
        // widens it to long. Example: after a denial at time T, a call at T+47h shows the toast
        // and a call at T+49h shows the dialog again. A missing key reads as 0, so a user who
        // never denied always gets the dialog.
        if (typeCount == 1 && ((now - cacheTime) <= (24 * 60 * 60 * 1000 * 2))) {
            String toastText = mainActivity.getResources().getString(R.string.permission_location_display_toast_text);
            AppConfig.showToast(mainActivity, toastText);
        } else {
            String title = mainActivity.getResources().getString(R.string.permission_location_title);
            String desc = mainActivity.getResources().getString(R.string.permission_location_earth_display_desc);
            String confirmText = mainActivity.getResources().getString(R.string.permission_dialog_confirm);
            String cancelText = mainActivity.getResources().getString(R.string.permission_dialog_cancel);
            PopupInfo popup = new PopupInfo();
            popup.m = Boolean.FALSE;
            popup.o = true;
            popup.b = Boolean.FALSE;
            popup.h = 60.0F;
            // The confirm action is a MainSearchListener with code 4 and the cancel action a
            // MainPageListener on this activity; both are handed to the popup below together with
            // the four resource strings.
            MainSearchListener confirmImpl = new MainSearchListener(mainActivity, 4);
            MainPageListener cancelImpl = new MainPageListener(mainActivity);
            ConfirmPopupView popupView = new ConfirmPopupView(mainActivity);
            popupView.g = title;
            popupView.h = desc;
            popupView.i = null;
            popupView.j = cancelText;
            popupView.k = confirmText;
            popupView.a = cancelImpl;
            popupView.b = confirmImpl;
            popupView.o = false;
            popupView.popupInfo = popup;
            popupView.show();
        }
    }

    /**
     * Removes the nav-host fragment and drops the personal centre, search and folder fragments, so
     * later opens create or fetch fresh ones. The transaction is skipped once the FragmentManager
     * is destroyed, but the references are cleared either way. commitAllowingStateLoss lets this
     * run after onSaveInstanceState without throwing.
     */
    public final void closeAllFragments() {
        if (currentFragment != null && fragmentManager != null && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        currentFragment = null;
        if (personalCenterFragment != null) {
            personalCenterFragment.closeFragment();
            personalCenterFragment = null;
        }
        if (searchFragment != null) {
            searchFragment.closeFragment();
            searchFragment = null;
        }
        if (folderListFragment != null) {
            folderListFragment.closeFragment();
            folderListFragment = null;
        }
    }

    /**
     * Leaves add-mark-point mode. It restores the search bar, function column, layer button,
     * low-economy entry, scale bar and bottom navigation, hides the point-selection overlay and
     * turns off the marker manager's add mode. The back key and the mark-added event both call it.
     */
    public final void exitAddMarkPointMode() {
        binding.llEarthSearch.setVisibility(View.VISIBLE);
        binding.llEarthFunc.setVisibility(View.VISIBLE);
        binding.llEarthLayer.setVisibility(View.VISIBLE);
        binding.llEarthLowEconomy.setVisibility(View.VISIBLE);
        binding.scaleBarView.setVisibility(View.VISIBLE);
        setBottomNavVisibility(View.VISIBLE);
        binding.addMarkLy.rlSelectMarkPoint.setVisibility(View.GONE);
        if (null != markerManager) {
            markerManager.setAddMarkPointMode(false);
        }
    }

    /**
     * When logged in, shows the personal centre in the nav host. Otherwise it starts
     * PersonalActivity with request 20001, and a result of 2 comes back here with imageLogin true.
     * The fragment is created once and reused until closeAllFragments or the back key nulls it.
     */
    public final void openPersonalCenter(boolean imageLogin) {
        if (accountManager.isLogin()) {
            if (personalCenterFragment == null) {
                personalCenterFragment = new PersonalCenterFragment();
                personalCenterFragment.listener = new MainPageListener(this);
            }
            // 中心点
            if (mapboxMap.getCameraState().getCenter() != null) {
                Point center = mapboxMap.getCameraState().getCenter();
                personalCenterFragment.centerLat = center.latitude();
                personalCenterFragment.centerLng = center.longitude();
            }
            Fragment fragment = personalCenterFragment;
            // The previous fragment is hidden instead of replaced, so it keeps its state. add is
            // used only the first time, because adding an already-added fragment throws.
            if (currentFragment != fragment) {
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (!fragment.isAdded()) {
                        if (currentFragment != null) {
                            transaction.hide(currentFragment).add(R.id.nav_host_fragment_activity_main, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            transaction.add(R.id.nav_host_fragment_activity_main, fragment).commitAllowingStateLoss();
                        }
                    } else if (currentFragment != null) {
                        transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                    } else {
                        transaction.show(fragment).commitAllowingStateLoss();
                    }
                    // currentFragment changes only when a transaction was committed; with a
                    // destroyed manager it keeps its old value.
                    currentFragment = fragment;
                }
            }
            // 页面统计
            HashMap params = new HashMap();
            params.put("action", "enter");
            PersonCenterStatManager.trackEvent("3", params);
            // After a fresh login, MapViewRunnable with code 1 is posted 2 seconds later.
            // onActivityResult posts the same runnable after the record and folder logins.
            if (imageLogin) {
                new Handler().postDelayed(new MapViewRunnable(this, 1), 2000);
            }
        } else {
            Intent intent = new Intent(this, PersonalActivity.class);
            startActivityForResult(intent, 20001);
        }
    }

    /**
     * Switches the screen to record mode. It closes the overlay fragments and builds the
     * RecordContainer on first use from the shared container, map view and fragment manager. It
     * then hides every map control, including the bottom navigation, and hands control to the
     * container. Without a login it starts PersonalActivity with request 20002, and
     * onActivityResult calls back here on result 2.
     */
    public final void enterRecordMode() {
        if (accountManager.isLogin()) {
            closeAllFragments();
            // Falls back to the support FragmentManager if the field is still unset, because
            // RecordContainer is built with it.
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            if (!recordContainerReady) {
                recordContainer = new RecordContainer(this, binding.container, binding.mapView, fragmentManager);
                recordContainer.setRecordPageListener(new MainPageListener(this));
                recordContainerReady = true;
            }
            binding.llEarthSearch.setVisibility(View.GONE);
            binding.llEarthFunc.setVisibility(View.GONE);
            binding.llEarthLayer.setVisibility(View.GONE);
            binding.mainNavView.setVisibility(View.GONE);
            binding.llEarthLowEconomy.setVisibility(View.GONE);
            binding.scaleBarView.setVisibility(View.GONE);
            // 进入
            recordContainer.enterIntoRecordMode();
            RecordStatHelper.onEnter();
        } else {
            Intent intent = new Intent(this, PersonalActivity.class);
            startActivityForResult(intent, 20002);
        }
    }

    /**
     * Route-drawing counterpart of exitAddMarkPointMode: it restores the same map controls, hides
     * the route title and bottom bar and clears route mode on the marker manager. Callers clear
     * RouteSaveHelper themselves after calling it.
     */
    public final void exitRouteMode() {
        binding.llEarthSearch.setVisibility(View.VISIBLE);
        binding.llEarthFunc.setVisibility(View.VISIBLE);
        binding.llEarthLayer.setVisibility(View.VISIBLE);
        binding.llEarthLowEconomy.setVisibility(View.VISIBLE);
        binding.scaleBarView.setVisibility(View.VISIBLE);
        setBottomNavVisibility(View.VISIBLE);
        binding.layoutRouteTopBottom.rlEarthRouteTitleBottom.setVisibility(View.GONE);
        if (null != markerManager) {
            markerManager.setRouteMode(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20001 && resultCode == 2) {
            // 个人中心登录成功
            openPersonalCenter(true);
        } else if (requestCode == 20002 && resultCode == 2) {
            // 记录登录
            enterRecordMode();
            // As after the personal centre's login: the folder overlays start for the new user.
            new Handler().postDelayed(new MapViewRunnable(this, 1), 2000);
        } else if (requestCode == 20003 && resultCode == 2) {
            // 文件夹登录
            switchTab(3);
            new Handler().postDelayed(new MapViewRunnable(this, 1), 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the activity. Instead of restoring, it
        // relaunches LaunchActivity in a cleared new task and ends the process; the return keeps
        // the rest of onCreate from running on that path.
        if (null != savedInstanceState) {
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // 退出当前页面
            this.finish();
            System.exit(0);
            return;
        }
        statManager = InstanceCache.get(StatManager.class);
        initAppState(false);
        if (null == mapManager) {
            mapManager = InstanceCache.get(MapManager.class);
        }
        // Both calls run before the layout is inflated, so they happen ahead of creating the map
        // view.
        if (mapManager != null) {
            mapManager.preInitLocation();
        }
        if (mapManager != null) {
            mapManager.initMapSDK(this);
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The NavController lives in the layout's nav host, so it can only be found after
        // setContentView. The item-selected listener that setupWithNavController installs is
        // replaced later by BottomNavListener, so tab selection runs through that listener rather
        // than the nav graph.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.mainNavView, navController);
        // A null tint list lets the menu icons draw in their own colours; the item text uses the
        // earth_bottom_nav_text colour selector.
        binding.mainNavView.setItemIconTintList(null);
        ColorStateList colorState = ContextCompat.getColorStateList(this, R.color.earth_bottom_nav_text);
        binding.mainNavView.setItemTextColor(colorState);
        // Both read LayerSettings, so the screen starts with the saved layer choices;
        // updateToolboxVisibility also registers the compass sensor when the compass switch is on.
        updateEarthInfoText();
        updateToolboxVisibility();
        mapManager = InstanceCache.get(MapManager.class);
        permissionManager = InstanceCache.get(PermissionManager.class);
        markerManager = InstanceCache.get(MarkerManager.class);
        accountManager = InstanceCache.get(AccountManager.class);
        mapManager = InstanceCache.get(MapManager.class);
        searchManager = InstanceCache.get(SearchManager.class);
        earthHelper = MapLayerController.getInstance();
        // Binds the annotation layer to this activity's map view on the shared MapLayerController
        // instance, replacing any layer set earlier.
        earthHelper.annotationLayers = new MapOverlayManager(binding.mapView);
        fragmentManager = getSupportFragmentManager();
        // mapboxMap must be set before initMapBoxSDK and before any handler that reads the camera,
        // such as openPersonalCenter.
        mapboxMap = binding.mapView.getMapboxMap();
        if (null != mapManager) {
            mapManager.initMapBoxSDK(binding.mapView, mapboxMap, binding.scaleBarView, new MainPageListener(this));
        }

        // Each coded listener receives this activity and an integer code. MapControlClickListener
        // codes 0 to 17 each appear exactly once in this method, and MainClickListener uses 0 and
        // 1.
        binding.addMarkLy.ivSelectMarkPointBack.setOnClickListener(new MainClickListener(this, 0));
        binding.addMarkLy.llSelectMarkPoint.setOnClickListener(new MapControlClickListener(this, 11));
        binding.llEarthMark.setOnClickListener(new MainClickListener(this, 1));
        binding.llEarthRoute.setOnClickListener(new MapControlClickListener(this, 12));
        binding.layoutRouteTopBottom.llBottomRouteButton.setOnClickListener(new MapControlClickListener(this, 13));
        binding.layoutRouteTopBottom.llAddRouteRevoke.setOnClickListener(new MapControlClickListener(this, 14));
        binding.layoutRouteTopBottom.llAddRouteRecovery.setOnClickListener(new MapControlClickListener(this, 15));
        binding.layoutRouteTopBottom.llEarthRouteSave.setOnClickListener(new MapControlClickListener(this, 16));
        binding.layoutRouteTopBottom.ivEarthRouteBack.setOnClickListener(new MapControlClickListener(this, 17));
        // 设置底部导航栏监听器
        binding.mainNavView.setOnNavigationItemSelectedListener(new BottomNavListener(this));

        binding.ivEarthZoomIn.setOnClickListener(new MapControlClickListener(this,0));
        binding.ivEarthZoomOut.setOnClickListener(new MapControlClickListener(this,1));
        binding.llEarthLocation.setOnClickListener(new MapControlClickListener(this,2));
        binding.ivEarthCompass.setCompassImage(getDrawable(R.mipmap.ic_earth_compass));
        binding.ivEarthCompass.setOnClickListener(new MapControlClickListener(this,3));
        binding.llEarthLayer.setOnClickListener(new MapControlClickListener(this,4));
        binding.llEarthTools.setOnClickListener(new MapControlClickListener(this,5));
        binding.layoutToolboxTopBottom.ivEarthToolboxBack.setOnClickListener(new MapControlClickListener(this,6));
        // The measure toolbar's add-point, clear, revoke, recovery and share buttons each get
        // their own listener class instead of a coded one.
        binding.layoutToolboxTopBottom.llBottomToolboxButton.setOnClickListener(new ToolboxAddPointListener(this));
        binding.layoutToolboxTopBottom.tvToolboxMeasureClear.setOnClickListener(new ToolboxClearListener(this));
        binding.layoutToolboxTopBottom.llToolboxRevoke.setOnClickListener(new RevokePointClickListener(this));
        binding.layoutToolboxTopBottom.llToolboxRecovery.setOnClickListener(new RecoveryPointClickListener(this));
        binding.layoutToolboxTopBottom.tvToolboxMeasureShare.setOnClickListener(new ShareOpenClickListener(this));
        binding.tvEarthSearchInput.setOnClickListener(new MapControlClickListener(this, 7));
        binding.llEarthSearchBack.setOnClickListener(new MapControlClickListener(this, 8));
        binding.llEarthSearchCancel.setOnClickListener(new MapControlClickListener(this, 9));
        binding.llEarthLowEconomy.setOnClickListener(new MapControlClickListener(this, 10));
        // The launch intent is handed to OneArgTaskRunnable with code 1 and posted 5 ms later, so
        // it runs after onCreate returns; intents that arrive later go through onNewIntent.
        Intent intent = getIntent();
        if (intent != null) {
            Intent intent1 = getIntent();
            Handler handler = new Handler();
            handler.postDelayed(new OneArgTaskRunnable(1, this, intent1), 5);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            binding.mapView.onDestroy();
            if (recordContainer != null) {
                recordContainer.onDestroy();
            }
            if (null != mapManager) {
                mapManager.stopLocate();
                mapManager.cleanOptions();
            }
            binding.llEarthToolboxCompass.setVisibility(View.GONE);

            if (null != earthHelper) {
                earthHelper.clearAll();
            }
            MapboxMap.clearData(null);
            CrashReport.closeBugly();
        } catch (Exception e) {
            if (DEBUG_MODE) {
                e.printStackTrace();
            }
        } finally {
            // 统计
            reportExitStat();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeMode == 0) {
                // Add-mark-point mode takes priority: while its overlay is visible, nothing else
                // is unwound on this press.
                if (binding.addMarkLy.rlSelectMarkPoint.getVisibility() == View.VISIBLE) {
                    exitAddMarkPointMode();
                } else {
                    // interceptBack records whether anything closed on this press. Route mode,
                    // measure mode, record results, fragments and search state can all close in
                    // one press, and the double-press exit runs only when none of them did.
                    boolean interceptBack = false;
                    if (binding.layoutRouteTopBottom.rlEarthRouteTitleBottom.getVisibility() == View.VISIBLE) {
                        interceptBack = true;
                        exitRouteMode();
                        RouteSaveHelper.getInstance().clear();
                    }
                    if (binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.getVisibility() == View.VISIBLE) {
                        interceptBack = true;
                        exitMeasureMode();
                        MeasureDistanceHelper.getInstance().clearMapMeasureMapbox();
                        MeasureAreaHelper.getInstance().clearMapMeasureMapbox();
                    }
                    // Non-empty record results on the shared helper count as an open state, so
                    // back clears them first.
                    boolean clearHand = false;
                    if (null != earthHelper.recordResults && earthHelper.recordResults.size() > 0) {
                        clearHand = true;
                        earthHelper.recordResults.clear();
                    }
                    if (clearHand) {
                        interceptBack = true;
                    }
                    if (currentFragment != null) {
                        interceptBack = true;
                        closeAllFragments();
                    }
                    if (searchState == 2) {
                        interceptBack = true;
                        setSearchState(0);
                    }
                    if (searchState == 3) {
                        interceptBack = true;
                        if (null != searchManager) {
                            searchManager.closeSearchResultPopup();
                        }
                        // searchState is still 3 during this call, so setSearchState keeps the
                        // drawn route and only closes the popup and resets the bar.
                        setSearchState(0);
                    }
                    // The bottom navigation is shown again on every home-mode back press, even
                    // when nothing closed.
                    setBottomNavVisibility(View.VISIBLE);
                    // 设置点击两次退出
                    if (!interceptBack) {
                        long clickTime = System.currentTimeMillis();
                        // Example: a first press at t=10,000 ms shows the toast and stores that
                        // time. A press at 11,500 (a gap of 1,500 ms, which is within 2,000)
                        // exits, while a press at 12,500 only shows the toast again and restarts
                        // the window. lastBackPressTime starts at 0, so the very first press
                        // always shows the toast.
                        if (clickTime - lastBackPressTime > 2000) {
                            String tip = getString(R.string.end_after_exit_again);
                            AppConfig.showToast(this, tip);
                            lastBackPressTime = clickTime;
                        } else {
                            // While a recording is running, the task moves to the background
                            // instead of finishing, so the exit gesture does not end the activity.
                            if (recordContainer != null && recordContainer.isInRecord()) {
                                // 记录中则转入后台
                                moveTaskToBack(true);
                            } else {
                                // 退出
                                finish();
                                System.exit(0);
                            }
                        }
                    }
                }
            } else if (homeMode == 1) {
                // Record mode hands back handling entirely to the container, and homeMode is not
                // changed here.
                if (recordContainer != null) {
                    recordContainer.handleOnBackPressed();
                }
            } else if (homeMode == 2) {
                // Closes every list fragment that is non-null and visible. If any closed, the
                // personal centre reloads its data and the personal tab is reselected; otherwise
                // the personal centre itself is closed and the home tab is selected.
                boolean closes = false;
                if (favorListFragment != null && !favorListFragment.isHidden()) {
                    closes = true;
                    favorListFragment.closeFragment();
                    favorListFragment = null;
                }
                if (markListFragment != null && !markListFragment.isHidden()) {
                    closes = true;
                    markListFragment.closeFragment();
                    markListFragment = null;
                }
                if (routeListFragment != null && !routeListFragment.isHidden()) {
                    closes = true;
                    routeListFragment.closeFragment();
                    routeListFragment = null;
                }
                if (recordListFragment != null && !recordListFragment.isHidden()) {
                    closes = true;
                    recordListFragment.closeFragment();
                    recordListFragment = null;
                }
                if (closes && personalCenterFragment != null) {
                    // 刷新页面数据
                    personalCenterFragment.initData();
                }
                if (closes) {
                    binding.mainNavView.setSelectedItemId(R.id.earth_personal);
                    setBottomNavVisibility(View.VISIBLE);
                } else {
                    if (personalCenterFragment != null) {
                        personalCenterFragment.closeFragment();
                        personalCenterFragment = null;
                    }
                    binding.mainNavView.setSelectedItemId(R.id.earth_home);
                }
            } else if (homeMode == 3) {
                // 关闭当前fragment
                if (folderListFragment != null) {
                    folderListFragment.closeFragment();
                    folderListFragment = null;
                }
                binding.mainNavView.setSelectedItemId(R.id.earth_home);
                setSearchState(0);
            }
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (null != mapboxMap) {
                // 减少控件资源
                mapboxMap.reduceMemoryUse();
            }
            binding.mapView.onLowMemory();
        } catch (Exception e) {
            if (DEBUG_MODE) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleViewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFavorMsg(IntStringHolder event) {
        MapLayerController helper = earthHelper;
        // type 0 refreshes favourites and removes the selected annotation, and 1 only refreshes. 2
        // focuses the favourite at event.index, and 3 the favourite whose id equals event.label.
        int type = event.kind;
        if (type == 0) {
            helper.loadData(this);
            MapOverlayManager annotationLayer = helper.annotationLayers;
            if (annotationLayer != null) {
                try {
                    // Deletes the mid marker through its own annotation manager and then nulls it,
                    // so a later event does not delete it again. Errors are printed only when
                    // MapOverlayManager.DEBUG is set.
                    PointAnnotation annotation = annotationLayer.midMarker;
                    if (annotation != null) {
                        AnnotationManagerImpl annotationManager = annotationLayer.midMarkerManager;
                        if (annotationManager != null) {
                            annotationManager.delete(annotation);
                            annotationLayer.midMarker = null;
                        }
                    }
                } catch (Exception e) {
                    if (MapOverlayManager.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 1) {
            helper.loadData(this);
        } else {
            MapManager helperMapManager = helper.mapManager;
            if (type == 2) {
                MapOverlayManager annotationLayer = helper.annotationLayers;
                if (annotationLayer != null) {
                    // Clears any drawn route before the map moves to the favourite.
                    annotationLayer.clearRoute();
                }
                // event.index must be a valid position in favorResults; the null check covers only
                // a null entry.
                FavorPointSearchResultData data = (FavorPointSearchResultData) helper.favorResults.get(event.index);
                if (data != null) {
                    double lat = data.getLat();
                    double lng = data.getLng();
                    LatLng currentLocate = helperMapManager.getCurrentLocate();
                    data.setDistance(AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, lat, lng));
                    data.setFavorId(data.getFavorId());
                    helperMapManager.updateWorldCenterPoint(data.getLat(), data.getLng());
                    SearchResultHolder searchEvent = new SearchResultHolder(2);
                    searchEvent.index = 2;
                    searchEvent.result = data;
                    EventBus.getDefault().post(searchEvent);
                    AnalyticsManager.getInstance().logEvent("earthClick");
                }
            } else if (type == 3) {
                String favorId = event.label;
                if (!TextUtils.isEmpty(favorId)) {
                    // 按收藏id查找对应的收藏点
                    Iterator iterator = helper.favorResults.iterator();
                    FavorPointSearchResultData data;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        data = (FavorPointSearchResultData) iterator.next();
                    } while (!TextUtils.equals(data.getFavorId(), favorId));
                    double lat = data.getLat();
                    double lng = data.getLng();
                    LatLng currentLocate = helperMapManager.getCurrentLocate();
                    data.setDistance(AppConfig.calculateDistance(currentLocate.latitude, currentLocate.longitude, lat, lng));
                    data.setFavorId(favorId);
                    helperMapManager.updateWorldCenterPoint(data.getLat(), data.getLng());
                    SearchResultHolder searchEvent = new SearchResultHolder(2);
                    searchEvent.index = 2;
                    searchEvent.result = data;
                    EventBus.getDefault().post(searchEvent);
                    AnalyticsManager.getInstance().logEvent("earthClick");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMarkMsg(Tagged event) {
        if (event.kind == 2) {
            // 标点模式下增加标点成功
            if (accountManager.isLogin() && LayerSettings.getInstance().markIndex && !TextUtils.isEmpty(accountManager.getCurrentUserName())) {
                earthHelper.loadData(this);
            }
            addMarkPointDialog.dismiss();
            exitAddMarkPointMode();
        } else if (event.kind == 3) {
            // 标点模式下编辑标点成功
            if (accountManager.isLogin() && LayerSettings.getInstance().markIndex && !TextUtils.isEmpty(accountManager.getCurrentUserName())) {
                earthHelper.loadData(this);
            }
        } else if (event.kind == 1) {
            MapLayerController helper = earthHelper;
            MapOverlayManager annotationLayer = helper.annotationLayers;
            if (annotationLayer != null) {
                annotationLayer.clearRoute();
            }
            String markId = event.text;
            if (TextUtils.isEmpty(markId)) {
                // event.count must be within markPointResults; a null entry returns early without
                // requesting anything.
                if ((MarkPointSearchResultData) helper.markPointResults.get(event.count) == null) {
                    return;
                }
                markId = ((MarkPointSearchResultData) helper.markPointResults.get(event.count)).getMarkId();
            }
            MarkPointManager markPointManager = helper.markPointManager;
            if (markPointManager != null) {
                markPointManager.getMarkPointDetail(markId, new CallbackAdapter(helper, 23));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecordMsg(CodedLabelHolder event) {
        int opCode = event.code;
        String recordId = event.label;
        if (opCode == 3) {
            MapLayerController helper = earthHelper;
            com.google.android.gms.common.UiResultListener detailCallback = new com.google.android.gms.common.UiResultListener(helper, 22);
            helper.recordManager.getRecordDetail(recordId, detailCallback);
            return;
        }
        MapLayerController helper = earthHelper;
        int index = event.index;
        RecordPointData data;
        if (opCode == 1) {
            ArrayList results = helper.recordResults;
            // size() < index + 1 is the bound check: with 3 results, index 2 passes and index 3
            // returns.
            if (results == null || results.size() < index + 1) {
                return;
            }
            data = (RecordPointData) helper.recordResults.get(index);
        } else if (opCode == 2) {
            HashMap resultMap = helper.overlayByKey;
            if (resultMap == null || resultMap.get(recordId) == null) {
                return;
            }
            ArrayList list = (ArrayList) resultMap.get(recordId);
            if (list == null || list.size() < index + 1) {
                return;
            }
            data = (RecordPointData) list.get(index);
        } else {
            data = null;
        }
        if (data != null) {
            String filePath = data.getFileData().getFilePath();
            // 本地文件不存在时使用网络地址
            if (!new File(filePath).exists()) {
                if (!NetworkUtils.isNetworkConnected(AppConfig.application)) {
                    return;
                }
                filePath = "https://" + filePath;
            }
            try {
                new XPopup.Builder(this).asImageViewer(null, filePath, Color.parseColor("#BFFFFFFF"),
                        new com.lxj.xpopup.util.g_2()).show();
            } catch (Exception e) {
                // Exceptions from the viewer are caught and printed only when
                // MapLayerController.DEBUG is set.
                if (MapLayerController.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecordPlayMsg(StringPairHolder event) {
        if (null != fragmentManager && !fragmentManager.isDestroyed()) {
            RecordPlayFragment dialog = new RecordPlayFragment(this, event.second, event.first, event.rank);
            dialog.show(fragmentManager, "record_play_fragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRouteMsg(Folder event) {
        AppConfig.delay(2L);
        if (event.type == 1) {
            AppConfig.showToast(this,getResources().getString(com.telnodor.offroadearth.business.navi.core.R.string.add_route_save_success_text));
            exitRouteMode();
            RouteSaveHelper.getInstance().clear();
        } else if (event.type == 2) {
            AppConfig.showToast(this,getResources().getString(com.telnodor.offroadearth.business.navi.core.R.string.add_route_save_fail_text));
            exitRouteMode();
            RouteSaveHelper.getInstance().clear();
        } else if (event.type == 3) {
            PathInfo pathInfo = NaviLocalManager.getInstance().findRoute(event.name);
            com.mapbox.geojson.Point startPoint = pathInfo.startPoint;
            com.mapbox.geojson.Point endPoint = pathInfo.endPoint;
            RouteSearchResultData data = new RouteSearchResultData();
            data.setDataId(event.name);
            data.setTitle(pathInfo.name);
            data.setDistance(pathInfo.distance);
            data.setDesc(pathInfo.description);
            data.setCreateTime(pathInfo.createTime.getTime());
            data.setStartLat(startPoint.latitude());
            data.setStartLon(startPoint.longitude());
            data.setEndLat(endPoint.latitude());
            data.setEndLon(endPoint.longitude());
            binding.tvEarthSearchInput.setText(data.getTitle());
            showSearchResult(data);
            setSearchState(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRouteSimuMsg(RouteSimulateEvent event) {
        if (null != fragmentManager && !fragmentManager.isDestroyed()) {
            RouteSimulateFragment dialog = new RouteSimulateFragment(this, event.second, event.first);
            dialog.show(fragmentManager, "route_simu_fragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSearchMsg(SearchResultHolder event) {
        int type = event.index;
        int action = event.position;
        if (action == 1) {
            if (type == 1) {
                MarkPointSearchResultData markPointData = (MarkPointSearchResultData) event.result;
                String title = markPointData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(markPointData);
            } else if (type == 2) {
                FavorPointSearchResultData favorPointData = (FavorPointSearchResultData) event.result;
                String title = favorPointData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(favorPointData);
            } else if (type == 3) {
                RouteSearchResultData routeData = (RouteSearchResultData) event.result;
                String title = routeData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(routeData);
            } else if (type == 4) {
                RecordSearchResultData recordData = (RecordSearchResultData) event.result;
                String title = recordData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(recordData);
            }
            binding.mainNavView.setSelectedItemId(R.id.earth_home);
            setSearchState(2);
        } else if (action == 2) {
            if (type == 1) {
                MarkPointSearchResultData markPointData = (MarkPointSearchResultData) event.result;
                markPointData.setFileUrlList(event.items);
                String title = markPointData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(markPointData);
            } else if (type == 2) {
                FavorPointSearchResultData favorPointData = (FavorPointSearchResultData) event.result;
                String title = favorPointData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(favorPointData);
            }
            setSearchState(3);
        } else if (action == 3) {
            if (type == 4) {
                RecordSearchResultData recordData = (RecordSearchResultData) event.result;
                String title = recordData.getTitle();
                binding.tvEarthSearchInput.setText(title);
                showSearchResult(recordData);
                setSearchState(2);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSearchShareMsg(ShareMessage event) {
        // 搜索
        String path = event.title;
        int shareType = event.type;
        ThumbnailInfo info = new ThumbnailInfo(path);
        info.label = null;
        info.index = shareType;
        ShareSnapshotListener impl = new ShareSnapshotListener(this, info);
        binding.mapView.snapshot(impl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveToolboxShareMsg(ToolboxShareMessage event) {
        String title = event.getTitle();
        String path = event.getDesc();
        int type = event.getType();
        int subType = event.getSubType();
        ThumbnailInfo info = new ThumbnailInfo(title);
        info.label = path;
        info.index = subType;
        int from = event.getFrom();
        ShareModeSnapshotListener impl = new ShareModeSnapshotListener(this, from, info);
        binding.mapView.snapshot(impl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            // 定位权限
            if (grantResults.length > 0) {
                // Counts granted entries, since 0 is PERMISSION_GRANTED. Example: two permissions
                // with one granted gives sum 1, which is the partial branch: it clears the denial
                // flag, warns about precise location and still starts locating. An empty result
                // array, which Android returns when the request is interrupted, is treated as a
                // full denial.
                int sum = 0;
                for (int permission : grantResults) {
                    if (permission == 0) {
                        sum++;
                    }
                }
                if (sum == permissions.length) {
                    // 全部同意
                    KeyValueStore sp = AppPrefs.store;
                    sp.removeKey("sp_locate_per_stat");
                    sp.removeKey("sp_locate_per_stat_time");
                    mapManager.location(true);
                    mapManager.initCoordinateDisplay(binding.tvEarthLatlng, binding.tvEarthAltitude,
                            binding.tvEarthToolboxCompassAltitude, binding.tvEarthToolboxCompassPressure);
                    // Background location is requested only while the record tab is active.
                    if (null != recordContainer && homeMode == 1) {
                        recordContainer.requestBackgroundLocate();
                    }
                    // 更新界面
                    updateToolboxVisibility();
                } else if (sum > 0) {
                    // 存在拒绝选项
                    KeyValueStore sp = AppPrefs.store;
                    sp.removeKey("sp_locate_per_stat");
                    sp.removeKey("sp_locate_per_stat_time");
                    AppConfig.showToast(this, getString(R.string.permission_location_fine_not_agree));
                    mapManager.location(true);
                    mapManager.initCoordinateDisplay(binding.tvEarthLatlng, binding.tvEarthAltitude,
                            binding.tvEarthToolboxCompassAltitude, binding.tvEarthToolboxCompassPressure);
                    // 更新界面
                    updateToolboxVisibility();
                } else {
                    // A full denial stores the flag and time that showLocationPermissionDialog
                    // reads, and cancels the toolbox's altitude and lat/lng selections if the
                    // popup exists.
                    AppConfig.showToast(this, getString(R.string.permission_location_not_agree));
                    KeyValueStore sp = AppPrefs.store;
                    sp.putInt("sp_locate_per_stat", 1);
                    sp.putLong("sp_locate_per_stat_time", System.currentTimeMillis());
                    if (toolboxPopup != null) {
                        toolboxPopup.cancelSelectAltitude();
                        toolboxPopup.cancelSelectLatLng();
                    }
                }
            } else {
                // 没有获取到权限
                AppConfig.showToast(this, getString(R.string.permission_location_not_agree));
                KeyValueStore sp = AppPrefs.store;
                sp.putInt("sp_locate_per_stat", 1);
                sp.putLong("sp_locate_per_stat_time", System.currentTimeMillis());
            }
        } else if (requestCode == 10002) {
            if (grantResults.length > 0) {
                int sum = 0;
                for (int permission : grantResults) {
                    if (permission == 0) {
                        sum++;
                    }
                }
                if (sum == 0) {
                    AppConfig.showToast(this, getString(R.string.permission_location_not_agree));
                }
            } else {
                AppConfig.showToast(this, getString(R.string.permission_location_toast_text));
            }

        } else if (requestCode == 10013) {
            // Only the first result is checked, so this request is treated as a single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                KeyValueStore sp = AppPrefs.store;
                sp.removeKey("sp_post_notification_per_stat");
                sp.removeKey("sp_post_notification_per_stat_time");
                // 同意
                if (null != recordContainer) {
                    recordContainer.startForegroundLocationService();
                }
            } else {
                // 拒绝
                KeyValueStore sp = AppPrefs.store;
                sp.putInt("sp_post_notification_per_stat", 1);
                sp.putLong("sp_post_notification_per_stat_time", System.currentTimeMillis());
                String title = getString(R.string.permission_post_notification_toast_text);
                AppConfig.showToast(this, title);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == folderManager) {
            folderManager = InstanceCache.get(FolderManager.class);
        }
        folderManager.syncFolderUserData(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            binding.mapView.onStart();

            if (null != mapManager) {
                mapManager.initSensor();
            }
        } catch (Exception e) {
            if (DEBUG_MODE) {
                e.printStackTrace();
            }
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // For a logged-out user the shared overlay helper and the folder overlays are cleared; for
        // a logged-in user the overlay data is reloaded. A logged-out user who is away from the
        // home tab is then sent back to it.
        if (null != accountManager) {
            if (!accountManager.isLogin()) {
                earthHelper.reset();
                FolderOverlayManager.getInstance().clearAll();
            } else {
                earthHelper.loadData(this);
            }
        }
        // 返回地球模式，如果没有登录，需要给出回退信号
        if (!accountManager.isLogin() && homeMode != 0) {
            binding.mainNavView.setSelectedItemId(R.id.earth_home);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (null != mapboxMap) {
                // 减少控件资源
                mapboxMap.reduceMemoryUse();
            }
            binding.mapView.onStop();
            if (null != mapManager) {
                mapManager.releaseSensor();
            }
        } catch (Exception e) {
            if (DEBUG_MODE) {
                e.printStackTrace();
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void setBottomNavVisibility(int visible) {
        binding.mainNavView.setVisibility(visible);
    }

    /**
     * Measure-mode counterpart of exitRouteMode; after calling it, the back key also clears both
     * the distance and the area measurements.
     */
    public final void exitMeasureMode() {
        binding.llEarthSearch.setVisibility(View.VISIBLE);
        binding.llEarthFunc.setVisibility(View.VISIBLE);
        binding.llEarthLayer.setVisibility(View.VISIBLE);
        binding.llEarthLowEconomy.setVisibility(View.VISIBLE);
        binding.scaleBarView.setVisibility(View.VISIBLE);
        setBottomNavVisibility(View.VISIBLE);
        binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.setVisibility(View.GONE);
        if (null != markerManager) {
            markerManager.setMeasureMode(false);
        }
    }

    /**
     * Applies four LayerSettings switches to the compass panel, scale bar, coordinate text and
     * altitude text. Each call with the compass switch on registers the compass sensor again and
     * logs a selection; with it off, the panel is only hidden. onCreate and the
     * location-permission grants call this method.
     */
    public final void updateToolboxVisibility() {
        // 更新主界面逻辑
        if (LayerSettings.getInstance().earthCompassSwitch) {
            binding.llEarthToolboxCompass.setVisibility(View.VISIBLE);
            // 注册传感器
            CompassHelper.getInstance().registerCompass(this, binding.ivEarthToolboxCompassAngle,
                    binding.tvEarthToolboxCompassAngle);
            ToolboxStatHelper.onCompassSelected();
        } else {
            binding.llEarthToolboxCompass.setVisibility(View.GONE);
        }
        // 比例尺
        if (LayerSettings.getInstance().scaleBarSwitch) {
            binding.scaleBarView.setVisibility(View.VISIBLE);
        } else {
            binding.scaleBarView.setVisibility(View.GONE);
        }
        // 经纬度
        if (LayerSettings.getInstance().latLngSwitch) {
            binding.tvEarthLatlng.setVisibility(View.VISIBLE);
        } else {
            binding.tvEarthLatlng.setVisibility(View.GONE);
        }
        // 高程
        if (LayerSettings.getInstance().altitudeSwitch) {
            binding.tvEarthAltitude.setVisibility(View.VISIBLE);
        } else {
            binding.tvEarthAltitude.setVisibility(View.GONE);
        }
    }

    /**
     * For ACTION_VIEW, resolves the shared file to a local path and, for an existing KML or OVKML
     * file, asks for confirmation before importing; the import requires a logged-in user and
     * returns silently while accountManager is unset. Any other action, a normal launch included,
     * queries the upgrade state with MainSearchListener code 5.
     */
    public final void handleViewIntent(Intent intent) {
        // 记录导入
        if (null == intent) {
            return;
        }
        String action = intent.getAction(); // 动作
        String type = intent.getType(); // 文件类型
        // 通过分享唤醒
        if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
            if (null == accountManager) {
                return;
            }
            if (!accountManager.isLogin()) {
                AppConfig.showToast(this, getResources().getString(R.string.login_before_import_record));
                return;
            }

            Uri uri = intent.getData();
            if (null != uri) {
                // 需要判断文件类型
                Application application = AppConfig.application;
                String path = null;
                // A content URI is resolved through its _data column when the provider exposes
                // one; otherwise its display name is used to copy the stream into a local file
                // with AppConfig.saveStreamToFile. Other schemes use the URI path directly, and a
                // null scheme leaves path null, so nothing happens.
                if (uri.getScheme() != null) {
                    String scheme = uri.getScheme();
                    if (scheme.equals("content")) {
                        // 通过内容解析器获取文件路径
                        String[] projection = {"_data", "_display_name"};
                        Cursor cursor = application.getContentResolver().query(uri, projection, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_data");
                                if (columnIndex > -1) {
                                    path = cursor.getString(columnIndex);
                                } else {
                                    String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                                    if (displayName != null) {
                                        // 仅保留文件名部分
                                        displayName = new File(displayName).getName();
                                    }
                                    if (uri.getAuthority() != null && !".".equals(displayName) && !"..".equals(displayName)) {
                                        // 无法直接取得路径时复制为本地文件
                                        InputStream stream = null;
                                        try {
                                            stream = application.getContentResolver().openInputStream(uri);
                                            path = AppConfig.saveStreamToFile(application, stream, displayName).getPath();
                                        } catch (Exception e) {
                                            path = null;
                                        } finally {
                                            if (stream != null) {
                                                try {
                                                    stream.close();
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            cursor.close();
                        }
                    } else {
                        path = new File(uri.getPath()).getAbsolutePath();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    // Accepted paths end in .kml, .KML, .ovkml or .OVKML, or end in .bin and
                    // contain .ovkml earlier. For example, track.ovkml.bin is accepted and
                    // track.bin is not. Mixed-case endings such as .Kml and other extensions are
                    // ignored without a toast.
                    if (path.endsWith(".kml") || path.endsWith(".KML") || path.endsWith(".OVKML") || path.endsWith(".ovkml") || (path.endsWith(".bin") && path.contains(".ovkml"))) {
                        File destFile = new File(path);
                        if (destFile.exists()) {
                            String name = destFile.getName();
                            // 二次确认
                            String title = getResources().getString(R.string.main_earth_import_record_title);
                            String desc = getResources().getString(R.string.main_earth_import_record_desc);
                            // The file name is substituted into the description with
                            // String.format.
                            desc = String.format(desc, name);
                            String confirmText = getResources().getString(R.string.main_earth_import_record_confirm);
                            String cancelText = getResources().getString(R.string.main_earth_import_record_cancel);
                            PopupInfo popup = new PopupInfo();
                            popup.m = Boolean.FALSE;
                            popup.o = true;
                            popup.b = Boolean.FALSE;
                            popup.h = 60.0F;
                            // The confirm action is a CallbackDispatcher that receives the path
                            // with code 2; the cancel action is a MainSearchListener with code 3.
                            String finalPath = path;
                            CallbackDispatcher confirmImpl = new CallbackDispatcher(this, finalPath, 2);
                            MainSearchListener cancelImpl = new MainSearchListener(this, 3);
                            ConfirmPopupView popupView = new ConfirmPopupView(this);
                            popupView.g = title;
                            popupView.h = desc;
                            popupView.i = null;
                            popupView.j = cancelText;
                            popupView.k = confirmText;
                            popupView.a = cancelImpl;
                            popupView.b = confirmImpl;
                            popupView.o = false;
                            popupView.popupInfo = popup;
                            popupView.show();
                        } else {
                            AppConfig.showToast(this, getResources().getString(R.string.main_earth_import_record_failed_toast));
                        }
                    }
                }
            } else {
                // A VIEW intent that carries no data URI shows the import failure toast.
                AppConfig.showToast(this, getResources().getString(R.string.main_earth_import_record_failed_toast));
            }

        } else {
            if (null == upgradeManager) {
                upgradeManager = InstanceCache.get(UpgradeManager.class);
            }
            MainSearchListener impl = new MainSearchListener(this, 5);
            upgradeManager.queryUpgradeState(this, impl);
        }
    }

    /**
     * Shows the result popup over binding.container; it does nothing until onCreate has set
     * searchManager.
     */
    public final void showSearchResult(BaseSearchResultData result) {
        if (searchManager != null) {
            searchManager.showSearchResultPopup(this, binding.container, result);
        }
    }

    /**
     * onDestroy calls this from its finally block, so the exit statistic is reported even when
     * teardown throws.
     */
    public final void reportExitStat() {
        if (statManager != null) {
            statManager.processKillProcess(this);
        }
    }

    /**
     * A layerBaseIndex of 1 selects the alternate earth info string; every other value keeps the
     * default one.
     */
    public final void updateEarthInfoText() {
        int pkgId = LayerSettings.getInstance().layerBaseIndex;
        String text = getResources().getString(R.string.main_activity_earth_earth_info_2023);
        if (pkgId == 1) {
            text = getResources().getString(R.string.main_activity_earth_earth_info_2022);
        }
        binding.tvMainEarthInfo.setText(text);
    }

    /**
     * States 1 to 3 replace the search icon with the back and cancel buttons and hide the bottom
     * navigation, and state 2 also switches the input to the normal text colour. Any other value
     * restores the idle search bar and hint, closes the result popup and shows the navigation. The
     * field is written last, so the route check below still sees the previous state.
     */
    public final void setSearchState(int state) {
        if (state == 2) {
            // 地点详情模式
            binding.llEarthSearchIcon.setVisibility(View.GONE);
            binding.llEarthSearchBack.setVisibility(View.VISIBLE);
            binding.llEarthSearchCancel.setVisibility(View.VISIBLE);
            binding.tvEarthSearchInput.setTextColor(getResources().getColor(R.color.main_search_box_text_color));
            setBottomNavVisibility(View.GONE);
        } else if (state == 1) {
            // 搜索模式
            binding.llEarthSearchIcon.setVisibility(View.GONE);
            binding.llEarthSearchBack.setVisibility(View.VISIBLE);
            binding.llEarthSearchCancel.setVisibility(View.VISIBLE);
            setBottomNavVisibility(View.GONE);
        } else if (state == 3) {
            // 地点列表详情模式
            binding.llEarthSearchIcon.setVisibility(View.GONE);
            binding.llEarthSearchBack.setVisibility(View.VISIBLE);
            binding.llEarthSearchCancel.setVisibility(View.VISIBLE);
            setBottomNavVisibility(View.GONE);
        } else {
            // 关闭搜索模式
            binding.llEarthSearch.setVisibility(View.VISIBLE);
            binding.llEarthSearchIcon.setVisibility(View.VISIBLE);
            binding.llEarthMark.setVisibility(View.VISIBLE);
            binding.llEarthLayer.setVisibility(View.VISIBLE);
            binding.llEarthSearchBack.setVisibility(View.GONE);
            binding.llEarthSearchCancel.setVisibility(View.GONE);
            binding.tvEarthSearchInput.setText(getResources().getText(R.string.main_activity_search_text_hint));
            binding.tvEarthSearchInput.setTextColor(getResources().getColor(R.color.main_search_box_text_color_hint));
            // A drawn route is kept when leaving state 3 and cleared when leaving any other state.
            // For example, backing out of a list-detail popup (3) keeps the route, while backing
            // out of a selected place (2) removes it.
            if (searchState != 3) {
                if (earthHelper.annotationLayers != null) {
                    earthHelper.annotationLayers.clearRoute();
                }
            }
            if (null != searchManager) {
                // 删除搜索弹窗
                searchManager.closeSearchResultPopup();
            }
            setBottomNavVisibility(View.VISIBLE);
        }
        searchState = state;
    }

    /**
     * Sets homeMode before acting, so other handlers see the new tab even while a login screen is
     * pending; onStart later sends a logged-out user back home. Tab 0 closes the overlays, 1
     * enters record mode, 2 closes search and opens the personal centre, and 3 adds the folder
     * list or asks for a login with request 20003.
     */
    public final void switchTab(int currentTab) {
        homeMode = currentTab;
        if (null != markerManager) {
            // Only tab 0 marks the marker manager as being on the home screen.
            markerManager.setHome(currentTab == 0);
        }
        if (currentTab != 0) {
            if (currentTab == 1) {
                // 记录模式
                enterRecordMode();
            } else if (currentTab == 2) {
                // 关闭搜索
                if (searchFragment != null) {
                    searchFragment.closeFragment();
                }
                // 个人中心
                openPersonalCenter(false);
            } else if (currentTab == 3) {
                // 文件夹
                if (accountManager.isLogin()) {
                    // 创建fragment
                    if (FolderListFragment.instance == null) {
                        FolderListFragment.instance = new FolderListFragment();
                    }
                    folderListFragment = FolderListFragment.instance;
                    // 设置监听器
                    MainSearchListener impl = new MainSearchListener(this, 0);
                    folderListFragment.mapModeListener = impl;
                    MainSearchListener pageImpl = new MainSearchListener(this, 1);
                    folderListFragment.pageListener = pageImpl;
                    // 添加fragment
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The folder list goes into frame_container rather than the nav host, so
                    // closeAllFragments reaches it only through folderListFragment.closeFragment,
                    // never through currentFragment.
                    fragmentTransaction.add(R.id.frame_container, folderListFragment, "folder");
                    fragmentTransaction.commitAllowingStateLoss();
                    setBottomNavVisibility(View.GONE);
                    // 统计
                    FolderStatManager.getInstance().logAction("enter");
                } else {
                    Intent intent = new Intent(this, PersonalActivity.class);
                    startActivityForResult(intent, 20003);
                }
            }
        } else {
            // 地球模式
            closeAllFragments();
        }
    }

}
