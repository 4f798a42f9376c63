/*
 * Bottom sheet where the user picks a base layer, toggles four overlay layers, and chooses which
 * recorded tracks and offline maps appear on the map. loadLayerSettings copies layer state from
 * the LayerSettings singleton into public fields. onCreate then finds the views, paints each
 * button from those fields and, only when the account is logged in, starts the offline-map and
 * record searches whose results are delivered to LayerSearchResultListener objects. Clicks, switch
 * changes, item taps and scrolls are handed to separate listener objects that are each constructed
 * with this popup, some with an int code. setRecordLayerChecked is the static entry that adds or
 * removes one track overlay.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.OfflineMapLayerAdapter;
import com.telnodor.offroadearth.business.search.core.adapter.UserLayerRecordAdapter;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.layer.LayerSettings;
import app.map.marker.MapOverlayManager;
import app.registry.InstanceCache;
import app.search.MapLayerController;
import app.search.OfflineLayerSearchHelper;
import app.search.RecordDetailListener;
import app.search.RecordSearchManager;
import app.settings.ui.SwitchCheckListener;
import app.search.ui.LayerSearchResultListener;
import app.search.ui.LayerSwitchClickListener;
import app.search.ui.OfflineLayerItemClickListener;
import app.search.ui.OfflineListScrollListener;
import app.search.ui.RecordLayerItemListener;
import app.search.ui.RecordListScrollListener;

import java.util.ArrayList;

public class EarthLayerPopup extends BottomPopupView {

    // 上次点击时间
    public long lastClickTime = 0;

    public boolean loadingFlag; // 正在加载
    public boolean pendingFlag; // 有等待任务

    // 各开关控件
    public LinearLayout rootLayout;// 整个弹出区域

    public LinearLayout base2024Layout;// 2024底图按钮
    public LinearLayout base2024ImageLayout;
    public TextView base2024Text;

    public LinearLayout base2023Layout;
    public LinearLayout base2023ImageLayout;
    public TextView base2023Text;

    public LinearLayout base2022Layout;
    public LinearLayout base2022ImageLayout;
    public TextView base2022Text;

    public LinearLayout positionLayout;// 位置图层按钮
    public ImageView positionImage;
    public TextView positionText;

    public LinearLayout trafficLayout;// 交通图层按钮
    public ImageView trafficImage;
    public TextView trafficText;

    public LinearLayout favorLayout; // 收藏点图层按钮
    public ImageView favorImage;
    public TextView favorText;

    public LinearLayout markLayout; // 标记图层按钮
    public ImageView markImage;
    public TextView markText;

    public LinearLayout recordLoadAllLayout; // 用户轨迹加载开关
    public Switch recordLoadAllSwitch;

    public RecyclerView userRecordRecyclerView;
    public TextView userRecordEmptyText;
    public UserLayerRecordAdapter userRecordAdapter;
    /**
     * This object is given to UserLayerRecordAdapter in onCreate, and refreshUserRecords clears
     * and refills it in place, so it stays final.
     */
    public final ArrayList userRecordList = new ArrayList();

    public RecyclerView offlineMapRecyclerView;
    public TextView offlineMapEmptyText;
    public OfflineMapLayerAdapter offlineMapAdapter;
    /**
     * The list object handed to OfflineMapLayerAdapter in onCreate; it starts empty.
     */
    public final ArrayList offlineMapList = new ArrayList<>();

    /**
     * Resolved from InstanceCache in loadLayerSettings. onCreate calls isLogin on it without a
     * null check, so AccountManager must be registered in InstanceCache before onCreate runs.
     */
    public AccountManager accountManager;
    public OfflineMapManager offlineMapManager;
    public RecordManager recordManager;
    public ILayerSwitchListener layerSwitchListener; // 图层切换监听器

    /**
     * Reassigned to RecordSearchManager.getInstance() on every refreshUserRecords call; its
     * records list is the cache shown before a fresh search returns.
     */
    public RecordSearchManager recordLayerManager;
    // 当前设置
    public int baseLayerType; // 当前底图类型
    public boolean positionLayerEnabled; // 位置图层状态
    public boolean trafficLayerEnabled; // 交通图层状态
    public boolean markLayerEnabled; // 标记图层状态
    public boolean favorLayerEnabled; // 收藏点图层状态

    public boolean recordLoadAll; // 加载全部轨迹点标记

    public int mapMode; // 地图模式

    /**
     * Settings are read here and again in onCreate, so the fields are filled even before the views
     * exist and are refreshed with any change made before onCreate runs.
     */
    public EarthLayerPopup(Context context) {
        super(context);

        loadLayerSettings();
    }

    public final void loadLayerSettings() {
        // 从LayerSettings读取当前设置
        baseLayerType = LayerSettings.getInstance().layerBaseIndex;
        // Each flag is a snapshot copied from LayerSettings; a later change there shows up here
        // only after loadLayerSettings runs again.
        positionLayerEnabled = LayerSettings.getInstance().posSwitch;
        trafficLayerEnabled = LayerSettings.getInstance().trafficIndex;
        markLayerEnabled = LayerSettings.getInstance().markIndex;
        favorLayerEnabled = LayerSettings.getInstance().favorIndex;
        accountManager = InstanceCache.get(AccountManager.class);
        offlineMapManager = InstanceCache.get(OfflineMapManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        mapMode = LayerSettings.getInstance().layerIndex;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain every id looked up in onCreate, because most found views are
        // used at once and a missing one fails with a NullPointerException.
        return R.layout.layout_earth_layer_popup;
    }

    @Override
    public final void onCreate() {
        loadLayerSettings();
        // 初始化控件
        rootLayout = findViewById(R.id.rl_earth_layer_popup_root);
        // 底图按钮
        base2024Layout = findViewById(R.id.ll_earth_layer_base_2024);
        base2024ImageLayout = findViewById(R.id.ll_earth_layer_img_base_2024);
        base2024Text = findViewById(R.id.tv_earth_layer_base_2024);
        base2023Layout = findViewById(R.id.ll_earth_layer_base_2023);
        base2023ImageLayout = findViewById(R.id.ll_earth_layer_img_base_2023);
        base2023Text = findViewById(R.id.tv_earth_layer_base_2023);

        base2022Layout = findViewById(R.id.ll_earth_layer_base_2022);
        base2022ImageLayout = findViewById(R.id.ll_earth_layer_img_base_2022);
        base2022Text = findViewById(R.id.tv_earth_layer_base_2022);

        // 位置按钮
        positionLayout = findViewById(R.id.ll_earth_layer_ic_pos);
        positionImage = findViewById(R.id.iv_earth_layer_ic_pos);
        positionText = findViewById(R.id.tv_earth_layer_ic_pos);

        // 交通图层按钮
        trafficLayout = findViewById(R.id.ll_earth_layer_ic_traffic);
        trafficImage = findViewById(R.id.iv_earth_layer_ic_traffic);
        trafficText = findViewById(R.id.tv_earth_layer_ic_traffic);

        // 收藏点按钮
        favorLayout = findViewById(R.id.ll_earth_layer_ic_favor);
        favorImage = findViewById(R.id.iv_earth_layer_ic_favor);
        favorText = findViewById(R.id.tv_earth_layer_ic_favor);

        // 标记按钮
        markLayout = findViewById(R.id.ll_earth_layer_ic_mark);
        markImage = findViewById(R.id.iv_earth_layer_ic_mark);
        markText = findViewById(R.id.tv_earth_layer_ic_mark);

        // 记录加载开关
        recordLoadAllLayout = findViewById(R.id.ll_earth_layer_record_load_all);
        recordLoadAllSwitch = findViewById(R.id.sw_earth_layer_record_load_all);

        // 用户轨迹列表
        userRecordRecyclerView = findViewById(R.id.rv_user_record_list_recycler);
        userRecordEmptyText = findViewById(R.id.tv_user_record_layer_empty);
        // Each list gets its own horizontal LinearLayoutManager, since RecyclerView does not allow
        // one LayoutManager to be attached to two lists.
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        userRecordRecyclerView.setLayoutManager(recordLayoutManager);
        userRecordAdapter = new UserLayerRecordAdapter(getContext(), userRecordList);
        userRecordRecyclerView.setAdapter(userRecordAdapter);

        // 离线图列表
        offlineMapRecyclerView = findViewById(R.id.rv_offline_map_list_recycler);
        offlineMapEmptyText = findViewById(R.id.tv_offline_map_layer_empty);
        LinearLayoutManager offlineLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        offlineMapRecyclerView.setLayoutManager(offlineLayoutManager);
        offlineMapAdapter = new OfflineMapLayerAdapter(offlineMapList);
        offlineMapRecyclerView.setAdapter(offlineMapAdapter);

        // 根据设置显示默认选中状态
        updateBaseLayerHighlight();
        // These calls must follow every findViewById above, because each update method writes
        // straight into the views.
        updatePositionHighlight();
        updateTrafficHighlight();
        updateFavorHighlight();
        updateMarkHighlight();

        // 检查登录状态，未登录时列表显示登录提示
        if (!accountManager.isLogin()) {
            // When logged out, both lists are replaced by login prompts and the load-all row is
            // hidden. No search is started, so both lists stay empty.
            offlineMapEmptyText.setText(R.string.earth_layer_offline_need_login);
            offlineMapEmptyText.setVisibility(VISIBLE);
            offlineMapRecyclerView.setVisibility(GONE);

            userRecordEmptyText.setText(R.string.earth_layer_record_need_login);
            userRecordEmptyText.setVisibility(VISIBLE);
            userRecordRecyclerView.setVisibility(GONE);
            recordLoadAllLayout.setVisibility(GONE);
        } else {
            // 已登录，请求离线地图列表信息
            if (OfflineLayerSearchHelper.instance == null) {
                // Creates the shared helper lazily. The second null check under the class lock
                // stops a thread that waited for the lock from replacing an instance another
                // thread just created.
                synchronized (OfflineLayerSearchHelper.class) {
                    if (OfflineLayerSearchHelper.instance == null) {
                        OfflineLayerSearchHelper.instance = new OfflineLayerSearchHelper();
                    }
                }
            }
            // The search result goes to a LayerSearchResultListener with code 0;
            // refreshUserRecords uses code 1 for records.
            OfflineLayerSearchHelper.instance.getLayerOfflineMapSearch(new LayerSearchResultListener(EarthLayerPopup.this, 0));
            // 加载用户轨迹列表
            refreshUserRecords();
        }

        // 绑定事件
        base2024Layout.setOnClickListener(new LayerSwitchClickListener(this, 1));
        // With the 2024 button above, the click codes are 1, 2 and 3 for the 2024, 2023 and 2022
        // buttons, 4 to 6 for position, traffic and favorite, and 0 for mark. These codes differ
        // from the baseLayerType values in updateBaseLayerHighlight, where 0 is 2024, 2 is 2023
        // and 1 is 2022.
        base2023Layout.setOnClickListener(new LayerSwitchClickListener(this, 2));
        base2022Layout.setOnClickListener(new LayerSwitchClickListener(this, 3));
        positionLayout.setOnClickListener(new LayerSwitchClickListener(this, 4));
        trafficLayout.setOnClickListener(new LayerSwitchClickListener(this, 5));
        favorLayout.setOnClickListener(new LayerSwitchClickListener(this, 6));
        markLayout.setOnClickListener(new LayerSwitchClickListener(this, 0));
        offlineMapAdapter.setItemClickListener(new OfflineLayerItemClickListener(this));
        // This listener is attached after refreshUserRecords has run, so the initial setChecked
        // there does not reach it. A later refresh that changes the checked state does notify it,
        // because CompoundButton reports every state change.
        recordLoadAllSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        userRecordAdapter.setItemClickListener(new RecordLayerItemListener(this));
        userRecordRecyclerView.addOnScrollListener(new RecordListScrollListener(this));
        offlineMapRecyclerView.addOnScrollListener(new OfflineListScrollListener(this));
    }

    public void setSwitchLayer(ILayerSwitchListener listener) {
        layerSwitchListener = listener;
    }

    // 刷新用户轨迹列表
    public final void refreshUserRecords() {
        // If the cache holds any records, they are shown at once, and then a fresh search is
        // always requested with listener code 1. With a null or empty cache, this method leaves
        // every view's visibility as it was.
        recordLayerManager = RecordSearchManager.getInstance();
        ArrayList availableRecords = recordLayerManager.records;
        if (availableRecords != null && availableRecords.size() > 0) {
            // The list is cleared and refilled rather than replaced, because this object is the
            // one the adapter was built with.
            userRecordList.clear();
            userRecordList.addAll(availableRecords);
            userRecordRecyclerView.setVisibility(VISIBLE);
            userRecordEmptyText.setVisibility(GONE);
            recordLoadAllLayout.setVisibility(VISIBLE);

            // 获取配置值
            recordLoadAll = LayerSettings.getInstance().launchLoadSwitch;
            // Mirrors LayerSettings.launchLoadSwitch into both the field and the switch.
            recordLoadAllSwitch.setChecked(recordLoadAll);

            userRecordAdapter.replaceItems(userRecordList);
            userRecordAdapter.notifyDataSetChanged();
        }
        recordLayerManager.getRecordLayerSearch(new LayerSearchResultListener(this, 1));
    }

    // 更新基础图层的高亮显示
    public final void updateBaseLayerHighlight() {
        // baseLayerType 0 highlights the 2024 button, 2 the 2023 button and 1 the 2022 button, and
        // the other two get the normal background and text color. Any other value changes nothing
        // and leaves the previous highlight on screen.
        if (baseLayerType == 0) {
            base2024ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_highlight);
            base2024Text.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
            base2023ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2023Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
            base2022ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2022Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
        } else if (baseLayerType == 2) {
            base2023ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_highlight);
            base2023Text.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
            base2024ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2024Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
            base2022ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2022Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
        } else if (baseLayerType == 1) {
            base2022ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_highlight);
            base2022Text.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
            base2023ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2023Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
            base2024ImageLayout.setBackgroundResource(R.drawable.bg_earth_layer_base_normal);
            base2024Text.setTextColor(getResources().getColor(R.color.search_result_type_text_color_normal));
        }
    }

    // 更新位置图层按钮高亮显示
    public final void updatePositionHighlight() {
        // setSelected drives any state-based drawables on the row, while the icon and text color
        // are set explicitly. The traffic, favorite and mark methods follow the same pattern with
        // their own icons.
        positionLayout.setSelected(positionLayerEnabled);
        if (positionLayerEnabled) {
            positionImage.setBackgroundResource(R.mipmap.ic_layer_pos_highlight);
            positionText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            positionImage.setBackgroundResource(R.mipmap.ic_layer_pos_normal);
            positionText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

    // 更新交通图层按钮高亮显示
    public final void updateTrafficHighlight() {
        trafficLayout.setSelected(trafficLayerEnabled);
        if (trafficLayerEnabled) {
            trafficImage.setBackgroundResource(R.mipmap.ic_layer_traffic_highlight);
            trafficText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            trafficImage.setBackgroundResource(R.mipmap.ic_layer_traffic_normal);
            trafficText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

    // 更新收藏点图层按钮高亮显示
    public final void updateFavorHighlight() {
        favorLayout.setSelected(favorLayerEnabled);
        if (favorLayerEnabled) {
            favorImage.setBackgroundResource(R.mipmap.ic_layer_favor_highlight);
            favorText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            favorImage.setBackgroundResource(R.mipmap.ic_layer_favor_normal);
            favorText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

    // 更新标记图层按钮高亮显示
    public final void updateMarkHighlight() {
        markLayout.setSelected(markLayerEnabled);
        if (markLayerEnabled) {
            markImage.setBackgroundResource(R.mipmap.ic_layer_mark_highlight);
            markText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            markImage.setBackgroundResource(R.mipmap.ic_layer_mark_normal);
            markText.setTextColor(getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

    /**
     * The record id is both the entry in LayerSettings.listeners and the key of its map overlay.
     * When checked, the id is stored before its detail is requested, and the current route is
     * cleared only if annotationLayers exists. When unchecked, the id and its overlay are removed.
     */
    public static void setRecordLayerChecked(EarthLayerPopup earthLayerPopup, String recordId, boolean isChecked) {
        if (isChecked) {
            LayerSettings.getInstance().listeners.add(recordId);
            MapLayerController mapController = MapLayerController.getInstance();
            Context context = earthLayerPopup.getContext();
            // Detail loading uses the controller's recordManager, not the popup's recordManager
            // field, and the final true is passed through to RecordDetailListener with the id and
            // context.
            RecordDetailListener detailListener = new RecordDetailListener(mapController, recordId, context, true);
            mapController.recordManager.getRecordDetail(recordId, detailListener);
            MapOverlayManager annotationLayers = MapLayerController.getInstance().annotationLayers;
            if (annotationLayers != null) {
                annotationLayers.clearRoute();
            }
        } else {
            LayerSettings.getInstance().listeners.remove(recordId);
            MapLayerController.getInstance().removeOverlay(recordId);
        }
    }
}
