/*
 * Shows the offline maps in a RecyclerView, loaded in the background by OfflineMapHelper and
 * narrowed by a name search. onCreateView binds the adapter to filteredMaps, starts the background
 * load with a callback that holds this fragment, and wires the click, search and scroll listeners.
 * Between onStart and onStop the fragment sets up the per-user offline and download folders and
 * the download configuration, and keeps a download observer registered. filterMaps rebuilds
 * filteredMaps from allMaps and hands the new list to the adapter, and updateEmptyState switches
 * between the list and the empty view.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.listener.SearchEditorActionListener;
import app.offline.task.OfflineMapHelper;
import app.offline2.DownloadProgressWatcher;
import app.offline2.OfflineMapClickListener;
import app.offline2.OfflineMapListCallback;
import app.offline2.OfflineMapScrollListener;
import stat.OfflineStatManager;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.qw.download.manager.DownloadConfig;
import com.qw.download.manager.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineMapListFragment extends BaseFragment {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public LinearLayout rootLayout;
    public TextView downloadButton; // 下载离线地图按钮

    // 搜索相关 UI
    public LinearLayout backButton;
    public LinearLayout clearSearchButton;
    public EditText searchInput;
    public OfflineItemOperatePopup operatePopup;
    public LinearLayout searchIcon;

    // 底部弹框
    public LinearLayout moreButton;
    public OfflineMapSelectPopup selectPopup;

    /**
     * filterMaps replaces this list instead of editing it; the adapter keeps its own reference, so
     * every replacement must also go to adapter.dataList.
     */
    public ArrayList<OfflineMapData> filteredMaps = new ArrayList<>(); // 过滤后的列表

    public OfflineMapListAdapter adapter;
    /**
     * Full source list for filtering; final, so it is only filled or emptied in place.
     */
    public final ArrayList<OfflineMapData> allMaps = new ArrayList<>(); // 所有地图数据

    public int selectedTab = 4;

    public boolean hasSearchText;
    public long lastClickTime = 0;
    public Timer refreshTimer;
    /**
     * Cancelled and nulled in onDestroyView; this class does not start either of them.
     */
    public TimerTask refreshTask;

    public OfflineMapDistrictFragment districtFragment;
    public OfflineRouteRecordListFragment routeRecordFragment;
    public OfflineMapEarthFragment earthFragment;

    public double latitude;
    public double longitude;

    public OfflineMapListFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_list, container, false);
        setImmersiveStatus(true);

        rootLayout = view.findViewById(R.id.ll_offline_map_list);
        downloadButton = view.findViewById(R.id.tv_download_offline_map);

        clearSearchButton = view.findViewById(R.id.ll_offline_list_search_close);
        searchInput = view.findViewById(R.id.et_offline_list_search);
        searchIcon = view.findViewById(R.id.ll_offline_list_search_icon);

        moreButton = view.findViewById(R.id.ll_offline_list_more);

        recyclerView = view.findViewById(R.id.rv_offline);
        emptyView = view.findViewById(R.id.ll_offline_list_empty);
        backButton = view.findViewById(R.id.ll_offline_list_back);


        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts out holding the same list object as filteredMaps.
        adapter = new OfflineMapListAdapter(filteredMaps);
        recyclerView.setAdapter(adapter);

        // 异步加载离线地图列表
        OfflineMapHelper instance = OfflineMapHelper.getInstance();
        OfflineMapListCallback callback = new OfflineMapListCallback(this);
        // The load runs on the helper's executor rather than the UI thread, and results come back
        // through the callback.
        instance.executor.execute(new OneArgTaskRunnable(29, instance, callback));

        // 列表项点击监听
        adapter.setItemListener(new OfflineItemListener(this));

        backButton.setOnClickListener(new OfflineMapClickListener(this, 0));
        clearSearchButton.setOnClickListener(new OfflineMapClickListener(this, 1));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 3));

        // 搜索图标点击事件
        searchIcon.setOnClickListener(new OfflineMapClickListener(this, 2));
        // 更多按钮点击事件
        moreButton.setOnClickListener(new OfflineMapClickListener(this, 3));

        // 下载离线地图按钮点击事件
        downloadButton.setOnClickListener(new OfflineMapClickListener(this, 4));

        // 设置滚动监听器
        recyclerView.addOnScrollListener(new OfflineMapScrollListener(this));

        // 记录进入列表页事件
        OfflineStatManager.getInstance().recordAction("list");
        // Records an entry event each time the view is created.
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // 刷新列表
        if (adapter != null) {
            // Rows are redrawn on every start; the download observer below is registered only
            // between onStart and onStop.
            adapter.notifyDataSetChanged();
        }
        // Folder setup and observer registration share one try block, so a failure in setup also
        // skips the registration.
        try {
            // 初始化离线目录与下载配置
            initOfflineDirectory();
            // 注册下载观察者
            DownloadManager.addObserver(downloadObserver);
        } catch (Exception e) {
            if (OfflineMapListFragment.DEBUG) e.printStackTrace();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // 注销下载观察者
            DownloadManager.removeObserver(downloadObserver);
        } catch (Exception e) {
            if (OfflineMapListFragment.DEBUG) e.printStackTrace();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Timer and task are cancelled separately and nulled, so a later view does not find stale
        // ones.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 下载事件观察者
     */
    public final DownloadProgressWatcher downloadObserver = new DownloadProgressWatcher(this, 0);

    public final void updateEmptyState() {
        // A null or empty filtered list shows the empty view and hides the list.
        boolean hasData = (filteredMaps != null && filteredMaps.size() > 0);
        if (hasData) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建当前用户的离线目录和下载目录，并初始化下载配置。
     */
    public final void initOfflineDirectory() {
        // Builds dataDir/.offline/<user> and dataDir/.offline/<user>_download; for a user name
        // "u1" these are .offline/u1, stored in lastUrl, and .offline/u1_download, stored in
        // lastTaskId and used as the download folder. Nothing is configured when the data dir is
        // missing or no user name is set.
        OfflineMapHelper instance = OfflineMapHelper.getInstance();
        String dataDir = AppConfig.appContext.getApplicationInfo().dataDir;
        if (!TextUtils.isEmpty(dataDir)) {
            File rootDir = new File(dataDir);
            if (rootDir.exists() && rootDir.isDirectory()) {
                File offlineDir = new File(rootDir, ".offline");
                if (!offlineDir.exists()) {
                    offlineDir.mkdirs();
                }
                // Checked after mkdirs, so a failed creation or a plain file at that path stops
                // the setup.
                if (offlineDir.isDirectory()) {
                    String currentUserName = instance.accountManager.getCurrentUserName();
                    if (!TextUtils.isEmpty(currentUserName)) {
                        File userDir = new File(offlineDir, currentUserName);
                        if (!userDir.exists()) {
                            userDir.mkdirs();
                        }
                        instance.lastUrl = userDir.getAbsolutePath();
                        File downloadDir = new File(offlineDir, currentUserName + "_download");
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs();
                        }
                        instance.lastTaskId = downloadDir.getAbsolutePath();
                        // Runs on every onStart; downloads use 10-second connect and read
                        // timeouts, at most 3 tasks and 3 threads, 10 retries, and logging only
                        // when debugging is on.
                        DownloadConfig.init(new DownloadConfig.Builder(AppConfig.appContext)
                                .setConnectTimeout(10000)
                                .setReadTimeout(10000)
                                .setMaxTask(3)
                                .setMaxThread(3)
                                .setRetryCount(10)
                                .setDownloadDir(instance.lastTaskId)
                                .setLogEnable(AppConfig.DEBUG)
                                .builder());
                    }
                }
            }
        }
    }

    // 按名称筛选显示的列表
    public static void filterMaps(OfflineMapListFragment fragment, String query) {
        // An empty query restores a copy of allMaps, so later replacement of filteredMaps never
        // touches allMaps.
        if (TextUtils.isEmpty(query)) {
            fragment.filteredMaps = new ArrayList<>(fragment.allMaps);
            OfflineMapListAdapter adapter = fragment.adapter;
            // The adapter must get the new list because filteredMaps now points to an object the
            // adapter has not seen.
            adapter.dataList = fragment.filteredMaps;
            adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
            return;
        }

        ArrayList<OfflineMapData> filtered = new ArrayList<>();
        for (OfflineMapData map : fragment.allMaps) {
            String mapName = map.getName();
            // Matching is a case-sensitive substring test: with the query "Lake", "Blue Lake"
            // matches but "blue lake" does not, and maps with empty names never match.
            if (!TextUtils.isEmpty(mapName) && mapName.contains(query)) {
                filtered.add(map);
            }
        }
        fragment.filteredMaps = filtered;
        OfflineMapListAdapter adapter = fragment.adapter;
        adapter.dataList = filtered;
        adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
    }
}
