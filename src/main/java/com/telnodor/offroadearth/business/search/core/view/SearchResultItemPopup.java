/*
 * Builds the detail card for one search result and fills it according to the result's runtime
 * class: point of interest, route, record, favourite point or mark point. The constructor inflates
 * the layout, binds every child view and fetches the account, mark point, record and navigation
 * managers from InstanceCache. It then wires click listeners that each carry an action index, and
 * only after that calls setSearchResultData. That call sets type, the coordinates, isFavor and
 * favorId, which the listeners, showNaviPopup and logDetailGoto can read afterwards. For routes
 * and records, it also starts a reverse geocode of the start point and passes both endpoints to
 * the callback.
 */
package com.telnodor.offroadearth.business.search.core.view;

import analytics.DetailEventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.registry.InstanceCache;
import app.search.GeocodeSearchHelper;
import app.search.ui.MarkPicClickListener;
import app.search.ui.PopupActionClickListener;
import app.search.ui.RecordSearchCallback;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.SearchSelectMarkPicAdapter;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

/**
 * Built only through a constructor that takes the result data plus a context, not the standard
 * view constructors, so the matching lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SearchResultItemPopup extends LinearLayout {

    /**
     * Copied from AppConfig.DEBUG once, when the class is loaded.
     */
    public final static boolean DEBUG = AppConfig.DEBUG;
    public long lastClickTime = 0L;

    /**
     * The result last given to setSearchResultData; it is null if the constructor received null.
     */
    public BaseSearchResultData searchResultData;

    /**
     * Result kind set by setSearchResultData: 0 point of interest, 1 mark point, 2 favourite
     * point, 3 route, 4 record. It stays 0 when the data is null or matches none of those classes.
     */
    public int type;

    /**
     * Position of a point result; for routes and records it holds the start point.
     */
    public double lat;
    public double lng;

    /**
     * Route and record endpoints. For other result types they stay 0.0, because
     * setSearchResultData runs only once, from the constructor.
     */
    public double startLat;
    public double startLon;
    public double endLat;
    public double endLon;

    /**
     * True only for favourite point results, and favorId is set only in that case. isFavor selects
     * the favourite label and icon at the end of setSearchResultData.
     */
    public boolean isFavor;
    public String favorId;

    /**
     * The list markPicAdapter was built with; mark point results refill it in place.
     */
    public ArrayList markPicList;

    /**
     * Looked up once in the constructor from InstanceCache.
     */
    public final AccountManager accountManager;
    public final MarkPointManager markPointManager;
    public final RecordManager recordManager;
    public final NaviManager naviManager;
    /**
     * Of these sub-popups, only naviPopup is created in this class, by showNaviPopup.
     */
    public SearchNaviPopup naviPopup;
    public SearchRouteNaviPopup routeNaviPopup;
    public SearchShareOperatePopup shareOperatePopup;
    public SearchSelectMarkPicAdapter markPicAdapter;

    public LinearLayout rootLayout;
    public LinearLayout pointInfoLayout;
    public LinearLayout lineInfoLayout;
    public TextView titleText;
    public TextView markTypeText;
    public TextView locationNameText;
    public TextView descText;
    public TextView dateText;

    public LinearLayout shareLayout;
    public LinearLayout favorLayout;
    public ImageView favorIcon;
    public TextView favorText;
    public TextView routeSimuText;
    public TextView recordPlayText;
    public LinearLayout coordinateCopyLayout;
    public LinearLayout markPicLayout;
    public RecyclerView markPicRecyclerView;
    public TextView naviText;
    public TextView loadText;
    public TextView routeDistanceText;
    public TextView routeDistanceUnitText;
    public LinearLayout recordInfoLayout;
    public TextView recordDistanceText;
    public TextView recordDistanceUnitText;
    public TextView recordTimeText;
    public TextView recordAvgSpeedText;
    public TextView climbUpTotalText;
    public TextView climbDownTotalText;
    public TextView startNameText;
    public TextView endNameText;

    public SearchResultItemPopup(BaseSearchResultData searchResultData, Context context) {
        // Passes a null attribute set, so this view takes no XML attributes.
        super(context, null);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to this LinearLayout, which lets
        // the findViewById calls below find them.
        inflater.inflate(R.layout.layout_search_result_item_popup, this);

        //初始化子view
        rootLayout = findViewById(R.id.rl_search_result_popup_root);

        pointInfoLayout = findViewById(R.id.ll_search_result_popup_point_info);
        lineInfoLayout = findViewById(R.id.ll_search_result_popup_line_info);

        titleText = findViewById(R.id.tv_search_result_item_title);

        dateText = findViewById(R.id.tv_search_result_popup_date);
        markTypeText = findViewById(R.id.tv_search_result_mark_type);
        locationNameText = findViewById(R.id.tv_search_result_item_location_name);
        descText = findViewById(R.id.tv_search_result_item_desc);

        shareLayout = findViewById(R.id.ll_search_result_popup_share);
        favorLayout = findViewById(R.id.ll_search_result_popup_favor);
        favorIcon = findViewById(R.id.iv_search_result_popup_favor);
        favorText = findViewById(R.id.tv_search_result_popup_favor);
        routeSimuText = findViewById(R.id.tv_search_result_route_simu);
        recordPlayText = findViewById(R.id.tv_search_result_record_play);
        coordinateCopyLayout = findViewById(R.id.ll_search_result_popup_coordinate_copy);

        markPicLayout = findViewById(R.id.ll_search_result_popup_mark_pic);
        naviText = findViewById(R.id.tv_search_result_popup_navi);
        loadText = findViewById(R.id.tv_search_result_popup_load);

        routeDistanceText = findViewById(R.id.tv_search_result_route_distance);
        routeDistanceUnitText = findViewById(R.id.tv_search_result_route_distance_unit);

        recordInfoLayout = findViewById(R.id.ll_search_result_popup_record_info);
        recordDistanceText = findViewById(R.id.tv_search_result_record_distance);
        recordDistanceUnitText = findViewById(R.id.tv_search_result_record_distance_unit);
        recordTimeText = findViewById(R.id.tv_search_result_record_time);
        recordAvgSpeedText = findViewById(R.id.tv_search_result_record_avg_speed);
        climbUpTotalText = findViewById(R.id.tv_search_result_record_climb_up_total);
        climbDownTotalText = findViewById(R.id.tv_search_result_record_climb_down_total);
        // Record statistics start hidden; only the record branch of setSearchResultData shows them
        // again.
        recordInfoLayout.setVisibility(GONE);

        startNameText = findViewById(R.id.tv_search_result_popup_info_start_name);
        endNameText = findViewById(R.id.tv_search_result_popup_info_end_name);

        accountManager = InstanceCache.get(AccountManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        naviManager = InstanceCache.get(NaviManager.class);

        markPicRecyclerView = findViewById(R.id.rv_mark_pic_select);

        // getContext returns the context handed to super, so the layout manager and adapter use
        // the same context as the inflated views.
        LinearLayoutManager markPicManager = new LinearLayoutManager(getContext());
        markPicManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        markPicRecyclerView.setLayoutManager(markPicManager);

        // The adapter is given this exact list, so later updates must change its contents rather
        // than replace the field.
        markPicList = new ArrayList<>();
        markPicAdapter = new SearchSelectMarkPicAdapter(getContext(), markPicList);
        markPicRecyclerView.setAdapter(markPicAdapter);

        //设置点击监听
        favorLayout.setOnClickListener(new PopupActionClickListener(this, 0));
        shareLayout.setOnClickListener(new PopupActionClickListener(this, 1));
        coordinateCopyLayout.setOnClickListener(new PopupActionClickListener(this, 2));
        // Picture taps arrive through the adapter's item listener, not through a view listener.
        markPicAdapter.setOnItemClickListener(new MarkPicClickListener(this));
        naviText.setOnClickListener(new PopupActionClickListener(this, 3));
        loadText.setOnClickListener(new PopupActionClickListener(this, 4));
        recordPlayText.setOnClickListener(new PopupActionClickListener(this, 5));
        routeSimuText.setOnClickListener(new PopupActionClickListener(this, 6));

        //更新传入的数据
        setSearchResultData(searchResultData);

    }

    /**
     * 导航选择
     * @param popup 弹窗
     * @param lat 纬度
     * @param lng 经度
     */
    public static void showNaviPopup(SearchResultItemPopup popup, double lat, double lng) {
        // A new navigation popup is created on each call and replaces the earlier reference. The
        // listener receives the card and the coordinates passed in, not the card's own lat and
        // lng.
        popup.naviPopup = new SearchNaviPopup(popup.getContext());
        popup.naviPopup.setNaviSelectListener(new SearchResultNaviListener(popup, lat, lng));
        popup.getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = true;
        popup.naviPopup.popupInfo = popupInfo;
        popup.naviPopup.show();
    }

    public static void logDetailGoto(SearchResultItemPopup popup) {
        // One detail event per result type; a type outside 0 to 4 logs nothing.
        switch (popup.type) {
            case 0:
                DetailEventTracker.trackEvent("poiDetailGoto");
                break;
            case 1:
                DetailEventTracker.trackEvent("markDetailGoto");
                break;
            case 2:
                DetailEventTracker.trackEvent("favorDetailGoto");
                break;
            case 3:
                DetailEventTracker.trackEvent("routeDetailGoto");
                break;
            case 4:
                DetailEventTracker.trackEvent("recordDetailGoto");
                break;
        }
    }


    /**
     * Longitude comes first, then latitude, each with six decimals and a hemisphere letter in
     * place of a sign; zero counts as east or north. For example, lat -33.5 and lng 151.2 give
     * 151.200000°E, 33.500000°S. The decimal separator follows the default locale.
     */
    public static String formatCoordinate(double lat, double lng) {
        StringBuilder sb = new StringBuilder();
        if (lng >= 0) {
            sb.append(String.format("%.6f",lng));
            sb.append("°E");
        }else {
            sb.append(String.format("%.6f",Math.abs(lng)));
            sb.append("°W");
        }
        sb.append(", ");
        if (lat >= 0) {
            sb.append(String.format("%.6f",lat));
            sb.append("°N");
        }else {
            sb.append(String.format("%.6f",Math.abs(lat)));
            sb.append("°S");
        }
        return sb.toString();
    }

    private void setSearchResultData(BaseSearchResultData searchResultData) {
        // The field is assigned even when null; with null, nothing else runs, so type stays 0 and
        // the favourite label is never set.
        this.searchResultData = searchResultData;

        if (searchResultData != null) {

            String title = searchResultData.getTitle();
            // An empty or null title clears the text rather than keeping the layout's default.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }

            // All five result types share one layout, so each branch sets the visibility of the
            // views it needs. A view that a branch does not touch keeps its inflated state.
            if (searchResultData instanceof PoiSearchResultData) {
                type = 0;
                PoiSearchResultData data = (PoiSearchResultData) searchResultData;
                lat = data.getLat();
                lng = data.getLng();

                markPicLayout.setVisibility(GONE);
                // 日期隐藏
                dateText.setVisibility(GONE);

                // 地标类型隐藏
                markTypeText.setVisibility(GONE);

                // 路径轨迹开始结束地址隐藏
                routeDistanceText.setVisibility(GONE);
                routeDistanceUnitText.setVisibility(GONE);
                lineInfoLayout.setVisibility(GONE);

                // 描述隐藏
                descText.setVisibility(GONE);

                // 路书轨迹信息隐藏
                recordInfoLayout.setVisibility(GONE);
                loadText.setVisibility(GONE);
                recordPlayText.setVisibility(GONE);
                routeSimuText.setVisibility(GONE);

                // 显示交互
                favorLayout.setVisibility(VISIBLE);
                coordinateCopyLayout.setVisibility(VISIBLE);
                pointInfoLayout.setVisibility(VISIBLE);
                // The distance is divided by 1000 and shown with two decimals before the kilometre
                // unit and three spaces. For example, 1234 becomes 1.23, then the unit, then the
                // location name.
                String distanceStr = String.format("%.2f", data.getDistance() / 1000.0) + getResources().getString(R.string.distance_unit_kilometer) + "   ";

                locationNameText.setText(distanceStr + data.getLocationName());

                // Point-of-interest results always show the not-favourite label and icon.
                isFavor = false;


            } else if (searchResultData instanceof RouteSearchResultData) {
                type = 3;
                RouteSearchResultData data = (RouteSearchResultData) searchResultData;

                markPicLayout.setVisibility(GONE);
                // 地标类型隐藏
                markTypeText.setVisibility(GONE);

                // 地址隐藏
                pointInfoLayout.setVisibility(GONE);
                // 路书轨迹信息隐藏
                recordInfoLayout.setVisibility(GONE);
                loadText.setVisibility(GONE);
                favorLayout.setVisibility(GONE);
                recordPlayText.setVisibility(GONE);

                // 显示线路仿真
                routeSimuText.setVisibility(VISIBLE);

                // 展示线路信息
                lineInfoLayout.setVisibility(VISIBLE);

                // 显示交互
                coordinateCopyLayout.setVisibility(VISIBLE);

                //设置创建时间
                long createTime = data.getCreateTime();
                // The creation time is a long here and is formatted by AppConfig.formatTime.
                dateText.setText(AppConfig.formatTime(createTime));
                dateText.setVisibility(VISIBLE);

                //设置轨迹长度
                double distance = data.getDistance();
                // A distance of 1 or less hides both the value and the unit. Above 1000 it shows
                // kilometres with two decimals (2500 gives 2.50 km); otherwise it shows metres
                // with two decimals (850.4 gives 850.40 m).
                if (distance > 1) {

                    if (distance > 1000) {
                        routeDistanceText.setText(String.format("%.2f", distance / 1000));
                        routeDistanceUnitText.setText(" km");
                    } else {
                        routeDistanceText.setText(String.format("%.2f", distance));
                        routeDistanceUnitText.setText(" m");
                    }

                    routeDistanceText.setVisibility(VISIBLE);
                    routeDistanceUnitText.setVisibility(VISIBLE);
                } else {
                    routeDistanceText.setVisibility(GONE);
                    routeDistanceUnitText.setVisibility(GONE);
                }

                // 设置描述
                String desc = searchResultData.getDesc();
                if (TextUtils.isEmpty(desc)) {
                    descText.setVisibility(GONE);
                } else {
                    descText.setText(desc);
                    descText.setVisibility(VISIBLE);
                }

                double startLat = data.getStartLat();
                double startLon = data.getStartLon();
                double endLat = data.getEndLat();
                double endLon = data.getEndLon();

                startNameText.setText(formatCoordinate(startLat, startLon));
                endNameText.setText(formatCoordinate(endLat, endLon));

                // 初始化起始点，以便进行分享位置
                lat = startLat;
                lng = startLon;
                this.startLat = startLat;
                this.startLon = startLon;
                this.endLat = endLat;
                this.endLon = endLon;

                // 通过逆地理编码获取开始、终止点的地址
                GeocodeSearchHelper.getInstance().reverseGeocode(startLat, startLon, new RecordSearchCallback(this, startLat, startLon, endLat, endLon));

            } else if (searchResultData instanceof RecordSearchResultData) {
                type = 4;
                RecordSearchResultData data = (RecordSearchResultData) searchResultData;

                // 隐藏地标图片信息
                markPicLayout.setVisibility(GONE);
                // 地址隐藏
                pointInfoLayout.setVisibility(GONE);
                favorLayout.setVisibility(GONE);
                // 线路距离隐藏
                routeDistanceText.setVisibility(GONE);
                routeDistanceUnitText.setVisibility(GONE);
                routeSimuText.setVisibility(GONE);

                // 展示线路信息
                lineInfoLayout.setVisibility(VISIBLE);
                // 显示交互
                coordinateCopyLayout.setVisibility(VISIBLE);
                loadText.setVisibility(VISIBLE);

                // 显示路经轨迹信息
                recordInfoLayout.setVisibility(VISIBLE);
                recordPlayText.setVisibility(VISIBLE);

                //设置创建时间
                long createTime = data.getCreateTime();
                dateText.setText(AppConfig.formatTime(createTime));
                dateText.setVisibility(VISIBLE);

                // 设置类型
                if (null != recordManager) {
                    ArrayList<String> recordTypeList = recordManager.getRecordTypeList();


                    int recordType = data.getType();
                    // The index is accepted when recordType + 1 is at most the list size; for
                    // example, a list of 3 accepts types 0 to 2.
                    if (null != recordTypeList && recordTypeList.size() > 0 && recordTypeList.size() >= recordType + 1) {
                        String recordTypeText = recordTypeList.get(recordType);

                        if (TextUtils.isEmpty(recordTypeText)) {
                            markTypeText.setVisibility(GONE);
                        } else {
                            markTypeText.setText(recordTypeText);
                            markTypeText.setVisibility(VISIBLE);
                        }
                    }


                }


                // 设置描述
                String desc = searchResultData.getDesc();
                if (TextUtils.isEmpty(desc)) {
                    descText.setVisibility(GONE);
                } else {
                    descText.setText(desc);
                    descText.setVisibility(VISIBLE);
                }

                // 路书轨迹基本信息
                long costTime = data.getCostTime();
                // Unlike the route branch, the distance is a long here, so whole metres are shown
                // below a kilometre.
                long distance = data.getDistance();

                double startLat = data.getStartLat();
                double startLon = data.getStartLon();
                double endLat = data.getEndLat();
                double endLon = data.getEndLon();

                startNameText.setText(formatCoordinate(startLat, startLon));
                endNameText.setText(formatCoordinate(endLat, endLon));

                // 初始化起始点，以便进行分享位置
                lat = startLat;
                lng = startLon;
                this.startLat = startLat;
                this.startLon = startLon;
                this.endLat = endLat;
                this.endLon = endLon;

                // 通过逆地理编码获取开始、终止点的地址
                GeocodeSearchHelper.getInstance().reverseGeocode(startLat, startLon, new RecordSearchCallback(this, startLat, startLon, endLat, endLon));

                // 路书轨迹基本信息
                if (distance > 1) {
                    // Above 1000, the value is divided by 1000.0 so the fraction survives (1500
                    // gives 1.50 km). From 2 to 1000, plain metres are shown (750 gives 750 m). At
                    // 1 or less, the no-data text appears with an empty unit.
                    if (distance > 1000){
                        recordDistanceText.setText(String.format("%.2f", distance / 1000.0));
                        recordDistanceUnitText.setText(" km");
                    }else {
                        recordDistanceText.setText("" + distance);
                        recordDistanceUnitText.setText(" m");
                    }
                }else {
                    // 暂无数据
                    recordDistanceText.setText(getResources().getText(R.string.search_result_popup_no_data));
                    recordDistanceUnitText.setText("");
                }


                // costTime is split as seconds into hh:mm:ss, so 3725 gives 01:02:05. Hours are
                // not capped, so 90000 gives 25:00:00.
                if (costTime > 1) {
                    long costHour = costTime / 3600;
                    long costMinute = costTime % 3600 / 60;
                    long costSecond = costTime % 60;
                    String timeStr =
                            String.format("%02d", costHour) + ":" +
                                    String.format("%02d", costMinute) + ":" +
                                    String.format("%02d", costSecond);
                    recordTimeText.setText(timeStr);
                } else {
                    // 暂无数据
                    recordTimeText.setText(getResources().getText(R.string.search_result_popup_no_data));
                }

                // 计算平均速度
                if (distance > 1 && costTime > 1) {
                    // The cast to double prevents integer division. For example, 1500 over 600
                    // gives 2.50 m/s, whereas long division would give 2.
                    double avgSpeed = distance / (double) costTime;
                    if (avgSpeed > 0) {
                        // 平均速度最小值需要为0
                        if (avgSpeed < 0) {
                            avgSpeed = 0;
                            recordAvgSpeedText.setText(avgSpeed + " m/s");
                        } else {
                            recordAvgSpeedText.setText(String.format("%.2f", avgSpeed) + " m/s");
                        }
                    }
                    else {
                        // 暂无数据
                        recordAvgSpeedText.setText(getResources().getText(R.string.search_result_popup_no_data));
                    }
                } else {
                    // 暂无数据
                    recordAvgSpeedText.setText(getResources().getText(R.string.search_result_popup_no_data));
                }

                // 爬升
                double climbUpTotal = data.getClimbUpTotal();
                // A climb total of 1 or less shows the no-data text; larger values go through
                // AppConfig.formatElevation.
                if (climbUpTotal > 1) {

                    climbUpTotalText.setText(AppConfig.formatElevation(climbUpTotal));
                } else {
                    // 暂无数据
                    climbUpTotalText.setText(getResources().getText(R.string.search_result_popup_no_data));
                }

                // 下降
                double climbDownTotal = data.getClimbDownTotal();
                // The descent total follows the same threshold and formatting as the climb total.
                if (climbDownTotal > 1) {
                    climbDownTotalText.setText(AppConfig.formatElevation(climbDownTotal));
                } else {
                    // 暂无数据
                    climbDownTotalText.setText(getResources().getText(R.string.search_result_popup_no_data));
                }

            } else if (searchResultData instanceof FavorPointSearchResultData) {
                // Uses the same view setup as the point-of-interest branch, but marks the result
                // as a favourite and keeps its favorId.
                type = 2;
                FavorPointSearchResultData data = (FavorPointSearchResultData) searchResultData;

                markPicLayout.setVisibility(GONE);
                // 日期隐藏
                dateText.setVisibility(GONE);

                // 地标类型隐藏
                markTypeText.setVisibility(GONE);

                // 路径轨迹开始结束地址隐藏
                routeDistanceText.setVisibility(GONE);
                routeDistanceUnitText.setVisibility(GONE);
                lineInfoLayout.setVisibility(GONE);

                // 描述隐藏
                descText.setVisibility(GONE);

                // 路书轨迹信息隐藏
                recordInfoLayout.setVisibility(GONE);
                loadText.setVisibility(GONE);
                recordPlayText.setVisibility(GONE);
                routeSimuText.setVisibility(GONE);

                // 显示交互
                favorLayout.setVisibility(VISIBLE);
                coordinateCopyLayout.setVisibility(VISIBLE);
                pointInfoLayout.setVisibility(VISIBLE);

                this.isFavor = true;
                this.favorId = data.getFavorId();

                lat = data.getLat();
                lng = data.getLng();

                // Same kilometre formatting as for points of interest; for example, a distance of
                // 500 gives 0.50.
                String distanceStr = String.format("%.2f", data.getDistance() / 1000.0) + getResources().getString(R.string.distance_unit_kilometer) + "   ";

                locationNameText.setText(distanceStr + data.getLocationName());
            } else if (searchResultData instanceof MarkPointSearchResultData) {
                type = 1;
                MarkPointSearchResultData data = (MarkPointSearchResultData) searchResultData;

                lineInfoLayout.setVisibility(GONE);
                favorLayout.setVisibility(GONE);
                loadText.setVisibility(GONE);
                recordInfoLayout.setVisibility(GONE);
                // 线路距离隐藏
                routeDistanceText.setVisibility(GONE);
                routeDistanceUnitText.setVisibility(GONE);
                recordPlayText.setVisibility(GONE);

                // 线路仿真
                routeSimuText.setVisibility(GONE);

                // 地标类型
                int category = data.getCategory();
                // The category number is turned into display text by markPointManager.
                String markCategoryText = markPointManager.getMarkPointCategory(category);
                markTypeText.setText(markCategoryText);
                markTypeText.setVisibility(VISIBLE);

                // Mark points supply their creation time already as a string, so it is shown
                // unformatted, unlike routes and records.
                String createTime = data.getCreateTime();
                dateText.setText(createTime);
                dateText.setVisibility(VISIBLE);

                String desc = searchResultData.getDesc();

                if (TextUtils.isEmpty(desc)) {
                    descText.setVisibility(GONE);
                } else {
                    descText.setText(desc);
                    descText.setVisibility(VISIBLE);
                }

                String distanceStr = String.format("%.2f", data.getDistance() / 1000.0) + getResources().getString(R.string.distance_unit_kilometer) + "   ";

                locationNameText.setText(distanceStr + data.getLocationName());

                pointInfoLayout.setVisibility(VISIBLE);

                lat = data.getLat();
                // The longitude comes from getLon here, not getLng as in the other point branches.
                lng = data.getLon();

                // 地标图片
                if (null == markPicList) {
                    // The list is cleared and refilled rather than replaced, because
                    // markPicAdapter was built with this same object.
                    markPicList = new ArrayList();
                } else {
                    markPicList.clear();
                }

                ArrayList<String> fileUrlList = ((MarkPointSearchResultData) searchResultData).getFileUrlList();
                // The adapter is notified only when pictures are added; with none, the picture
                // strip is hidden.
                if (null != fileUrlList && fileUrlList.size() > 0) {
                    markPicList.addAll(fileUrlList);

                    markPicAdapter.notifyDataSetChanged();
                    markPicLayout.setVisibility(VISIBLE);
                } else {
                    markPicLayout.setVisibility(GONE);
                }


            }


            // Runs after whichever branch matched; only favourite point results set isFavor to
            // true.
            if (isFavor) {
                favorText.setText(R.string.search_result_popup_favor);
                favorIcon.setBackgroundResource(R.mipmap.ic_search_result_popup_favor);
            } else {
                favorText.setText(R.string.search_result_popup_no_favor);
                favorIcon.setBackgroundResource(R.mipmap.ic_search_result_popup_not_favor);
            }

        }

    }


}
