/*
 * Hosts the map search page, which has a text box, a row of type icons and a refreshable result
 * list. onCreateView wires these to shared singleton search helpers, whose listeners carry results
 * back into this fragment. doSearch is the entry point for a keyword: it reads searchType and
 * latMode and dispatches to coordinate parsing, to district or POI network search, or to the
 * login-gated mark, favorite, route and trace searches. switchSearchType changes the type and
 * selection state, and toggleLatMode flips coordinate input. The listeners set on the singletons
 * in onCreateView are cleared again in onDestroyView.
 */
package com.telnodor.offroadearth.business.search.core.view;

import analytics.DetailEventTracker;
import app.AppConfig;
import app.callback2.CallbackAdapter;
import app.listener.SearchEditorActionListener;
import app.registry.InstanceCache;
import app.search.DistrictSearchHolder;
import app.search.FavorPointManager;
import app.search.FavorPointSearchHelper;
import app.search.MarkPointSearchHelper;
import app.search.PoiSearchHolder;
import app.search.RecordSearchManager;
import app.search.RouteSearchManager;
import app.search.SearchHistoryRepository;
import app.search.SearchHistoryTask;
import app.search.net.PoiSearchTask;
import app.search.net.SearchNetwork;
import app.search.ui.SearchClickListener;
import app.search.ui.SearchItemClickListener;
import app.search.ui.SearchRefreshListener;
import app.search.ui.SearchResultListener;
import app.search.ui.SearchScrollListener;
import app.offline.task.DispatchRunnable;
import app.feedback.InputWatcher;
import app.task.BackgroundTask;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.SearchResultAdapter;
import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorDisplayListener;
import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorSearchListener;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.LatSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.ISearchPageListener;
import com.mapbox.geojson.Point;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {
    /**
     * Gates every debug log and stack trace print in this class; read once from the app
     * configuration when the class loads.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;
    public MapManager mapManager;
    public AccountManager accountManager;
    public MarkPointManager markPointManager;

    public LinearLayout cancelLayout;
    public LinearLayout searchActionLayout;
    public ImageView actionIcon;
    public LinearLayout inputClearLayout;
    public EditText searchInput;
    public LinearLayout swapLayout;
    public ImageView swapIcon;

    public ImageView markIcon;
    public ImageView favorIcon;
    public ImageView routeIcon;
    public ImageView traceIcon;
    public TextView markText;
    public TextView favorText;
    public TextView routeText;
    public TextView traceText;
    /**
     * The icon and label highlighted for a non-POI search type; null while the POI type is active,
     * so switchSearchType can deselect the old pair before choosing a new one.
     */
    public ImageView selectedIcon;
    public TextView selectedText;
    /**
     * Reset to 0 whenever switchSearchType runs; the shown code sets it nowhere else.
     */
    public int selectedIndex;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public LinearLayout emptyLayout;
    public TextView historyFooter;

    public PoiSearchHolder poiSearchHelper;
    public DistrictSearchHolder districtSearchHelper;
    public MarkPointSearchHelper markSearchHelper;
    public FavorPointSearchHelper favorSearchHelper;
    public RouteSearchManager routeSearchHelper;
    public RecordSearchManager recordSearchHelper;
    public SearchHistoryRepository historyManager;

    public SearchResultAdapter resultAdapter;
    /**
     * Handed to the result adapter in onCreateView; final so the adapter and the search code keep
     * one list, which doSearch, switchSearchType and onDestroyView clear in place.
     */
    public final ArrayList resultData = new ArrayList<>();
    public long lastSearchTime = 0L;
    // SearchType: 0-POI, 1-标记点， 2-收藏点， 3-路线， 4-轨迹
    public int searchType = 0;
    /**
     * When true and searchType is 0, doSearch parses the keyword as a coordinate instead of
     * running a POI or district search; only toggleLatMode flips it.
     */
    public boolean latMode = false;

    /**
     * While any of these three flags is true, switchSearchType returns at once, so the type icons
     * cannot change the search mode.
     */
    public boolean isPickingPoint;
    public boolean isLocating;
    public boolean isNavigating;

    // 当前搜索词
    public String currentKeyword;

    /**
     * May be null, in which case onHiddenChanged skips both its callbacks and its tracking event,
     * and closeFragment skips the back callback.
     */
    public ISearchPageListener pageListener;
    /**
     * Receives coordinate results; if null, searchLatLng drops a valid coordinate without any
     * feedback.
     */
    public IMapModeListener mapModeListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        setImmersiveStatus(false);

        // Looked up on every view creation; the login checks in each search method need
        // accountManager set here before any listener can fire.
        accountManager = InstanceCache.get(AccountManager.class);
        mapManager = InstanceCache.get(MapManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);

        searchInput = root.findViewById(R.id.et_map_search_input);
        cancelLayout = root.findViewById(R.id.ll_map_search_cancel);
        inputClearLayout = root.findViewById(R.id.ll_search_box_input_clear);
        searchActionLayout = root.findViewById(R.id.ll_map_search_action);
        actionIcon = root.findViewById(R.id.iv_map_search_action);
        swapLayout = root.findViewById(R.id.ll_search_box_input_swap);
        swapIcon = root.findViewById(R.id.iv_search_box_input_swap);

        markIcon = root.findViewById(R.id.iv_search_select_mark);
        markText = root.findViewById(R.id.tv_search_select_mark);
        favorIcon = root.findViewById(R.id.iv_search_select_favor);
        favorText = root.findViewById(R.id.tv_search_select_favor);
        routeIcon = root.findViewById(R.id.iv_search_select_route);
        routeText = root.findViewById(R.id.tv_search_select_route);
        traceIcon = root.findViewById(R.id.iv_search_select_trace);
        traceText = root.findViewById(R.id.tv_search_select_trace);
        historyFooter = root.findViewById(R.id.tv_search_history_footer);

        // 无结果
        emptyLayout = root.findViewById(R.id.ll_search_result_empty);
        // 默认不可见
        emptyLayout.setVisibility(View.GONE);

        // 修改searchtype文字的颜色状态
        if (getContext() != null) {
            // The selector color list recolors each label from its selected state, which
            // switchSearchType toggles through setSelected.
            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.select_result_type_text_color);
            markText.setTextColor(colorStateList);
            favorText.setTextColor(colorStateList);
            routeText.setTextColor(colorStateList);
            traceText.setTextColor(colorStateList);
        }

        // 搜索结果
        refreshLayout = root.findViewById(R.id.refresh_search_result_list);
        resultList = root.findViewById(R.id.rv_search_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(resultData);
        resultList.setAdapter(resultAdapter);
        // 添加分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        resultList.addItemDecoration(dividerItemDecoration);

        // Header
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        // White background with dark text for the pull-down header; the footer keeps the library
        // defaults.
        classicsHeader.setPrimaryColor(Color.WHITE);
        classicsHeader.setAccentColor(Color.parseColor("#333333"));
        refreshLayout.setRefreshHeader(classicsHeader);
        // Footer
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(classicsFooter);
        // Pull-down and load-more are both on for every search type; their listeners are set near
        // the end of this method.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // 搜索按钮
        searchActionLayout.setOnClickListener(new SearchClickListener(this, 2));
        // 清除按钮
        inputClearLayout.setOnClickListener(new SearchClickListener(this, 3));
        // 取消按钮
        cancelLayout.setOnClickListener(new SearchClickListener(this, 4));
        // 交换按钮
        swapLayout.setOnClickListener(new SearchClickListener(this, 5));
        // 输入法动作监听
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 6));
        // 监听输入框文本变化
        searchInput.addTextChangedListener(new InputWatcher(this, 7));
        markIcon.setOnClickListener(new SearchClickListener(this, 6));
        favorIcon.setOnClickListener(new SearchClickListener(this, 7));
        routeIcon.setOnClickListener(new SearchClickListener(this, 8));
        traceIcon.setOnClickListener(new SearchClickListener(this, 0));

        // 设置POI搜索监听器
        if (PoiSearchHolder.instance == null) {
            synchronized (PoiSearchHolder.class) {
                if (PoiSearchHolder.instance == null) {
                    PoiSearchHolder.instance = new PoiSearchHolder();
                }
            }
        }
        poiSearchHelper = PoiSearchHolder.instance;
        // Each helper is process-wide, so this points its callback at this fragment; onDestroyView
        // sets each back to null so the singletons stop referring to a destroyed view.
        poiSearchHelper.setOnPoiSearchListener(new SearchResultListener(this, 0));
        // 设置行政区搜索监听器
        districtSearchHelper = DistrictSearchHolder.getInstance();
        districtSearchHelper.setOnDisSearchListener(new SearchRefreshListener(this, 0));
        // 设置标记点搜索监听器
        if (markSearchHelper == null) markSearchHelper = MarkPointSearchHelper.getInstance();
        markSearchHelper.setOnMarkSearchListener(new SearchResultListener(this, 1));
        // 设置收藏点搜索监听器
        if (favorSearchHelper == null) favorSearchHelper = FavorPointSearchHelper.getInstance();
        favorSearchHelper.setOnFavorSearchListener(new SearchRefreshListener(this, 1));
        // 设置线路搜索监听器
        routeSearchHelper = RouteSearchManager.getInstance();
        routeSearchHelper.setOnRouteSearchListener(new SearchResultListener(this, 2));
        // 轨迹搜索
        recordSearchHelper = RecordSearchManager.getInstance();
        recordSearchHelper.setOnRecordSearchListener(new SearchRefreshListener(this, 2));
        // 搜索历史
        historyManager = SearchHistoryRepository.getInstance();
        // History results arrive through the same listener class as the search results, registered
        // on the history repository singleton.
        historyManager.setSearchHistoryListener(new SearchResultListener(this, 3));

        // 搜索结果项目点击监听器
        resultAdapter.setItemClickListener(new SearchItemClickListener(this));
        // 搜索历史底部按钮点击
        historyFooter.setOnClickListener(new SearchClickListener(this, 1));

        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this, 3));
        // 设置加载监听器
        refreshLayout.setOnLoadMoreListener(new SearchResultListener(this, 4));

        // 监听滚动事件
        resultList.addOnScrollListener(new SearchScrollListener(this));

        // 登录情况下读取搜索历史
        if (accountManager.isLogin()) {
            loadSearchHistory();
        }

        // The same event is sent again from onHiddenChanged each time a hidden page is shown.
        DetailEventTracker.trackEvent("enter");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // 解除单例搜索助手持有的监听器
        poiSearchHelper.setOnPoiSearchListener(null);
        districtSearchHelper.setOnDisSearchListener(null);
        markSearchHelper.setOnMarkSearchListener(null);
        favorSearchHelper.setOnFavorSearchListener(null);
        routeSearchHelper.setOnRouteSearchListener(null);
        recordSearchHelper.setOnRecordSearchListener(null);
        historyManager.setSearchHistoryListener(null);

        // Only these two fields are nulled because onCreateView re-fetches only them when null;
        // the other helpers are reassigned on every view creation.
        markSearchHelper = null;
        favorSearchHelper = null;

        // 清空数据
        resultData.clear();
    }

    /**
     * Parses the keyword as a coordinate. When it parses and mapModeListener is set, it hands a
     * LatSearchResultData to the map in search mode and hides this fragment. An unparseable
     * keyword shows the empty layout and a format toast instead.
     */
    public final void searchLatLng(String keyword) {
        Point latLng = AppConfig.parseLatLng(keyword);
        if (latLng != null) {
            // A valid coordinate with no listener returns here with nothing shown, unlike the
            // parse-failure branch below.
            if (mapModeListener == null) {
                return;
            }
            LatSearchResultData latSearchResultData = new LatSearchResultData();
            latSearchResultData.setLat(latLng.latitude());
            latSearchResultData.setLng(latLng.longitude());

            // Longitude comes first, each value to six decimals: latitude 39.9 and longitude 116.4
            // give "116.400000, 39.900000".
            String title = String.format("%.6f", latLng.longitude()) + ", " + String.format("%.6f", latLng.latitude());
            latSearchResultData.setTitle(title);

            // 埋点
            DetailEventTracker.trackEvent("latLonDetail");

            mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_LAT, latSearchResultData);
            // 隐藏
            setFragmentVisible(false);

        } else {
            // On parse failure the list is hidden and the empty layout shown with a format toast;
            // latMode is left as it was.
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            showMiddleToast(getResources().getString(R.string.search_toast_lat_format_error));
        }
    }

    /**
     * Static entry point that searches with the fragment's current searchType; pageNum reaches
     * only the POI search and the other branches ignore it. An empty or null keyword runs no
     * search, shows a toast chosen by searchType and leaves the current results untouched.
     */
    public static void doSearch(SearchFragment fragment, String keyword, int pageNum) {
        if (TextUtils.isEmpty(keyword)) {
            if (fragment.searchType == 1) {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_input_mark_key));
            } else if (fragment.searchType == 2) {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_input_favor_key));
            } else if (fragment.searchType == 3) {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_input_route_key));
            } else if (fragment.searchType == 4) {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_input_trace_key));
            } else {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_input_key));
            }
        } else {
            if (DEBUG) {
                Log.d("SearchFragment", "mSelectSearchType: " + fragment.searchType + ", mLatMode: " + fragment.latMode + ", pageNum " + pageNum);
            }
            // 清空搜索结果
            if (fragment.resultData.size() > 0) {
                // Cleared before any branch runs, so a search later skipped by the 200 ms
                // throttle, a missing network or a missing login still leaves the list empty.
                fragment.resultData.clear();
            }
            if (fragment.searchType == 0) {
                // Coordinate mode skips both the history entry and the district check.
                if (fragment.latMode) {
                    if (DEBUG) {
                        Log.d("SearchFragment", "search lat lng");
                    }
                    fragment.searchLatLng(keyword);
                } else {
                    // 加入搜索历史
                    SearchHistoryRepository historyManager = fragment.historyManager;
                    // Queued before the network check, so the keyword reaches the history executor
                    // even when the search below is refused for lack of network.
                    historyManager.executor.execute(new DispatchRunnable(14, historyManager, keyword));
                    // 判断是搜索地址还是搜索行政区划
                    if (keyword.endsWith("省") ||
                            keyword.endsWith("市") ||
                            keyword.endsWith("区") ||
                            keyword.endsWith("州") ||
                            keyword.endsWith("盟") ||
                            keyword.endsWith("县") ||
                            keyword.endsWith("旗") ||
                            keyword.endsWith("镇") ||
                            keyword.endsWith("街道") ||
                            keyword.endsWith("乡") ||
                            keyword.endsWith("苏木")) {
                        // A keyword ending in one of the suffixes above, for example one ending in
                        // 市, takes this district path; any other keyword goes to searchPoi with
                        // pageNum.
                        if (DEBUG) {
                            Log.d("SearchFragment", "search district");
                        }
                        // 行政区划搜索
                        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                            DistrictSearchHolder districtSearchHelper = fragment.districtSearchHelper;
                            long currentTimeMillis = System.currentTimeMillis();
                            // 200毫秒内不重复搜索
                            if (currentTimeMillis - districtSearchHelper.lastSearchTime >= 200L) {
                                // The timestamp lives on the shared helper, so the throttle spans
                                // recreated fragments too: calls at 1000 ms and 1150 ms run one
                                // search because 150 is under 200, while a call at 1200 ms runs
                                // again.
                                districtSearchHelper.lastSearchTime = currentTimeMillis;
                                SearchNetwork searchNetwork = SearchNetwork.getInstance();
                                CallbackAdapter resultCallback = new CallbackAdapter(districtSearchHelper, 24);
                                // The task runs on the network singleton's executor, so this
                                // method returns before any result exists.
                                searchNetwork.executor.execute(new BackgroundTask(searchNetwork, keyword, 16, resultCallback));
                            }
                            // Tracked even when the throttle skipped the request.
                            DetailEventTracker.trackEvent("districtListSearch");
                        } else {
                            fragment.showMiddleToast(fragment.getResources().getString(R.string.search_toast_no_network));
                        }
                    } else {
                        if (DEBUG) {
                            Log.d("SearchFragment", "search poi");
                        }
                        // 搜索POI
                        fragment.searchPoi(pageNum, keyword);
                    }
                }
            } else if (fragment.searchType == 1) {
                fragment.searchMark(keyword);
            } else if (fragment.searchType == 2) {
                fragment.searchFavor(keyword);
            } else if (fragment.searchType == 3) {
                fragment.searchRoute(keyword);
            } else if (fragment.searchType == 4) {
                fragment.searchTrace(keyword);
            }
        }
    }

    /**
     * Uses the same 200 ms throttle as the district path, but keyed on the POI holder's own
     * timestamp, so a recent district search does not block a POI search; pageNum goes unchanged
     * into the task.
     */
    public final void searchPoi(int pageNum, String keyword) {
        // 搜索POI
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            PoiSearchHolder helper = poiSearchHelper;
            long currentTimeMillis = System.currentTimeMillis();
            // 200毫秒内不重复搜索
            if (currentTimeMillis - helper.lastSearchTime >= 200L) {
                helper.lastSearchTime = currentTimeMillis;
                SearchNetwork searchNetwork = SearchNetwork.getInstance();
                com.google.android.gms.common.UiResultListener searchCallback = new com.google.android.gms.common.UiResultListener(helper, 23);
                searchNetwork.executor.execute(new PoiSearchTask(searchNetwork, keyword, pageNum, searchCallback));
            }
            DetailEventTracker.trackEvent("poiListSearch");
        } else {
            showMiddleToast(getResources().getString(R.string.search_toast_no_network));
        }
    }

    /**
     * Requires a login and a non-empty user name, and each failed check shows its own toast.
     * Throttled by the mark helper's timestamp, it asks the helper's mark point manager for the
     * mark list, passing the keyword to the callback.
     */
    public final void searchMark(String keyword) {
        // 标记点搜索
        if (accountManager.isLogin()) {
            String userName = accountManager.getCurrentUserName();
            if (!TextUtils.isEmpty(userName)) {
                MarkPointSearchHelper helper = markSearchHelper;
                long currentTimeMillis = System.currentTimeMillis();
                // 200毫秒内不重复搜索
                if (currentTimeMillis - helper.lastSearchTime >= 200L) {
                    helper.lastSearchTime = currentTimeMillis;
                    CallbackAdapter callback = new CallbackAdapter(6, helper, keyword);
                    helper.markPointManager.getMarkPointList(callback);
                }
                DetailEventTracker.trackEvent("markListSearch");
            } else {
                showMiddleToast(getResources().getString(R.string.search_toast_no_user_info));
            }
        } else {
            showMiddleToast(getResources().getString(R.string.search_toast_login_for_mark));
        }
    }

    /**
     * Unlike the other typed searches, it filters in memory on the calling thread and reports to
     * both helper listeners before returning. For example, with points named North Lake and South
     * Hill and the keyword Lake, one result is built and hasResult is true; an empty list gives an
     * empty result and false.
     */
    public final void searchFavor(String keyword) {
        // 收藏点搜索
        if (accountManager.isLogin()) {
            String userName = accountManager.getCurrentUserName();
            if (!TextUtils.isEmpty(userName)) {
                FavorPointSearchHelper helper = favorSearchHelper;
                long currentTimeMillis = System.currentTimeMillis();
                // 200毫秒内不重复搜索
                if (currentTimeMillis - helper.lastSearchTime >= 200L) {
                    helper.lastSearchTime = currentTimeMillis;
                    // Reads the favor point manager's shared list directly and casts each element
                    // to FavorPointData; a null or empty list leaves results empty.
                    ArrayList favorPoints = FavorPointManager.getInstance().favorPoints;
                    ArrayList<FavorPointSearchResultData> results = new ArrayList<>();
                    boolean hasResult = false;
                    if (favorPoints != null && favorPoints.size() > 0) {
                        for (int i = 0; i < favorPoints.size(); i++) {
                            FavorPointData favorPoint = (FavorPointData) favorPoints.get(i);
                            if (favorPoint != null) {
                                String locationName = favorPoint.getLocationName();
                                // 关键词为空时返回全部收藏点
                                if (TextUtils.isEmpty(keyword) || locationName.contains(keyword)) {
                                    String description = favorPoint.getDescription();
                                    FavorPointSearchResultData resultItem = new FavorPointSearchResultData(locationName, description);
                                    double lat = favorPoint.getLat();
                                    double lon = favorPoint.getLon();
                                    String favorId = favorPoint.getFavorId();
                                    resultItem.setLat(lat);
                                    resultItem.setLng(lon);
                                    resultItem.setFavorId(favorId);
                                    results.add(resultItem);
                                }
                            }
                        }
                    }
                    // hasResult only mirrors whether results is non-empty; both listeners are
                    // still called with an empty list.
                    if (results.size() > 0) {
                        hasResult = true;
                    }
                    // Either listener may be null and is then skipped; the search listener is the
                    // one onCreateView registers.
                    OnFavorSearchListener searchListener = helper.favorSearchListener;
                    if (searchListener != null) {
                        searchListener.onSearchComplete(results, hasResult);
                    }
                    OnFavorDisplayListener displayListener = helper.favorDisplayListener;
                    if (displayListener != null) {
                        displayListener.onSearchDisplay(results, hasResult);
                    }
                }
                DetailEventTracker.trackEvent("favorListSearch");
            } else {
                showMiddleToast(getResources().getString(R.string.search_toast_no_user_info));
            }
        } else {
            showMiddleToast(getResources().getString(R.string.search_toast_login_for_favor));
        }
    }

    /**
     * Has no 200 ms throttle, unlike the other searches. Each call fetches the navi manager from
     * the instance cache and requests the user's route list, passing the route helper and keyword
     * to the callback.
     */
    public final void searchRoute(String keyword) {
        // 线路搜索
        if (accountManager.isLogin()) {
            String userName = accountManager.getCurrentUserName();
            if (!TextUtils.isEmpty(userName)) {
                (InstanceCache.get(NaviManager.class)).getRouteBaseInfoList(userName, new CallbackAdapter(10, routeSearchHelper, keyword));

                // 埋点
                DetailEventTracker.trackEvent("routeListSearch");
            } else {
                showMiddleToast(getResources().getString(R.string.search_toast_no_user_info));
            }
        } else {
            showMiddleToast(getResources().getString(R.string.search_toast_login_for_route));
        }
    }

    /**
     * Mirrors searchMark, throttled by the record helper's timestamp and asking its record manager
     * for the record list.
     */
    public final void searchTrace(String keyword) {
        // 轨迹搜索
        if (accountManager.isLogin()) {
            String userName = accountManager.getCurrentUserName();
            if (!TextUtils.isEmpty(userName)) {
                RecordSearchManager helper = recordSearchHelper;
                long currentTimeMillis = System.currentTimeMillis();
                // 200毫秒内不重复搜索
                if (currentTimeMillis - helper.lastSearchTime >= 200L) {
                    helper.lastSearchTime = currentTimeMillis;
                    CallbackAdapter callback = new CallbackAdapter(9, helper, keyword);
                    helper.recordManager.getRecordList(callback);
                }
                DetailEventTracker.trackEvent("recordListSearch");
            } else {
                showMiddleToast(getResources().getString(R.string.search_toast_no_user_info));
            }
        } else {
            showMiddleToast(getResources().getString(R.string.search_toast_login_for_trace));
        }
    }

    /**
     * Returns silently when logged out; otherwise queues a history task on the repository's
     * executor and returns at once.
     */
    public final void loadSearchHistory() {
        // 加载搜索历史
        if (!accountManager.isLogin()) {
            return;
        }
        historyManager.executor.execute(new SearchHistoryTask(historyManager, 0));
    }

    /**
     * With active false, it returns to type 0, clears results, restores the default hint and
     * reloads history. With active true, it leaves coordinate mode, highlights the chosen icon and
     * label, hides the history footer and runs that type's search with an empty keyword. Example:
     * type 2 selects favorIcon and favorText and calls searchFavor(""), which matches every favor
     * point. A type outside 1 to 4 sets searchType but highlights and searches nothing.
     */
    public static void switchSearchType(SearchFragment fragment, int type, boolean active) {
        // 如果当前处于定位，选点和导航状态
        if (fragment.isLocating || fragment.isPickingPoint || fragment.isNavigating) {
            return;
        }
        fragment.selectedIndex = 0;
        // 清空图标选中
        if (fragment.selectedIcon != null) {
            fragment.selectedIcon.setSelected(false);
            fragment.selectedIcon = null;
        }
        if (fragment.selectedText != null) {
            fragment.selectedText.setSelected(false);
            fragment.selectedText = null;
        }
        // Clearing the previous pair first means at most one icon and label are selected at a
        // time.
        if (!active) {
            fragment.searchType = 0;
            // 清空搜索结果
            fragment.resultData.clear();
            // 默认POI和经纬度
            fragment.searchInput.setHint(R.string.search_input_hint_poi_lat);
            // 查询搜索历史
            fragment.loadSearchHistory();
        } else {
            // 关闭经纬度模式
            if (fragment.latMode) {
                // toggleLatMode flips the flag, so it is called only while the mode is on; an
                // unconditional call would turn coordinate mode on.
                fragment.toggleLatMode();
            }
            fragment.searchType = type;
            // Hidden for typed searches; the active-false branch does not show it again.
            fragment.historyFooter.setVisibility(View.GONE);
            // 标记点
            if (type == 1) {
                fragment.selectedIcon = fragment.markIcon;
                fragment.selectedText = fragment.markText;
                fragment.selectedIcon.setSelected(true);
                fragment.selectedText.setSelected(true);
                fragment.searchInput.setHint(R.string.search_input_hint_mark);
                // 查询所有标记点
                fragment.searchMark("");
            }
            // 收藏点
            else if (type == 2) {
                fragment.selectedIcon = fragment.favorIcon;
                fragment.selectedText = fragment.favorText;
                fragment.selectedIcon.setSelected(true);
                fragment.selectedText.setSelected(true);
                fragment.searchInput.setHint(R.string.search_input_hint_favor);
                // 查询所有收藏点
                fragment.searchFavor("");
            }
            // 路线
            else if (type == 3) {
                fragment.selectedIcon = fragment.routeIcon;
                fragment.selectedText = fragment.routeText;
                fragment.selectedIcon.setSelected(true);
                fragment.selectedText.setSelected(true);
                fragment.searchInput.setHint(R.string.search_input_hint_route);
                // 查询所有路线
                fragment.searchRoute("");
            }
            // 轨迹
            else if (type == 4) {
                fragment.selectedIcon = fragment.traceIcon;
                fragment.selectedText = fragment.traceText;
                fragment.selectedIcon.setSelected(true);
                fragment.selectedText.setSelected(true);
                fragment.searchInput.setHint(R.string.search_input_hint_trace);
                // 查询所有轨迹
                fragment.searchTrace("");
            }
        }
    }

    /**
     * Maps hide and show to the page listener's back and show callbacks and sends the enter event
     * again on show; with no page listener nothing happens, not even the event.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pageListener != null) {
            if (hidden) {
                pageListener.onPageBack();
            } else {
                pageListener.onPageShow();
                // 埋点
                DetailEventTracker.trackEvent("enter");
            }
        }
    }

    /**
     * Shows or hides rather than removes, so the view and its state survive until a later show;
     * commitAllowingStateLoss lets the change go through after the activity has saved its state,
     * where commit would throw.
     */
    public final void setFragmentVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (visible) {
                transaction.show(this);
            } else {
                transaction.hide(this);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    // 切换经纬度输入模式
    public final void toggleLatMode() {
        // Turning the mode on swaps the action and swap icons and hides the list. Turning it off
        // restores the icons and shows the list only when results exist, so an empty result set
        // shows the empty layout in either mode.
        this.latMode = !latMode;
        if (latMode) {
            actionIcon.setBackgroundResource(R.mipmap.ic_search_box_lat);
            swapIcon.setBackgroundResource(R.mipmap.ic_search_box_search);
            searchInput.setHint(R.string.search_input_hint_lat);
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            actionIcon.setBackgroundResource(R.mipmap.ic_search_box_search);
            swapIcon.setBackgroundResource(R.mipmap.ic_search_box_lat);
            searchInput.setHint(R.string.search_input_hint_poi_lat);
            // 有结果时显示列表，否则显示空页面
            if (resultData != null && resultData.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            } else {
                resultList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes the fragment outright, unlike setFragmentVisible, and tells the page listener only
     * after the removal is committed; any exception is swallowed and printed only when DEBUG is
     * on.
     */
    public final void closeFragment() {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
                if (pageListener != null) {
                    pageListener.onPageBack();
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
