/*
 * Fragment with two tabs, routes (currentTab 0) and records (currentTab 1). Each tab has its own
 * RecyclerView inside a SmartRefreshLayout, and a search box filters the active tab by name.
 * onCreateView inflates the layout, builds both adapters, fills the record lists from
 * RecordManager and asks NaviManager for routes, then hands every click, scroll and refresh
 * callback to helper classes that take the fragment. Each tab keeps two lists: the all* list holds
 * every loaded item, and the other holds what the adapter shows, which filterList rebuilds from
 * it. showRouteOnMap creates or reuses an embedded OfflineMapEarthFragment, loads points into it
 * and adds or shows it in the container.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.listener.SearchEditorActionListener;
import app.model.DataItem;
import app.offline2.OfflineRecordItemClickListener;
import app.offline2.OfflineRouteItemClickListener;
import app.offline2.OfflineRouteRecordCallback;
import app.offline2.OfflineRouteRecordClickListener;
import app.offline2.OfflineRouteRecordScrollListener;
import app.offline2.OfflineRouteScrollListener;
import app.offline2.UiActionRunnable;
import app.registry.InstanceCache;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRecordListAdapter;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRouteListAdapter;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapRouteBufListener;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.mapbox.geojson.Point;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import crypto.CoordinateUtils;

import java.util.ArrayList;

public class OfflineRouteRecordListFragment extends BaseFragment {

    /**
     * Copied from AppConfig.DEBUG; when true, exceptions caught in showRouteOnMap print their
     * stack trace, otherwise they are dropped without output.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Records currently shown; filterList refills it from allRecordList and rebinds recordAdapter
     * to it.
     */
    public ArrayList<RecordShortData> recordList = new ArrayList<>();

    /**
     * Every record loaded so far and the unfiltered source for the record tab; final, so only its
     * contents change.
     */
    public final ArrayList<RecordShortData> allRecordList = new ArrayList<>();

    /**
     * Routes currently shown, the route-tab counterpart of recordList.
     */
    public ArrayList<DataItem> routeList = new ArrayList<>();

    /**
     * Every loaded route, the unfiltered source that filterList reads for the route tab.
     */
    public final ArrayList<DataItem> allRouteList = new ArrayList<>();

    public LinearLayout backButton;

    public LinearLayout searchCloseButton;

    public LinearLayout searchIconButton;

    public EditText searchInput;

    public TextView routeTitleText;

    public TextView recordTitleText;

    /**
     * 0 selects the route tab and 1 the record tab; filterList, updateTabTitle and
     * updateListVisibility do nothing for any other value.
     */
    public int currentTab = 0;

    public RecyclerView routeRecyclerView;

    public RecyclerView recordRecyclerView;

    public OfflineRouteListAdapter routeAdapter;
    public OfflineRecordListAdapter recordAdapter;

    public SmartRefreshLayout routeRefreshLayout;

    public SmartRefreshLayout recordRefreshLayout;

    public RecordManager recordManager;

    public AccountManager accountManager;

    public NaviManager naviManager;

    public IOfflineMapRouteBufListener bufListener;

    /**
     * Created on the first showRouteOnMap call and reused after that, so repeated calls share one
     * map fragment.
     */
    public OfflineMapEarthFragment mapFragment;

    public boolean isLoading = false;

    public boolean isRecordLoading;

    public long lastTime = 0L;

    public OfflineRouteRecordListFragment() {
    }

    /** Shows the given points as a route in the embedded map fragment, centred and zoomed to fit. */
    public static void showRouteOnMap(OfflineRouteRecordListFragment fragment, String name, ArrayList list) {
        try {
            OfflineMapEarthFragment current = fragment.mapFragment;
            if (current == null) {
                // A new fragment is built with mode 3, and an existing one is switched to 3, so
                // both paths leave the same mode.
                fragment.mapFragment = new OfflineMapEarthFragment(3);
            } else {
                current.mode = 3;
            }
            OfflineMapEarthFragment target = fragment.mapFragment;
            target.searchText = name;
            ArrayList points = target.bufferPoints;
            // An existing bufferPoints list is cleared rather than replaced, so the map fragment
            // keeps the same list object while its contents switch to the new points.
            if (points == null) {
                target.bufferPoints = new ArrayList<>();
            } else {
                points.clear();
            }
            target.bufferPoints.addAll(list);
            Point center = CoordinateUtils.getCenter(list);
            // When getCenter returns null, the previous searchLatitude and searchLongitude stay as
            // they were.
            if (center != null) {
                OfflineMapEarthFragment centered = fragment.mapFragment;
                double latitude = center.latitude();
                double longitude = center.longitude();
                centered.searchLatitude = latitude;
                centered.searchLongitude = longitude;
            }
            double zoom = CoordinateUtils.getZoom(list);
            // Only zoom values strictly between 1 and 18 are taken; for example 12.5 replaces the
            // map zoom, while 1.0 or 18.0 leaves the current zoom.
            if (zoom > 1.0 && zoom < 18.0) {
                fragment.mapFragment.zoom = zoom;
            }
            // mapListener is replaced on each call with the same callback type and tag 2 that
            // onCreateView uses for the route request.
            fragment.mapFragment.mapListener = new OfflineRouteRecordCallback(fragment, 2);
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            if (transaction != null) {
                // A fragment instance can be added to a manager only once, so later calls show the
                // existing one instead of adding it again under the tag offline.
                if (!fragment.mapFragment.isAdded()) {
                    transaction.add(R.id.offline_fragment_container, fragment.mapFragment, "offline");
                } else {
                    transaction.show(fragment.mapFragment);
                }
                // commitAllowingStateLoss lets the transaction run even after the host has saved
                // its state, at the cost of losing this change if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /** Filters the list of the current tab by name; an empty keyword shows everything. */
    public static void filterList(OfflineRouteRecordListFragment fragment, String keyword) {
        int tab = fragment.currentTab;
        if (tab == 0) {
            ArrayList<DataItem> routes = fragment.routeList;
            // The shown list is cleared in place when it exists; a null list is replaced by a new
            // one, which is why the adapter's dataList is reassigned below.
            if (routes == null) {
                fragment.routeList = new ArrayList<>();
            } else if (routes.size() > 0) {
                fragment.routeList.clear();
            }
            boolean empty = TextUtils.isEmpty(keyword);
            ArrayList<DataItem> allRoutes = fragment.allRouteList;
            if (empty) {
                // An empty or null keyword restores the full list, so clearing the search box
                // shows every route again.
                fragment.routeList.addAll(allRoutes);
                OfflineRouteListAdapter adapter = fragment.routeAdapter;
                adapter.dataList = fragment.routeList;
                adapter.notifyDataSetChanged();
            } else {
                for (DataItem item : allRoutes) {
                    String itemName = item.name;
                    // Matching is a case-sensitive substring test: for keyword "ri", a route named
                    // "Spring" matches but "Ridge trail" does not. Items with a null or empty name
                    // never match.
                    if (!TextUtils.isEmpty(itemName) && itemName.contains(keyword)) {
                        fragment.routeList.add(item);
                    }
                }
                OfflineRouteListAdapter adapter = fragment.routeAdapter;
                // notifyDataSetChanged redraws the whole list, since any number of rows may have
                // come or gone.
                adapter.dataList = fragment.routeList;
                adapter.notifyDataSetChanged();
            }
        } else if (tab == 1) {
            // Records follow the same clear, refill and rebind steps as routes, matched on
            // getRecordName.
            ArrayList<RecordShortData> records = fragment.recordList;
            if (records == null) {
                fragment.recordList = new ArrayList<>();
            } else if (records.size() > 0) {
                fragment.recordList.clear();
            }
            boolean empty = TextUtils.isEmpty(keyword);
            ArrayList<RecordShortData> allRecords = fragment.allRecordList;
            if (empty) {
                fragment.recordList.addAll(allRecords);
                OfflineRecordListAdapter adapter = fragment.recordAdapter;
                adapter.dataList = fragment.recordList;
                adapter.notifyDataSetChanged();
            } else {
                for (RecordShortData data : allRecords) {
                    String recordName = data.getRecordName();
                    if (!TextUtils.isEmpty(recordName) && recordName.contains(keyword)) {
                        fragment.recordList.add(data);
                    }
                }
                OfflineRecordListAdapter adapter = fragment.recordAdapter;
                adapter.dataList = fragment.recordList;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Swaps the selected and unselected backgrounds between the two tab titles and sets the search
     * hint for currentTab.
     */
    public static void updateTabTitle(OfflineRouteRecordListFragment fragment) {
        int tab = fragment.currentTab;
        if (tab == 0) {
            fragment.routeTitleText.setBackgroundResource(R.drawable.bg_offline_route_list_selected);
            fragment.recordTitleText.setBackgroundResource(R.drawable.bg_offline_record_list_unselect);
            fragment.searchInput.setHint(R.string.offline_record_route_list_input_hint_route);
        } else if (tab == 1) {
            fragment.recordTitleText.setBackgroundResource(R.drawable.bg_offline_record_list_selected);
            fragment.routeTitleText.setBackgroundResource(R.drawable.bg_offline_route_list_unselect);
            fragment.searchInput.setHint(R.string.offline_record_route_list_input_hint_record);
        }
    }

    /**
     * Shows only the current tab's refresh layout; GONE removes the other one from layout rather
     * than just hiding it.
     */
    public static void updateListVisibility(OfflineRouteRecordListFragment fragment) {
        int tab = fragment.currentTab;
        if (tab == 0) {
            fragment.recordRefreshLayout.setVisibility(View.GONE);
            fragment.routeRefreshLayout.setVisibility(View.VISIBLE);
        } else if (tab == 1) {
            fragment.routeRefreshLayout.setVisibility(View.GONE);
            fragment.recordRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_record_route_list, container, false);

        setImmersiveStatus(false);

        searchCloseButton = view.findViewById(R.id.ll_offline_record_route_list_search_close);
        searchInput = view.findViewById(R.id.et_offline_record_route_list_search);
        searchIconButton = view.findViewById(R.id.ll_offline_record_route_list_search_icon);

        routeRefreshLayout = view.findViewById(R.id.refresh_offline_route_list_recycler);
        // Each SmartRefreshLayout gets a classic pull-down header and pull-up footer built from
        // the fragment's context.
        routeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        routeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        recordRefreshLayout = view.findViewById(R.id.refresh_offline_record_list_recycler);
        recordRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recordRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        routeRecyclerView = view.findViewById(R.id.rv_offline_route_list_recycler);
        recordRecyclerView = view.findViewById(R.id.rv_offline_record_list_recycler);

        backButton = view.findViewById(R.id.ll_offline_record_route_list_back);
        routeTitleText = view.findViewById(R.id.tv_offline_list_route_title);
        recordTitleText = view.findViewById(R.id.tv_offline_list_record_title);

        LinearLayoutManager routeLayoutManager = new LinearLayoutManager(getContext());
        routeRecyclerView.setLayoutManager(routeLayoutManager);
        // The adapters start on the shown lists; filterList later points their dataList at the
        // refilled lists.
        routeAdapter = new OfflineRouteListAdapter(routeList);
        routeRecyclerView.setAdapter(routeAdapter);

        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(getContext());
        recordRecyclerView.setLayoutManager(recordLayoutManager);
        recordAdapter = new OfflineRecordListAdapter(recordList);
        recordRecyclerView.setAdapter(recordAdapter);

        // The managers come from InstanceCache; recordManager and naviManager are checked for null
        // before use.
        accountManager = InstanceCache.get(AccountManager.class);

        naviManager = InstanceCache.get(NaviManager.class);

        recordManager = InstanceCache.get(RecordManager.class);
        if (recordManager != null) {
            ArrayList<RecordShortData> data = recordManager.getCurrentRecordList();
            // Records already held by RecordManager seed both the shown and the full list, so the
            // record tab has rows before any refresh; a null or empty result adds nothing.
            if (data != null && data.size() > 0) {
                recordList.addAll(data);
                allRecordList.addAll(data);
            }
            // The UiActionRunnable tagged 1 is queued on the record refresh layout whether or not
            // any records were copied.
            recordRefreshLayout.post(new UiActionRunnable(this, 1));
        }

        if (naviManager != null) {
            String username = accountManager.getCurrentUserName();
            // Routes are requested only when the current user name is non-empty; the reply goes to
            // an OfflineRouteRecordCallback tagged 2.
            if (!TextUtils.isEmpty(username)) {
                naviManager.getRouteBaseInfoList(username, new OfflineRouteRecordCallback(this, 2));
            }
        }

        // The tags 0 to 4 tell OfflineRouteRecordClickListener which view was tapped: back, search
        // close, search icon, route title and record title.
        backButton.setOnClickListener(new OfflineRouteRecordClickListener(this, 0));
        searchCloseButton.setOnClickListener(new OfflineRouteRecordClickListener(this, 1));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
        searchIconButton.setOnClickListener(new OfflineRouteRecordClickListener(this, 2));
        routeTitleText.setOnClickListener(new OfflineRouteRecordClickListener(this, 3));
        recordTitleText.setOnClickListener(new OfflineRouteRecordClickListener(this, 4));

        routeAdapter.setItemClickListener(new OfflineRouteItemClickListener(this));
        recordAdapter.setItemClickListener(new OfflineRecordItemClickListener(this));

        // The route list's scrolling is handled by OfflineRouteRecordScrollListener and the record
        // list's by OfflineRouteScrollListener.
        routeRecyclerView.addOnScrollListener(new OfflineRouteRecordScrollListener(this));
        recordRecyclerView.addOnScrollListener(new OfflineRouteScrollListener(this));

        // Refresh and load-more of one list use the same callback type and tag, 0 for routes and 1
        // for records, though each call creates a separate instance.
        routeRefreshLayout.setOnRefreshListener(new OfflineRouteRecordCallback(this, 0));
        routeRefreshLayout.setOnLoadMoreListener(new OfflineRouteRecordCallback(this, 0));

        recordRefreshLayout.setOnRefreshListener(new OfflineRouteRecordCallback(this, 1));
        recordRefreshLayout.setOnLoadMoreListener(new OfflineRouteRecordCallback(this, 1));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
