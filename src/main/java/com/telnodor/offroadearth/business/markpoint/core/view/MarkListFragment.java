/*
 * Full-screen list of mark points with name search, ordering, pull-to-refresh and load-more.
 * onCreateView builds the views and adapter, and starts a background task on
 * MarkPointLocalManager's executor when the network is up. It then seeds allList and displayList
 * from the manager's pendingList and posts an initial refresh task. allList holds every loaded
 * point and displayList the subset currently shown; filterByName derives displayList from allList
 * and copies it into the adapter's own list. Click, editor-action, refresh, load-more and scroll
 * handlers are separate classes that all hold this fragment.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import app.controller.ActionRunnable;
import app.dispatch.MarkPointLocalManager;
import app.listener.ListDeleteCallback;
import app.listener.MarkListClickListener;
import app.listener.MarkListRefreshTask;
import app.listener.MarkListScrollListener;
import app.listener.SearchEditorActionListener;
import app.markpoint.MarkPointStatManager;
import app.registry.InstanceCache;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.adapter.MarkListAdapter;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkListListener;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 打点记录列表
 */
public class MarkListFragment extends BaseFragment {
    public static final boolean DEBUG = AppConfig.DEBUG;
    public LinearLayout backView;
    public LinearLayout orderView;
    public LinearLayout searchCloseView;
    public EditText searchInput;

    public RecyclerView recyclerView;
    public MarkListAdapter adapter;

    /**
     * allList is the source for filtering; displayList is what updateEmptyView and filterByName
     * treat as the visible set.
     */
    public ArrayList<MarkPointData> allList;
    public ArrayList<MarkPointData> displayList;
    /**
     * 列表排序类型，默认 4
     */
    public int listMode = 4;
    public LinearLayout emptyView;
    public LinearLayout searchIconView;
    public SmartRefreshLayout refreshLayout;
    public boolean loadingFlag;

    public MarkOperatePopup operatePopup;
    public IMarkListListener markListListener;
    public IMapModeListener mapModeListener;
    /**
     * Resolved once from InstanceCache when the fragment is constructed.
     */
    public final SearchManager searchManager = InstanceCache.get(SearchManager.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mark_list, container, false);
        setImmersiveStatus(true);
        refreshLayout = rootView.findViewById(R.id.refresh_mark_list_recycler);
        ClassicsHeader refreshHeader = new ClassicsHeader(getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(classicsFooter);
        // Pull-down refresh and pull-up load-more are both enabled. Their listeners are attached
        // near the end of onCreateView.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        recyclerView = rootView.findViewById(R.id.rv_mark_list_recycler);
        backView = rootView.findViewById(R.id.ll_mark_list_back);
        orderView = rootView.findViewById(R.id.ll_mark_list_order);
        searchCloseView = rootView.findViewById(R.id.ll_mark_list_search_close);
        searchInput = rootView.findViewById(R.id.et_mark_list_search);
        emptyView = rootView.findViewById(R.id.ll_mark_list_empty);
        searchIconView = rootView.findViewById(R.id.ll_mark_list_search_icon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        displayList = new ArrayList<>();
        adapter = new MarkListAdapter(displayList);
        recyclerView.setAdapter(adapter);
        // The background task is queued only when a network connection is available; offline, the
        // lists start from pendingList alone.
        if (NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
            MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
            manager.executor.execute(new ActionRunnable(manager, 16));
        }

        // Reassigned after the adapter was built on the earlier list, so this object is not the
        // one the adapter holds. filterByName refills adapter.markPoints for that reason.
        displayList = new ArrayList<>();
        allList = new ArrayList<>();
        // pendingList's items are copied into two new lists, so later clearing or filtering never
        // changes the manager's list. A null or empty pendingList leaves both lists empty.
        ArrayList<MarkPointData> list = MarkPointLocalManager.getInstance().pendingList;
        if (list != null && list.size() > 0) {
            displayList.addAll(list);
            allList.addAll(list);
        }
        // View.post runs the refresh task on the UI thread once this view hierarchy is attached.
        refreshLayout.post(new MarkListRefreshTask(this, 0));

        adapter.setItemClickListener(new MarkListItemListener(this));
        backView.setOnClickListener(new MarkListClickListener(this, 0));
        orderView.setOnClickListener(new MarkListClickListener(this, 1));
        searchCloseView.setOnClickListener(new MarkListClickListener(this, 2));
        /* 搜索软键盘回车事件监听 */
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        searchIconView.setOnClickListener(new MarkListClickListener(this, 3));

        /* 实现拉动更新列表和加载列表 */
        refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 8));
        refreshLayout.setOnLoadMoreListener(new ListDeleteCallback(this));
        recyclerView.addOnScrollListener(new MarkListScrollListener(this));
        // A "list" stat event is sent each time the view is created.
        MarkPointStatManager.sendEvent("list");
        return rootView;
    }

    /**
     * Removes this fragment with commitAllowingStateLoss, so removal still goes through after
     * state has been saved. It does nothing when detached or when the manager is destroyed, and it
     * swallows any exception, printing it only in debug builds.
     */
    public void closeFragment() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(this);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the empty view when displayList is null or empty and the list otherwise, so exactly
     * one of the two is visible afterwards.
     */
    public void updateEmptyView() {
        boolean showList = true;
        if (displayList != null && displayList.size() > 0) {
            showList = true;
        } else {
            showList = false;
        }
        if (showList) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Static helper that takes the fragment explicitly. A null or empty word resets displayList to
     * a fresh copy of allList. Otherwise it keeps points whose name contains word as a
     * case-sensitive substring and skips unnamed points. Example: names "Camp", "camp site" and ""
     * with word "amp" keep the first two; word "Camp" keeps only the first.
     */
    public static void filterByName(MarkListFragment markListFragment, String word) {
        if (TextUtils.isEmpty(word)) {
            markListFragment.displayList = new ArrayList<>();
            // allList must be non-null here, since addAll of null throws NullPointerException.
            markListFragment.displayList.addAll(markListFragment.allList);
            // The adapter's list is cleared and refilled in place, then notifyDataSetChanged
            // redraws every row.
            ArrayList<MarkPointData> allData = markListFragment.adapter.markPoints;
            allData.clear();
            allData.addAll(markListFragment.displayList);
            markListFragment.adapter.notifyDataSetChanged();
            markListFragment.updateEmptyView();
        } else {
            ArrayList<MarkPointData> list = new ArrayList<>();
            for (MarkPointData data : markListFragment.allList) {
                String name = data.getMarkerName();
                if (!TextUtils.isEmpty(name) && name.contains(word)) {
                    list.add(data);
                }
            }
            markListFragment.displayList = list;
            ArrayList<MarkPointData> dataList = markListFragment.adapter.markPoints;
            dataList.clear();
            dataList.addAll(list);
            markListFragment.adapter.notifyDataSetChanged();
            markListFragment.updateEmptyView();
        }
    }
}
