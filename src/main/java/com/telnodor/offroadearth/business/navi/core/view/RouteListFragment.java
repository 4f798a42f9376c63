/*
 * Screen listing the saved routes, with search, pull-to-refresh and a file-import flow. Routes are
 * copied from the NaviLocalManager singleton into two lists. allRoutes holds everything and
 * displayedRoutes holds what RouteListAdapter shows, so filterRoutes narrows the view without
 * losing data and reloadRoutes refills both. Clicks, refresh, scrolling and search actions are
 * handed to helper listener classes that receive this fragment and use its public fields. Import
 * needs storage permission, so either the permission result or a return to the screen decides
 * whether showImportPopup opens the import sheet.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.adapter.RouteListAdapter;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteListListener;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.AppConfig;
import app.listener.SearchEditorActionListener;
import app.registry.InstanceCache;
import app.stat.RouteStatManager;
import app.task.NaviLocalManager;
import navi.route.RouteImportListenerImpl;
import navi.route.RouteListClickListener;
import navi.route.RouteListRefreshRunnable;
import navi.route.RouteListScrollListener;
import route2.PathInfo;

public class RouteListFragment extends BaseFragment {

    public static final boolean debug = AppConfig.DEBUG;

    public RecyclerView routeRecyclerView;

    public LinearLayout emptyLayout;

    public SmartRefreshLayout refreshLayout;

    public LinearLayout backLayout;

    public LinearLayout orderLayout;

    public LinearLayout searchCloseLayout;

    public RouteImportOperatePopup importPopup;

    public EditText searchEdit;

    public LinearLayout searchIconLayout;

    public boolean pendingFlag;

    public RouteOperatePopup operatePopup;

    /**
     * This is the same list object the adapter holds, except that filterRoutes swaps in a new list
     * and repoints the adapter to it.
     */
    public ArrayList<PathInfo> displayedRoutes = new ArrayList<>();  //显示的路线列表

    /**
     * Only cleared and refilled here, never replaced; it is the unfiltered source that
     * filterRoutes searches.
     */
    public final ArrayList<PathInfo> allRoutes = new ArrayList<>();       //完整路线列表

    public RouteListAdapter adapter;

    /**
     * Set outside this class; onRequestPermissionsResult and onResume clear it.
     */
    public boolean permissionPending = false;
    /**
     * Both managers are resolved from InstanceCache when the fragment is constructed.
     */
    public final PermissionManager permissionManager = InstanceCache.get(PermissionManager.class);
    public final SearchManager searchManager = InstanceCache.get(SearchManager.class);
    public IMapModeListener mapModeListener;
    public int sortMode = 4;

    public IRouteListListener routeListListener;

    /**
     * An empty keyword restores a fresh copy of all routes. Otherwise it keeps the routes whose
     * name contains the keyword, matching case-sensitively. For example, names "Ridge", "ridge
     * loop" and "" with keyword "Ridge" leave only "Ridge". In both branches the adapter is
     * repointed to the new list, notified, and the empty state is updated.
     */
    public static void filterRoutes(RouteListFragment fragment, String keyword) {
        ArrayList<PathInfo> allRoutes = fragment.allRoutes;
        if(TextUtils.isEmpty(keyword)) {
            fragment.displayedRoutes = new ArrayList<>();
            fragment.displayedRoutes.addAll(allRoutes);
            RouteListAdapter adapter = fragment.adapter;
            adapter.routes = fragment.displayedRoutes;
            adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
        }else {
            ArrayList<PathInfo> matchedRoutes = new ArrayList<>();
            for(PathInfo route : allRoutes) {
                String name = route.name;
                if(!TextUtils.isEmpty(name) && name.contains(keyword)) {
                    matchedRoutes.add(route);
                }
            }
            fragment.displayedRoutes = matchedRoutes;
            RouteListAdapter adapter = fragment.adapter;
            adapter.routes = matchedRoutes;
            adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
        }
    }

    /**
     * Clears both lists in place rather than replacing them, so an adapter that holds
     * displayedRoutes sees the new contents. The refresh runnable with code 1 is posted to
     * refreshLayout's queue, so it runs after this method returns.
     */
    public static void reloadRoutes(RouteListFragment fragment) {
        ArrayList<PathInfo> routes = NaviLocalManager.getInstance().routes;
        fragment.displayedRoutes.clear();
        fragment.allRoutes.clear();
        if(routes != null && routes.size() > 0) {
            fragment.displayedRoutes.addAll(routes);
            fragment.allRoutes.addAll(routes);
        }

        fragment.refreshLayout.post(new RouteListRefreshRunnable(fragment, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rout_list, container, false);

        setImmersiveStatus(true);

        refreshLayout = view.findViewById(R.id.refresh_route_list_recycler);
        // The header and footer give the pull-to-refresh and load-more gestures their visuals.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        orderLayout = view.findViewById(R.id.ll_route_list_order);
        searchCloseLayout = view.findViewById(R.id.ll_route_list_search_close);
        searchEdit = view.findViewById(R.id.et_route_list_search);
        searchIconLayout = view.findViewById(R.id.ll_route_list_search_icon);

        routeRecyclerView = view.findViewById(R.id.rv_route_list_recycler);
        emptyLayout = view.findViewById(R.id.ll_route_list_empty);

        backLayout = view.findViewById(R.id.ll_route_list_back);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        routeRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list before it is filled. Because it shares the same object, the
        // routes added below still appear.
        adapter = new RouteListAdapter(displayedRoutes);
        routeRecyclerView.setAdapter(adapter);
        ArrayList<PathInfo> routeList = NaviLocalManager.getInstance().routes;
        if(routeList != null && routeList.size() > 0) {
            displayedRoutes.addAll(routeList);
            allRoutes.addAll(routeList);
        }

        // Posted so the code 0 refresh runs after onCreateView returns.
        refreshLayout.post(new RouteListRefreshRunnable(this, 0));

        // Separate RouteImportListenerImpl instances handle refresh and load-more.
        refreshLayout.setOnRefreshListener(new RouteImportListenerImpl(this));

        refreshLayout.setOnLoadMoreListener(new RouteImportListenerImpl(this));

        adapter.setItemClickListener(new RouteItemClickListener(this));

        backLayout.setOnClickListener(new RouteListClickListener(this, 0));

        orderLayout.setOnClickListener(new RouteListClickListener(this, 1));

        searchCloseLayout.setOnClickListener(new RouteListClickListener(this, 2));

        searchIconLayout.setOnClickListener(new RouteListClickListener(this, 3));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 1));

        routeRecyclerView.addOnScrollListener(new RouteListScrollListener(this));

        // A list action is reported each time the view is created.
        RouteStatManager statManager = RouteStatManager.getInstance();
        statManager.reportAction("list");
        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Clearing the flag here stops onResume from running the same check again and opening a
        // second popup.
        if(permissionPending) {
            permissionPending = false;
        }

        // Only request code 10014 is handled. An empty grantResults array, as happens when the
        // request is cancelled, does nothing.
        if(requestCode == 10014) {
            if (grantResults.length > 0) {
                int length = grantResults.length;

                int count = 0;
                for(int i = 0; i < length; i++) {
                    int grantResult = grantResults[i];
                    if(grantResult == PackageManager.PERMISSION_GRANTED) {
                        count ++;
                    }
                }

                // One granted permission is enough. For example, [DENIED, GRANTED] gives a count
                // of 1 and opens the popup, while all denied shows the toast.
                if(count == 0) {
                    showMiddleToast("您未同意文件访问权限，无法使用本功能");
                }else {
                    showImportPopup();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On Android 11 (R) and above, the storage check is repeated when the user returns to the
        // screen. Below that, the flag is only cleared.
        if(permissionPending) {
            permissionPending = false;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean storagePermission = permissionManager.checkStoragePermission(getContext());
                if(storagePermission) {
                    showImportPopup();
                }else{
                    showMiddleToast("您未同意文件访问权限，无法使用本功能");
                }
            }
        }
    }

    /**
     * Builds a new popup on every call and replaces the previous reference. The popup gets a
     * RouteImportListener bound to this fragment and a fresh PopupInfo before it is shown.
     */
    public final void showImportPopup() {
        importPopup = new RouteImportOperatePopup(getContext());
        importPopup.setRouteImportListener(new RouteImportListener(this));

        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = true;
        importPopup.popupInfo = popupInfo;
        importPopup.show();
    }

    /**
     * A null or empty displayedRoutes shows the empty layout and hides the list; otherwise the
     * reverse.
     */
    public final void updateEmptyState() {
        boolean listGoneState = true;

        if(displayedRoutes != null && displayedRoutes.size() > 0) {
            listGoneState = false;
        }

        if(listGoneState) {
            routeRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            routeRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * commitAllowingStateLoss lets the removal go through even after the activity has saved its
     * state. Any exception is swallowed and printed only in debug builds.
     */
    public final void closeFragment() {
        try {
            FragmentActivity activity = getActivity();
            if(activity == null) {
                return;
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // A destroyed manager cannot run transactions, so the removal is skipped.
            if(fragmentManager == null || fragmentManager.isDestroyed()) {
                return;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.remove(this);

            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
            }
        }
    }
}
