/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target object and
 * an integer kind, and run() casts the target to the type that kind expects and then acts on it.
 * The kind and the target's runtime type must agree, because each case casts without checking, so
 * a mismatch throws ClassCastException when the runnable executes. The actions include dismissing
 * popups, showing failure toasts, deleting or re-uploading mark points through
 * MarkPointLocalManager and its DAO, patching cached routes, creating a polyline annotation
 * manager and writing offline-map download status.
 */
package app.controller;

import com.telnodor.offroadearth.MainActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import app.account3.CallbackRelay;
import app.callback.CallbackDispatcher;
import app.callback2.CallbackAdapter;
import app.dispatch.MarkPointLocalManager;
import app.dispatch.MarkPointSyncCallback;
import app.folder.handlers.EditModeCallback;
import app.map.simu.SimuPointOverlay;
import app.model.DataItem;
import app.network.lists.MarkPointNetworkManager;
import app.offline.task.OfflineMapHelper;
import app.offline.task.QueryDownloadStatusTask;
import app.task.NaviLocalManager;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;
import com.telnodor.offroadearth.biz.feedback.core.adapter.FeedbackTypeAdapter;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditPopup;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditPopup;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.navi.core.view.RouteEditPopup;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.telnodor.offroadearth.business.offline.core.listener.IQueryDownloadTaskStatusListener;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import navi.route.RouteImportListenerImpl;
import route2.PathInfo;

/**
 * Both fields are final, so the action chosen at construction cannot change later. The same target
 * object may be wrapped several times with different kinds.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 28 have their own case, and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * The receiver of the action. Its runtime type must be the one the case for kind casts it to.
     */
    public final Object target;

    /**
     * The parameter order is target first, then kind, which is the reverse of the field
     * declarations.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the deferred action selected by kind on the given target.
    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0: the target is a MainPageListener. Location runs first, then the
                // latitude/longitude, altitude, compass altitude and pressure text views are bound
                // to the map manager's coordinate display.
                MainPageListener mainPageListener = (MainPageListener) obj;
                mainPageListener.activity.mapManager.location(true);
                MainActivity mainActivity = mainPageListener.activity;
                mainActivity.mapManager.initCoordinateDisplay(mainActivity.binding.tvEarthLatlng, mainActivity.binding.tvEarthAltitude, mainActivity.binding.tvEarthToolboxCompassAltitude, mainActivity.binding.tvEarthToolboxCompassPressure);
                return;
            case 1:
                // Kind 1: shows a success toast, read from resources, on the MainPageListener's
                // activity. AppConfig.prepare() runs before the toast, as it does in most toast
                // cases here.
                AppConfig.prepare();
                MainActivity activity = ((MainPageListener) obj).activity;
                String string = activity.getResources().getString(R.string.main_earth_import_record_success_toast);
                AppConfig.showToast(activity, string);
                return;
            case 2:
                // Kind 2: re-fires the wheel's selection listener with the wheel's current item,
                // so the listener sees the position the wheel is showing.
                WheelView wheelView = (WheelView) obj;
                wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
                return;
            case 3:
                // Kind 3: a null adapter makes this case a no-op. A null or empty typeList keeps
                // the adapter's previous names, but notifyDataSetChanged is still called.
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj;
                FeedbackTypeAdapter feedbackTypeAdapter = feedbackActivity.typeAdapter;
                if (feedbackTypeAdapter != null) {
                    ArrayList<String> arrayList = feedbackActivity.typeList;
                    if (arrayList != null && arrayList.size() > 0) {
                        feedbackTypeAdapter.typeNames = arrayList;
                    }
                    feedbackActivity.typeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                ((FolderEditPopup) obj).dismiss();
                return;
            case 5:
                // Kind 5: leaves the folder list's multi-select mode. It hides the bottom bar,
                // unchecks every adapter item, clears the selection, resets the all-selected flag
                // and refreshes the count text, then swaps the multi-select subtitle back for the
                // normal title.
                EditModeCallback editModeCallback = (EditModeCallback) obj;
                editModeCallback.fragment.bottomLayout.setVisibility(View.GONE);
                for (int i2 = 0; i2 < editModeCallback.fragment.adapter.getCount(); i2++) {
                    editModeCallback.fragment.adapter.getItem(i2).multiCheck.set(false);
                    // This clear() runs on every pass, so after the first item the list is already
                    // empty. With zero items it is not reached at all.
                    editModeCallback.fragment.selectedItems.clear();
                }
                FolderListFragment folderListFragment = editModeCallback.fragment;
                folderListFragment.allSelected = false;
                // This runs after allSelected is reset, so the refreshed text reflects the cleared
                // state.
                FolderListFragment.updateSelectionText(folderListFragment);
                editModeCallback.fragment.multiSubTitleLayout.setVisibility(View.GONE);
                editModeCallback.fragment.titleLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                // Kind 6: shows a fixed literal failure message, not a resource string.
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.folder.core.view.FolderEditListener) obj).fragment.showMiddleToast("修改失败，请稍后重试");
                return;
            case 7:
                // Kinds 7, 8 and 9 each show the folder module's update-failure string for a mark,
                // a record or a route, through the matching listener's fragment.
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditListener) obj).fragment.showMiddleToast(((com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditListener) obj).fragment.getResources().getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_mark_update_fail));
                return;
            case 8:
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditListener) obj).fragment.showMiddleToast(((com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditListener) obj).fragment.getResources().getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_record_update_fail));
                return;
            case 9:
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditListener) obj).fragment.showMiddleToast(((com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditListener) obj).fragment.getResources().getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_route_update_fail));
                return;
            case 10:
                // Kind 10: the popup's fragmentManager reference is dropped before it is
                // dismissed.
                FolderMarkEditPopup folderMarkEditPopup = (FolderMarkEditPopup) obj;
                folderMarkEditPopup.fragmentManager = null;
                folderMarkEditPopup.dismiss();
                return;
            case 11:
                ((FolderRecordEditPopup) obj).dismiss();
                return;
            case 12:
                ((FolderRouteEditPopup) obj).dismiss();
                return;
            case 13:
                // Kind 13: the relay carries the local manager in owner, the id string in extra
                // and the detail listener in data. All three are unpacked and passed to
                // loadMarkPointDetail.
                CallbackRelay callbackRelay = (CallbackRelay) obj;
                MarkPointLocalManager.loadMarkPointDetail((MarkPointLocalManager) callbackRelay.owner, (String) callbackRelay.extra, (IGetMarkPointDetailInfoListener) callbackRelay.data);
                return;
            case 14:
                // Kind 14: deletes the mark point row matching id and target. If at least one row
                // went, the folder entry for target is removed and all mark points are reloaded
                // with a CallbackAdapter of kind 6 wrapping this runnable. If nothing was deleted,
                // the listener, when set, gets onFailed.
                MarkPointSyncCallback markPointSyncCallback = (MarkPointSyncCallback) obj;
                if (((MarkPointLocalManager) markPointSyncCallback.owner).markPointDao.deleteMarkPointByDataIdAndUser(markPointSyncCallback.id, (String) markPointSyncCallback.target) > 0) {
                    FolderManager folderManager = ((MarkPointLocalManager) markPointSyncCallback.owner).folderManager;
                    if (folderManager != null) {
                        folderManager.delete(AppConfig.appContext, (String) markPointSyncCallback.target, 1, null);
                    }
                    ((MarkPointLocalManager) markPointSyncCallback.owner).loadAllMarkPoints(new CallbackAdapter(this, 6));
                    return;
                }
                IDeleteMarkPointListener iDeleteMarkPointListener = (IDeleteMarkPointListener) markPointSyncCallback.callback;
                if (iDeleteMarkPointListener != null) {
                    iDeleteMarkPointListener.onFailed("delete failed from db");
                    return;
                }
                return;
            case 15:
                // Kind 15: deletes for the current user and arg, then removes the folder entry.
                // Both happen whatever the delete count is. The count is logged only in debug, and
                // the reload takes no callback.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) obj;
                String currentUserName = ((MarkPointLocalManager) callbackDispatcher.owner).accountManager.getCurrentUserName();
                int deleteMarkPointByDataIdAndUser = ((MarkPointLocalManager) callbackDispatcher.owner).markPointDao.deleteMarkPointByDataIdAndUser(currentUserName, (String) callbackDispatcher.arg);
                FolderManager folderManager2 = ((MarkPointLocalManager) callbackDispatcher.owner).folderManager;
                if (folderManager2 != null) {
                    folderManager2.delete(AppConfig.appContext, (String) callbackDispatcher.arg, 1, null);
                }
                if (MarkPointLocalManager.debug) {
                    android.util.Log.d("MarkPointLocalManager", "retry update and deleteResult: " + deleteMarkPointByDataIdAndUser);
                }
                ((MarkPointLocalManager) callbackDispatcher.owner).loadAllMarkPoints(null);
                return;
            case 16:
                // Kind 16: a sync pass for the current user, done in three steps. First it deletes
                // rows matching flags (0, 1). Then it calls deleteMarkPoint for each entity the
                // (1, 1) query returns. Finally it re-submits each (0, 0) entity to the network
                // manager. A null DAO skips everything.
                MarkPointLocalManager markPointLocalManager = (MarkPointLocalManager) obj;
                MarkPointDao markPointDao = markPointLocalManager.markPointDao;
                if (markPointDao != null) {
                    String currentUserName2 = markPointLocalManager.accountManager.getCurrentUserName();
                    markPointDao.deleteMarkPointByUserAndUpload(currentUserName2, 0, 1);
                    List<MarkPointEntity> markPointListByUserAndUpload = markPointDao.getMarkPointListByUserAndUpload(currentUserName2, 1, 1);
                    if (markPointListByUserAndUpload != null && markPointListByUserAndUpload.size() > 0) {
                        for (MarkPointEntity markPointEntity : markPointListByUserAndUpload) {
                            if (markPointEntity != null) {
                                markPointLocalManager.deleteMarkPoint(markPointEntity.markId, null);
                            }
                        }
                    }
                    List<MarkPointEntity> markPointListByUserAndUpload2 = markPointDao.getMarkPointListByUserAndUpload(currentUserName2, 0, 0);
                    // An empty or null (0, 0) result ends the case here, after the deletions above
                    // have already run.
                    if (markPointListByUserAndUpload2 == null || markPointListByUserAndUpload2.size() <= 0) {
                        return;
                    }
                    for (MarkPointEntity markPointEntity2 : markPointListByUserAndUpload2) {
                        if (markPointEntity2 != null) {
                            String locationName = markPointEntity2.locationName;
                            String desc = markPointEntity2.desc;
                            double lat = markPointEntity2.lat;
                            double lon = markPointEntity2.lon;
                            int category = markPointEntity2.category;
                            String markName = markPointEntity2.markName;
                            String markId = markPointEntity2.markId;
                            // The constructor takes category, name, description, latitude and
                            // longitude in that order. The id, location name and flags are set
                            // afterwards.
                            MarkPointData markPointData = new MarkPointData(category, markName, desc, lat, lon);
                            markPointData.setMarkId(markId);
                            markPointData.setLocationName(locationName);
                            markPointData.setUploaded(true);
                            markPointData.setDeleted(false);
                            MarkPointNetworkManager markPointNetworkManager = MarkPointNetworkManager.getInstance();
                            // The result goes to a CallbackDispatcher of kind 23, which carries
                            // the local manager and the markId so the upload's outcome can be
                            // matched to this row.
                            CallbackDispatcher addResultDispatcher = new CallbackDispatcher(markPointLocalManager, markId, 23);
                            // The add task is queued on the network manager's executor, so this
                            // loop does not wait for any upload to finish.
                            markPointNetworkManager.executor.execute(new TwoArgTaskRunnable(markPointNetworkManager, markPointData, 20, addResultDispatcher));
                        }
                    }
                    return;
                }
                return;
            case 17:
                // Kind 17: like kind 10, it drops the fragmentManager reference, then dismisses.
                MarkEditPopup markEditPopup = (MarkEditPopup) obj;
                markEditPopup.fragmentManager = null;
                markEditPopup.dismiss();
                return;
            case 18:
                // Kind 18: reaches the fragment through two listener hops and shows the mark-point
                // module's update-failure string.
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.markpoint.core.view.MarkEditResultListener) obj).outer.itemListener.fragment.showMiddleToast(((com.telnodor.offroadearth.business.markpoint.core.view.MarkEditResultListener) obj).outer.itemListener.fragment.getResources().getString(com.telnodor.offroadearth.business.markpoint.core.R.string.popup_edit_mark_update_fail));
                return;
            case 19:
                // Kind 19: the DataItem's title is the route id, and its name and path become the
                // new name and description. NaviLocalManager.updateRoute receives these with the
                // callback's id before the in-memory list is patched.
                MarkPointSyncCallback markPointSyncCallback2 = (MarkPointSyncCallback) obj;
                DataItem dataItem = (DataItem) markPointSyncCallback2.target;
                String str5 = dataItem.title;
                String str6 = dataItem.name;
                String str7 = dataItem.path;
                NaviLocalManager.updateRoute((NaviLocalManager) markPointSyncCallback2.owner, str5, str6, str7, markPointSyncCallback2.id);
                NaviLocalManager naviLocalManager = (NaviLocalManager) markPointSyncCallback2.owner;
                boolean updated = false;
                // Only the first PathInfo whose id equals the title is changed. For example, with
                // cached ids "a" and "b" and title "b", the second entry is updated and updated
                // becomes true. TextUtils.equals treats two nulls as equal.
                if (naviLocalManager.routes.size() != 0) {
                    Iterator<PathInfo> routeIterator = naviLocalManager.routes.iterator();
                    while (true) {
                        if (!routeIterator.hasNext()) {
                            break;
                        }
                        PathInfo next = routeIterator.next();
                        if (next != null && TextUtils.equals(next.id, str5)) {
                            next.name = str6;
                            next.description = str7;
                            updated = true;
                            break;
                        }
                    }
                }
                if (NaviLocalManager.DEBUG) {
                    Log.d("NaviLocalManager", "edit route update result: " + updated);
                }
                // onSuccess fires even when no cached route matched. The updated flag only feeds
                // the debug log.
                IRouteEditListener iRouteEditListener = (IRouteEditListener) markPointSyncCallback2.callback;
                if (iRouteEditListener != null) {
                    iRouteEditListener.onSuccess(str6, str7);
                    return;
                }
                return;
            case 20:
                // Kind 20: the annotation plugin is fetched again on every run, but the polyline
                // manager is created only when none exists. Any exception is swallowed and printed
                // only when DEBUG is set.
                try {
                    ((SimuPointOverlay) obj).annotationPlugin = (AnnotationPlugin) ((SimuPointOverlay) obj).mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                    if (((SimuPointOverlay) obj).lineManager == null) {
                        ((SimuPointOverlay) obj).lineManager = (PolylineAnnotationManager) ((SimuPointOverlay) obj).annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, new AnnotationConfig("route-simu-point-layer", "route-simu-layer", "route-simu-source", new AnnotationSourceOptions(18L)));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    if (SimuPointOverlay.DEBUG) {
                        e2.printStackTrace();
                        return;
                    }
                    return;
                }
            case 21:
                ((RouteEditPopup) obj).dismiss();
                return;
            case 22:
                // Kind 22: shows a fixed literal message, then reloads the route list so the
                // imported route appears.
                AppConfig.prepare();
                RouteImportListenerImpl routeImportListenerImpl = (RouteImportListenerImpl) obj;
                routeImportListenerImpl.fragment.showMiddleToast("路线导入成功");
                RouteListFragment.reloadRoutes(routeImportListenerImpl.fragment);
                return;
            case 23:
                // Kind 23 here casts to RouteEditResultListener and shows the route update-failure
                // string. It is unrelated to the CallbackDispatcher kind 23 used in case 16.
                AppConfig.prepare();
                ((com.telnodor.offroadearth.business.navi.core.view.RouteEditResultListener) obj).fragment.showMiddleToast(((com.telnodor.offroadearth.business.navi.core.view.RouteEditResultListener) obj).fragment.getResources().getString(com.telnodor.offroadearth.business.navi.core.R.string.popup_edit_route_update_fail));
                return;
            case 24:
                // Kind 24: removes the offline map only when the helper has a map manager.
                MapManager mapManager = ((OfflineMapHelper) obj).mapManager;
                if (mapManager != null) {
                    mapManager.removeOfflineMap();
                    return;
                }
                return;
            case 25:
                // Kind 25: writes the task's current status and size to the offline-map row keyed
                // by user name and task id. The listener is told only when at least one row was
                // updated, and it gets the same status and size.
                CallbackAdapter callbackAdapter = (CallbackAdapter) obj;
                if (((QueryDownloadStatusTask) callbackAdapter.target).helper.offlineMapDao.updateOfflineMapStatusAndSizeByUserAndTaskId(((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getUserName(), ((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getTaskId(), ((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getStatus(), ((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getSize()) > 0) {
                    IQueryDownloadTaskStatusListener iQueryDownloadTaskStatusListener = ((QueryDownloadStatusTask) callbackAdapter.target).listener;
                    if (iQueryDownloadTaskStatusListener != null) {
                        iQueryDownloadTaskStatusListener.onStatusChanged(((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getStatus(), ((QueryDownloadStatusTask) callbackAdapter.target).offlineMapData.getSize());
                        return;
                    }
                    return;
                }
                return;
            case 26:
                ((com.telnodor.offroadearth.business.offline.core.view.DistrictPolyTaskListener) obj).fragment.showMiddleToast(((com.telnodor.offroadearth.business.offline.core.view.DistrictPolyTaskListener) obj).fragment.getResources().getString(com.telnodor.offroadearth.business.offline.core.R.string.offline_download_start_download_failed));
                return;
            case 27:
                ((com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerSecond) obj).listener.fragment.showMiddleToast(((com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerSecond) obj).listener.fragment.getResources().getString(com.telnodor.offroadearth.business.offline.core.R.string.offline_download_start_download_failed));
                return;
            case 28:
                ((com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerThird) obj).listener.fragment.showMiddleToast(((com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerThird) obj).listener.fragment.getResources().getString(com.telnodor.offroadearth.business.offline.core.R.string.offline_download_start_download_failed));
                return;
            default:
                ((com.telnodor.offroadearth.business.offline.core.view.PolyDownloadTaskCreateListener) obj).parent.fragment.showMiddleToast(((com.telnodor.offroadearth.business.offline.core.view.PolyDownloadTaskCreateListener) obj).parent.fragment.getResources().getString(com.telnodor.offroadearth.business.offline.core.R.string.offline_download_start_download_failed));
                return;
        }
    }
}
