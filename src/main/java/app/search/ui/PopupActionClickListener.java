/*
 * Handles taps on a search result popup's action buttons, choosing a branch by the action code
 * fixed at construction and reading and writing the popup's public fields directly. Codes 0 to 5
 * toggle a favorite, share, copy coordinates, navigate, load a record layer and play a record, and
 * any other code simulates a route. Slow work is passed on rather than done here. Favorite changes
 * run as BackgroundTask jobs on FavorPointManager's executor, record layer saving goes through
 * RecordManager with a ResultDispatcher, and playback and simulation are posted as EventBus
 * events. Several branches act only for particular search result subclasses and do nothing for
 * others.
 */
package app.search.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.core.view.SearchResultRouteNaviListener;
import com.telnodor.offroadearth.business.search.core.view.SearchResultShareClickListener;
import com.telnodor.offroadearth.business.search.core.view.SearchRouteNaviPopup;
import com.telnodor.offroadearth.business.search.core.view.SearchShareOperatePopup;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.UUID;

import analytics.DetailEventTracker;
import app.AppConfig;
import app.layer.LayerSettings;
import app.map.marker.MapOverlayManager;
import app.offline2.ResultDispatcher;
import app.search.FavorPointManager;
import app.search.MapLayerController;
import app.search.RecordDetailListener;
import app.search.RecordSearchManager;
import app.task.BackgroundTask;
import search.RouteSimulateEvent;
import search.StringPairHolder;

/**
 * Handles the action buttons of a {@link SearchResultItemPopup}; {@code action} selects the button.
 */
public final class PopupActionClickListener implements View.OnClickListener {

    /**
     * Button code fixed per listener. Values 0 to 5 select a branch in onClick, and every other
     * value, negatives included, falls to the route simulation branch.
     */
    public final int action;
    /**
     * Popup whose fields each branch reads and writes. RecordLayerToastRunnable also reaches it
     * through a dispatcher's secondary to get a context for toasts.
     */
    public final SearchResultItemPopup popup;

    public PopupActionClickListener(SearchResultItemPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Used as a flag in action 4. It stays 0 until a matching record layer is found in
        // RecordSearchManager's list, then becomes 1.
        int layerFound = 0;
        SearchResultItemPopup mapController = this.popup;
        switch (action) {
            case 0:    // toggle favor
                // The favor checks run in order, login first and then network, and each failure
                // shows its own toast without changing any state.
                if (mapController.accountManager.isLogin()) {
                    if (NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                        // Not yet favored: a new favorite is built only for POI and favorite point
                        // results, and any other result type leaves the tap without effect.
                        if (!mapController.isFavor) {
                            if (mapController.searchResultData instanceof PoiSearchResultData) {
                                mapController.favorText.setText(R.string.search_result_popup_favor);
                                mapController.favorIcon.setBackgroundResource(R.mipmap.ic_search_result_popup_favor);
                                FavorPointData favorPointData = new FavorPointData(
                                        mapController.searchResultData.getTitle(),
                                        mapController.searchResultData.getDesc(),
                                        ((PoiSearchResultData) mapController.searchResultData).getLat(),
                                        ((PoiSearchResultData) mapController.searchResultData).getLng());
                                // The id is a random UUID with its hyphens removed, 32 hex
                                // characters. It is stored in the popup's favorId so that a later
                                // tap in the favored branch deletes the same entry.
                                favorPointData.setFavorId(UUID.randomUUID().toString().replace("-", ""));
                                favorPointData.setFavorId(mapController.favorId = favorPointData.getFavorId());
                                DetailEventTracker.getInstance().getClass();
                                DetailEventTracker.trackEvent("poiDetailFavor");
                                FavorPointManager manager = FavorPointManager.getInstance();
                                // The third FavorSaveCallback argument is 1 for POI results and 0
                                // for favorite point results in the branch below. The save runs as
                                // BackgroundTask code 10 on the manager's executor.
                                FavorSaveCallback adapter = new FavorSaveCallback(mapController, favorPointData, 1);
                                manager.executor.execute(new BackgroundTask(manager, favorPointData, 10, adapter));
                            } else if (mapController.searchResultData instanceof FavorPointSearchResultData) {
                                mapController.favorText.setText(R.string.search_result_popup_favor);
                                mapController.favorIcon.setBackgroundResource(R.mipmap.ic_search_result_popup_favor);
                                FavorPointData favorPointData = new FavorPointData(
                                        mapController.searchResultData.getTitle(),
                                        mapController.searchResultData.getDesc(),
                                        ((FavorPointSearchResultData) mapController.searchResultData).getLat(),
                                        ((FavorPointSearchResultData) mapController.searchResultData).getLng());
                                favorPointData.setFavorId(UUID.randomUUID().toString().replace("-", ""));
                                favorPointData.setFavorId(mapController.favorId = favorPointData.getFavorId());
                                DetailEventTracker.getInstance().getClass();
                                DetailEventTracker.trackEvent("favorDetailFavor");
                                FavorPointManager manager = FavorPointManager.getInstance();
                                FavorSaveCallback adapter = new FavorSaveCallback(mapController, favorPointData, 0);
                                manager.executor.execute(new BackgroundTask(manager, favorPointData, 10, adapter));
                            }
                        } else {
                            if (SearchResultItemPopup.DEBUG) {
                                Log.d("SearchResultItemPopup", "favorId: " + mapController.favorId);
                            }

                            // Without a saved favorId there is nothing to delete, so the tap is
                            // ignored. Otherwise the UI flips to not-favored at once, before the
                            // background delete with code 11 is even queued.
                            if (!TextUtils.isEmpty(mapController.favorId)) {
                                String favorId = mapController.favorId;
                                mapController.isFavor = false;
                                mapController.favorText.setText(R.string.search_result_popup_no_favor);
                                mapController.favorIcon.setBackgroundResource(R.mipmap.ic_search_result_popup_not_favor);
                                FavorPointManager manager = FavorPointManager.getInstance();
                                ResultDispatcher resultDispatcher = new ResultDispatcher(12, mapController, favorId);
                                manager.executor.execute(new BackgroundTask(manager, favorId, 11, resultDispatcher));
                            }
                        }
                    } else {
                        AppConfig.showToast(mapController.getContext(), mapController.getContext().getString(R.string.search_toast_no_network));
                    }
                } else {
                    AppConfig.showToast(mapController.getContext(), mapController.getContext().getString(R.string.search_result_popup_need_login));
                }
                break;

            case 1:    // share
                // A new share popup is built on every tap and kept in the popup's
                // shareOperatePopup. Its share selections go to a SearchResultShareClickListener
                // built on this popup.
                mapController.shareOperatePopup = new SearchShareOperatePopup(mapController.getContext());
                mapController.shareOperatePopup.setOnShareClickListener(new SearchResultShareClickListener(mapController));
                PopupInfo info = new PopupInfo();
                info.b = Boolean.TRUE;
                mapController.shareOperatePopup.popupInfo = info;
                mapController.shareOperatePopup.show();
                break;

            case 2:    // copy coordinates
                // An empty formatted coordinate string skips the copy, the toast and the tracking
                // event.
                String text = SearchResultItemPopup.formatCoordinate(mapController.lat, mapController.lng);
                if (!TextUtils.isEmpty(text)) {
                    ClipboardManager cm = (ClipboardManager) mapController.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("text", text));
                    AppConfig.showToast(mapController.getContext(), mapController.getContext().getString(R.string.search_result_popup_clip_toast_text));
                    // Types 0 to 4 each log their own event name; any other type still copies the
                    // coordinates and shows the toast, but logs no event.
                    if (mapController.type == 0) {
                        DetailEventTracker.trackEvent("poiDetailCoordCopy");
                    } else if (mapController.type == 1) {
                        DetailEventTracker.trackEvent("markDetailCoordCopy");
                    } else if (mapController.type == 2) {
                        DetailEventTracker.trackEvent("favorDetailCoordCopy");
                    } else if (mapController.type == 3) {
                        DetailEventTracker.trackEvent("routeDetailStartCoordCopy");
                    } else if (mapController.type == 4) {
                        DetailEventTracker.trackEvent("recordDetailStartCoordCopy");
                    }
                }
                break;

            case 3:   // navigate
                // Route and record results open the route navigation popup. Every other result,
                // including null data, since instanceof is false for null, goes straight to
                // showNaviPopup with the popup's lat and lng.
                if (!(mapController.searchResultData instanceof RouteSearchResultData) && !(mapController.searchResultData instanceof RecordSearchResultData)) {
                    SearchResultItemPopup.showNaviPopup(mapController, mapController.lat, mapController.lng);
                } else {
                    mapController.routeNaviPopup = new SearchRouteNaviPopup(mapController.getContext());
                    mapController.routeNaviPopup.setRouteNaviSelectListener(new SearchResultRouteNaviListener(mapController));
                    PopupInfo op = new PopupInfo();
                    op.b = Boolean.TRUE;
                    mapController.routeNaviPopup.popupInfo = op;
                    mapController.routeNaviPopup.show();
                }
                break;


            case 4:    // load record layer
                if (mapController.searchResultData != null && mapController.searchResultData instanceof RecordSearchResultData) {
                    long time = System.currentTimeMillis();
                    // ignore repeated clicks within 200 ms
                    if (time - mapController.lastClickTime < 200L) {
                        return;
                    }

                    // Only accepted clicks update lastClickTime. With taps at 1000, 1150 and 1250
                    // ms, the second is dropped because 150 < 200, and the third runs because it
                    // is 250 ms after the first.
                    mapController.lastClickTime = time;
                    DetailEventTracker.trackEvent("recordDetailLoad");
                    String dataId = ((RecordSearchResultData) mapController.searchResultData).getDataId();
                    String title = ((RecordSearchResultData) mapController.searchResultData).getTitle();
                    // This set gains the dataId below whenever a layer is loaded, so a repeat load
                    // only shows the loaded toast.
                    if (LayerSettings.getInstance().listeners.contains(dataId)) {
                        AppConfig.showToast(mapController.getContext(), mapController.getContext().getString(R.string.search_toast_record_layer_loaded));
                        return;
                    }

                    // A null or empty record list leaves layerFound at 0, which sends the tap to
                    // the save branch.
                    ArrayList<RecordSearchLayerData> layers = RecordSearchManager.getInstance().records;
                    if (layers != null && layers.size() != 0) {
                        for (RecordSearchLayerData data : layers) {
                            if (data != null && TextUtils.equals(dataId, data.getRecordId())) {
                                layerFound = 1;
                                break;
                            }
                        }
                    }

                    if (layerFound != 0) {
                        // The id is added before the detail request, so any later tap hits the
                        // already-loaded check above.
                        LayerSettings.getInstance().listeners.add(dataId);
                        MapLayerController controller = MapLayerController.getInstance();
                        Context context = mapController.getContext();
                        controller.getClass();
                        RecordDetailListener listener = new RecordDetailListener(controller, dataId, context, true);

                        controller.recordManager.getRecordDetail(dataId, listener);
                        // Any route on the annotation overlay is cleared after the request; a null
                        // manager skips this step.
                        MapOverlayManager manager = MapLayerController.getInstance().annotationLayers;
                        if (manager != null) {
                            manager.clearRoute();
                        }

                        AppConfig.showToast(mapController.getContext(), mapController.getContext().getString(R.string.search_toast_record_layer_loaded));
                    } else {
                        // The record is not in the search manager's list, so the layer is saved
                        // through the popup's RecordManager, and a null manager drops the tap
                        // silently. This listener, not the popup, goes into the ResultDispatcher,
                        // and RecordLayerToastRunnable reads a dispatcher's secondary as a
                        // PopupActionClickListener.
                        RecordManager manager = mapController.recordManager;
                        if (manager != null) {
                            manager.saveRecordLayer(dataId, title, new ResultDispatcher(13, this, dataId));
                        }
                    }
                }
                break;
            case 5:  // play record
                // Playback is not started here. The record's type, dataId and title are posted as
                // a StringPairHolder on the default EventBus, and the stat call is skipped when
                // recordManager is null.
                if (mapController.searchResultData instanceof RecordSearchResultData) {
                    if (mapController.recordManager != null) {
                        mapController.recordManager.statRecordPlayAction();
                    }

                    String dataId = ((RecordSearchResultData) mapController.searchResultData).getDataId();
                    String title = mapController.searchResultData.getTitle();
                    int type = ((RecordSearchResultData) mapController.searchResultData).getType();
                    StringPairHolder holder = new StringPairHolder(type, dataId, title);
                    EventBus.getDefault().post(holder);
                }
                break;

            default:   // simulate route
                // Works like playback: only route results post a RouteSimulateEvent with dataId
                // and title, after a naviManager stat call that is skipped when naviManager is
                // null.
                if (mapController.searchResultData instanceof RouteSearchResultData) {
                    if (mapController.naviManager != null) {
                        mapController.naviManager.statRouteSimulateAction();
                    }

                    String dataId = ((RouteSearchResultData) mapController.searchResultData).getDataId();
                    String title = mapController.searchResultData.getTitle();
                    RouteSimulateEvent event = new RouteSimulateEvent(dataId, title);
                    EventBus.getDefault().post(event);
                }
                break;
        }

    }

}
