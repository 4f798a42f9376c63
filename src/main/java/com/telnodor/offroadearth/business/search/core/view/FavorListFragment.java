/*
 * Full-screen list of saved favorite points with pull-to-refresh, load-more, a name search and a
 * sort button. onCreateView builds the views and posts the cached points from FavorPointManager to
 * a DispatchRunnable. It then hands each user action to a listener object built with this
 * fragment, most with an int code. allFavorList keeps every loaded point, while displayList holds
 * the rows shown. filterByName derives displayList from allFavorList and points the adapter at it,
 * and updateEmptyView switches between the list and the placeholder by the size of displayList.
 */
package com.telnodor.offroadearth.business.search.core.view;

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
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.FavorListAdapter;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IFavorListListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.AnalyticsManager;
import app.callback2.CallbackAdapter;
import app.AppConfig;
import app.listener.SearchEditorActionListener;
import app.search.FavorPointManager;
import app.offline.task.DispatchRunnable;
import app.search.ui.FavorListClickListener;
import app.search.ui.FavorListLoadListener;
import app.search.ui.FavorListScrollListener;

public class FavorListFragment extends BaseFragment {
    /**
     * Read once when the class loads; when false, closeFragment swallows its exceptions without
     * printing.
     */
    public static final boolean DEBUG = AppConfig.debug;

    public RecyclerView favorRecyclerView;
    public LinearLayout backLayout;// 退出、返回键；
    public LinearLayout orderLayout;// 排序控件
    public LinearLayout searchCloseLayout; // 搜索关闭；
    public EditText searchEdit; // 搜索框；
    public LinearLayout emptyLayout; // 空白显示区；
    public SmartRefreshLayout refreshLayout;
    public LinearLayout searchIconLayout; // 搜索控件；

    /**
     * In FavorOrderSelectView's codes, 4 is not 1, 2 or 3, so it falls into the
     * creation-time-descending branch.
     */
    public int orderType = 4;

    public FavorListAdapter favorAdapter;

    public ArrayList displayList;// 显示列表数据
    /**
     * The source that filterByName reads from; filtering never modifies it.
     */
    public ArrayList allFavorList; // 全部收藏数据

    // XPopup弹窗，用于删除等操作
    public FavorOperatePopup operatePopup;

    public IFavorListListener favorListListener; // 数据变化回调
    public boolean hasLoaded; // 是否加载了数据

    public IMapModeListener mapModeListener; // 地图模式变化回调

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favor_list, container, false);

        setImmersiveStatus(true);

        // 刷新控件
        refreshLayout = v.findViewById(R.id.refresh_favor_list_recycler);
        // Both pull-down refresh and pull-up load-more are enabled; their listeners are set near
        // the end of onCreateView.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // 初始化控件
        favorRecyclerView = v.findViewById(R.id.rv_favor_list_recycler);
        backLayout = v.findViewById(R.id.ll_favor_list_back);
        orderLayout = v.findViewById(R.id.ll_favor_list_order);
        searchCloseLayout = v.findViewById(R.id.ll_favor_list_search_close);
        searchEdit = v.findViewById(R.id.et_favor_list_search);
        emptyLayout = v.findViewById(R.id.ll_search_favor_list_empty);
        emptyLayout.setVisibility(View.GONE); // 默认隐藏，无数据时显示
        searchIconLayout = v.findViewById(R.id.ll_favor_list_search_icon);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        favorRecyclerView.setLayoutManager(layoutManager);
        displayList = new ArrayList<>();
        favorAdapter = new FavorListAdapter(displayList);
        // The adapter keeps this first list object. The next statement gives displayList a new
        // empty list, so the two stay separate objects until filterByName assigns the adapter's
        // items.
        favorRecyclerView.setAdapter(favorAdapter);
        // 初始化集合
        displayList = new ArrayList<>();
        allFavorList = new ArrayList<>();

        // 读取已缓存的收藏点
        ArrayList cachedList = FavorPointManager.getInstance().favorPoints;
        // post queues the runnable on the view's message queue, so the cached points are applied
        // only after onCreateView has returned and every view field is set.
        refreshLayout.post(new DispatchRunnable(17, this, cachedList));

        // 添加点击监听器
        favorAdapter.setItemClickListener(new FavorListItemListener(this));

        // 返回按钮事件
        backLayout.setOnClickListener(new FavorListClickListener(this, 0));

        // 收藏排序方式
        orderLayout.setOnClickListener(new FavorListClickListener(this, 1));

        // 搜索框关闭按钮
        searchCloseLayout.setOnClickListener(new FavorListClickListener(this, 2));
        // 搜索框键盘动作
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 5));
        // 搜索按钮事件
        searchIconLayout.setOnClickListener(new FavorListClickListener(this, 3));

        refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 26));
        refreshLayout.setOnLoadMoreListener(new FavorListLoadListener(this));

        favorRecyclerView.addOnScrollListener(new FavorListScrollListener(this));
        AnalyticsManager.getInstance().getClass();
        // Logs a "list" event each time onCreateView runs.
        AnalyticsManager.logEvent("list");
        return v;
    }

    // 筛选收藏名称
    public static void filterByName(FavorListFragment favorListFragment, String query) {
        // An empty or null query shows a copy of the whole list. Any other query keeps only points
        // whose name contains it, matched case-sensitively by String.contains: "lake" matches
        // "Salt lake" but not "Lake View". Points with an empty or null name never match.
        if (TextUtils.isEmpty(query)) {
            favorListFragment.displayList = new ArrayList<>();
            favorListFragment.displayList.addAll(favorListFragment.allFavorList);
            favorListFragment.favorAdapter.items = favorListFragment.displayList;
            favorListFragment.favorAdapter.notifyDataSetChanged();
            favorListFragment.updateEmptyView();
        } else {
            ArrayList<FavorPointData> filteredList = new ArrayList<>();
            Iterator iterator = favorListFragment.allFavorList.iterator();
            while (iterator.hasNext()) {
                FavorPointData item = (FavorPointData) iterator.next();
                String locationName = item.getLocationName();
                if (!TextUtils.isEmpty(locationName)) {
                    if (locationName.contains(query)) {
                        filteredList.add(item);
                    }
                }
            }
            // displayList and the adapter's items point at the same new list, so updateEmptyView
            // measures exactly what is drawn.
            favorListFragment.displayList = filteredList;
            FavorListAdapter favorListAdapter = favorListFragment.favorAdapter;
            favorListAdapter.items = filteredList;
            favorListAdapter.notifyDataSetChanged();
            favorListFragment.updateEmptyView();
        }
    }


    // 统一管理空布局显示
    public final void updateEmptyView() {
        // A null displayList counts as empty, so the placeholder is shown.
        boolean hasData = false;
        if (displayList != null) {
            hasData = displayList.size() > 0;
        }

        if (hasData) {
            emptyLayout.setVisibility(View.GONE);
            favorRecyclerView.setVisibility(View.VISIBLE);
        } else {
            favorRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    // 返回按钮事件，退出当前fragment
    public final void closeFragment() {
        // Removes only this fragment, without popping the back stack, and does nothing if the
        // fragment is detached or the manager is destroyed. commitAllowingStateLoss lets the
        // removal go through even after the activity has saved its state; in that case the removal
        // is not kept in the saved state.
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null && !manager.isDestroyed()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(this);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any exception from the transaction is swallowed and printed only in debug builds.
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
