/*
 * Runs one deferred action chosen by an integer kind, reading its receiver from target and its
 * argument from payload. The actions delete a directory, react to newly created offline download
 * tasks, rebuild or prepend offline map lists, apply profile edits and fetched user info, count
 * favourite points locally and then ask the server, record search history, draw a polyline
 * overlay, request favourite lists and upgrade info, update search popups, and settle completion
 * sources. Some branches post further work: kind 12 queues a kind 16 instance on the search
 * network executor, and kind 5 queues status queries that carry this instance. The fields are
 * final, so an instance always repeats the same action. Each branch casts target and payload to
 * the types it expects, so a creator that pairs a kind with other types gets a ClassCastException
 * when the action runs.
 */
package app.offline.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.utils.AppFlags;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;
import com.telnodor.offroadearth.business.offline.core.view.DistrictPolyTaskListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineAddSelectListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerSecond;
import com.telnodor.offroadearth.business.offline.core.view.OfflinePolyTaskListenerThird;
import com.telnodor.offroadearth.business.offline.core.view.PolyDownloadTaskCreateListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.search.core.adapter.FavorListAdapter;
import com.telnodor.offroadearth.business.search.core.manage.SearchHistoryHelper;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetFavorPointListNetworkListener;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.upgrade.core.network.listener.IUpgradeNetworkListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import app.AppConfig;
import app.upgrade.UpgradeNetworkManager;
import app.account.NetworkCallback;
import app.callback2.CallbackAdapter;
import app.map.marker.MapOverlayManager;
import app.network.lists.ListResponseCallback;
import app.offline2.OfflineMapListCallback;
import app.offline2.OfflineMapStatusListener;
import app.offline2.ResultDispatcher;
import app.personalcenter.DescEditCallback;
import app.personalcenter.NickNameEditCallback;
import favor.FavorPrefs;
import app.search.FavorPointManager;
import app.search.SearchHistoryRepository;
import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;
import app.search.net.SearchNetwork;
import app.search.ui.FavorListLoadListener;
import app.search.ui.FavorSaveCallback;
import app.search.ui.RecordSearchCallback;
import app.tasks.CallbackRelay;
import app.tasks.CompletionSource;
import fileutil.FileUtils;
import stat.OfflineStatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Immutable command object: the constructor fixes which branch of run() executes and on which
 * objects, so it can be handed to any executor or handler and run later.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run(); values 0 through 28 have their own case, and any other value,
    * negative ones included, falls to the default branch, which treats target as a CallbackRelay.
    */
   public final int kind;
   /**
    * Receiver of the action; its type depends on kind, for example FavorPointManager for 12,
    * SearchNetwork for 16 and CallbackRelay for 28 and the default.
    */
   public final Object target;
   /**
    * Argument of the action; some kinds test it for null (the listener in 12 and 16, the list in
    * 17 and 18), while others dereference it directly, so kind 11 with a null payload throws a
    * NullPointerException.
    */
   public final Object payload;

   /**
    * Stores the three values as given; nothing checks that target and payload match what the
    * branch for kind will cast them to.
    */
   public DispatchRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Every case ends in return or throw, so no branch falls through into the next.
      switch(this.kind) {
         case 0:
            // Payload is a path string naming the file or directory to remove; a null payload
            // makes the File constructor throw before anything is deleted.
            FileUtils.deleteRecursively(new File((String)this.payload));
            return;
         case 1: {
            DistrictPolyTaskListener worker_ = (DistrictPolyTaskListener)this.target;
            OfflineMapDistrictFragment resultHandler_ = worker_.fragment;
            String message_ = resultHandler_.getResources().getString(R.string.offline_download_tile_task_running);
            int count_ = OfflineMapDistrictFragment.UNSET_VALUE;
            // The toast is shown before the listener is told, so the user sees feedback even when
            // no map listener is attached.
            resultHandler_.showMiddleToast(message_);
            IOfflineMapListener listener_ = worker_.fragment.mapListener;
            // A fragment without a map listener still gets the toast; only the task-created
            // notification is skipped.
            if (listener_ != null) {
               listener_.onDownloadTaskCreated((OfflineMapData)this.payload);
            }
            return;
         }
         // Same flow as kind 1 for the earth fragment, reached through the listener's fragment
         // field, plus a statistic; kinds 2, 3 and 4 differ only in how the fragment is reached
         // and in the action name recorded.
         case 2: {
            OfflinePolyTaskListenerSecond worker = (OfflinePolyTaskListenerSecond)this.target;
            OfflineMapEarthFragment resultHandler = worker.listener.fragment;
            String message = resultHandler.getResources().getString(R.string.offline_download_tile_task_running);
            boolean count = OfflineMapEarthFragment.DEBUG;
            resultHandler.showMiddleToast(message);
            // Records the statistic after the toast and before the listener call, so it is counted
            // even when no listener is set.
            OfflineStatManager.getInstance().recordAction("rectDownload");
            IOfflineMapListener listener = worker.listener.fragment.mapListener;
            if (listener != null) {
               listener.onDownloadTaskCreated((OfflineMapData)this.payload);
            }
            return;
         }
         case 3: {
            OfflinePolyTaskListenerThird worker_1 = (OfflinePolyTaskListenerThird)this.target;
            OfflineMapEarthFragment resultHandler_1 = worker_1.listener.fragment;
            String message_1 = resultHandler_1.getResources().getString(R.string.offline_download_tile_task_running);
            boolean count_1 = OfflineMapEarthFragment.DEBUG;
            resultHandler_1.showMiddleToast(message_1);
            // Same as kind 2 but recorded under a different action name, so each way of creating a
            // download task is counted separately.
            OfflineStatManager.getInstance().recordAction("bufferDownload");
            IOfflineMapListener listener_1 = worker_1.listener.fragment.mapListener;
            if (listener_1 != null) {
               listener_1.onDownloadTaskCreated((OfflineMapData)this.payload);
            }
            return;
         }
         case 4: {
            PolyDownloadTaskCreateListener worker_2 = (PolyDownloadTaskCreateListener)this.target;
            OfflineMapEarthFragment resultHandler_2 = worker_2.parent.fragment;
            String message_2 = resultHandler_2.getResources().getString(R.string.offline_download_tile_task_running);
            boolean count_2 = OfflineMapEarthFragment.DEBUG;
            resultHandler_2.showMiddleToast(message_2);
            // Third variant of the same flow; the fragment comes through the parent field rather
            // than listener.
            OfflineStatManager.getInstance().recordAction("polygonDownload");
            IOfflineMapListener listener_2 = worker_2.parent.fragment.mapListener;
            if (listener_2 != null) {
               listener_2.onDownloadTaskCreated((OfflineMapData)this.payload);
            }
            return;
         }
         // Replaces the whole list with the payload, rebinds the adapter, and then starts a status
         // query for each entry whose status is 0.
         case 5: {
            OfflineMapListCallback worker_3 = (OfflineMapListCallback)this.target;
            OfflineMapListFragment resultHandler_3 = worker_3.fragment;
            // The visible list is rebuilt from scratch each time, and allMaps below is rebuilt
            // with it.
            if (resultHandler_3.filteredMaps == null) {
               resultHandler_3.filteredMaps = new ArrayList<>();
            } else {
               resultHandler_3.filteredMaps.clear();
            }

            // Payload must be a non-null list; addAll(null) would throw after filteredMaps was
            // already cleared, leaving the visible list empty.
            ArrayList maps = (ArrayList)this.payload;
            worker_3.fragment.filteredMaps.addAll(maps);
            // allMaps is cleared without a null check, so it must already exist when this runs.
            worker_3.fragment.allMaps.clear();
            worker_3.fragment.allMaps.addAll(maps);
            OfflineMapListFragment listener_3 = worker_3.fragment;
            OfflineMapListAdapter adapter = listener_3.adapter;
            // The adapter is given the same list instance as filteredMaps, so later insertions
            // into filteredMaps (kinds 6 to 8) show after notifyDataSetChanged without rebinding.
            adapter.dataList = listener_3.filteredMaps;
            adapter.notifyDataSetChanged();
            worker_3.fragment.updateEmptyState();
            // Example: a payload of three maps where only index 1 has status 0 queues exactly one
            // QueryDownloadStatusTask, and its OfflineMapStatusListener carries index 1 so the
            // result can be matched to that row.
            for (int i = 0; i < worker_3.fragment.filteredMaps.size(); i++) {
               OfflineMapData data = worker_3.fragment.filteredMaps.get(i);
               // Null entries and entries with any other status get no query.
               if (data != null && data.getStatus() == 0) {
                  OfflineMapHelper taskExecutor = OfflineMapHelper.getInstance();
                  OfflineMapStatusListener statusListener = new OfflineMapStatusListener(this, data, i);
                  // The query runs on the helper's executor rather than here, so this loop returns
                  // quickly; the listener receives this runnable as its owner.
                  taskExecutor.executor.execute(new QueryDownloadStatusTask(taskExecutor, data, statusListener, 1));
               }
            }
            return;
         }
         // Prepends one newly added map to both lists; the receiver fragment is reached through
         // the OfflineAddSelectListener held by the CallbackAdapter.
         case 6: {
            CallbackAdapter worker_4 = (CallbackAdapter)this.target;
            ArrayList resultHandler_4 = ((OfflineAddSelectListener)worker_4.target).fragment.filteredMaps;
            OfflineMapData listener_4 = (OfflineMapData)this.payload;
            // Index 0 puts the new entry first; the adapter sees it only if its data list is this
            // same filteredMaps instance, as kind 5 arranges.
            resultHandler_4.add(0, listener_4);
            ((OfflineAddSelectListener)worker_4.target).fragment.allMaps.add(0, listener_4);
            ((OfflineAddSelectListener)worker_4.target).fragment.adapter.notifyDataSetChanged();
            ((OfflineAddSelectListener)worker_4.target).fragment.updateEmptyState();
            return;
         }
         // Same prepend as kind 6, with the fragment reached directly through an
         // OfflineMapListCallback.
         case 7: {
            OfflineMapListCallback worker1 = (OfflineMapListCallback)this.target;
            ArrayList resultHandler_5 = worker1.fragment.filteredMaps;
            OfflineMapData listener_5 = (OfflineMapData)this.payload;
            resultHandler_5.add(0, listener_5);
            worker1.fragment.allMaps.add(0, listener_5);
            worker1.fragment.adapter.notifyDataSetChanged();
            worker1.fragment.updateEmptyState();
            return;
         }
         // Same prepend again, with the CallbackAdapter's target being the list fragment itself.
         case 8: {
            CallbackAdapter callbackAdapter = (CallbackAdapter)this.target;
            ArrayList maps = ((OfflineMapListFragment)callbackAdapter.target).filteredMaps;
            OfflineMapData data = (OfflineMapData)this.payload;
            maps.add(0, data);
            ((OfflineMapListFragment)callbackAdapter.target).allMaps.add(0, data);
            ((OfflineMapListFragment)callbackAdapter.target).adapter.notifyDataSetChanged();
            ((OfflineMapListFragment)callbackAdapter.target).updateEmptyState();
            return;
         }
         case 9: {
            // The loading indicator is dismissed before the name is checked, so it also goes away
            // when the edit returned an empty name.
            AppConfig.dismissLoading();
            String newName = (String)this.payload;
            // An empty or null name changes nothing on screen and shows no toast.
            if (!TextUtils.isEmpty(newName)) {
               NickNameEditCallback callback = (NickNameEditCallback)this.target;
               // longer names get a smaller font
               if (newName.length() > 14) {
                  // Example: a 15-character name gets 13, a 12-character name 15, and an
                  // 11-character name 17, because the tests check greater-than 14 and then
                  // greater-than 11.
                  callback.owner.fragment.userNameText.setTextSize(13.0F);
               } else if (newName.length() > 11) {
                  callback.owner.fragment.userNameText.setTextSize(15.0F);
               } else {
                  callback.owner.fragment.userNameText.setTextSize(17.0F);
               }
               callback.owner.fragment.userNameText.setText(newName);
               // A fragment with no context is no longer attached; the text is still updated but
               // the toast is skipped, which avoids calling getResources on a null context.
               if (callback.owner.fragment.getContext() != null) {
                  PersonalCenterFragment fragment = callback.owner.fragment;
                  fragment.showMiddleToast(fragment.getContext().getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_success_toast));
               }
            }
            return;
         }
         case 10: {
            // Dismissed first for the same reason as in kind 9.
            AppConfig.dismissLoading();
            String newDesc = (String)this.payload;
            if (!TextUtils.isEmpty(newDesc)) {
               DescEditCallback callback = (DescEditCallback)this.target;
               callback.owner.fragment.userDescText.setText(newDesc);
               PersonalCenterFragment fragment = callback.owner.fragment;
               // Keeps the fragment's stored description in step with the label, so later reads of
               // userDesc see the edited value.
               fragment.userDesc = newDesc;
               if (fragment.getContext() != null) {
                  PersonalCenterFragment toastFragment = callback.owner.fragment;
                  toastFragment.showMiddleToast(toastFragment.getContext().getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_desc_success_toast));
               }
            }
            return;
         }
         case 11: {
            // Payload must be non-null; each getter is called without a check.
            GetUserInfoData userInfo = (GetUserInfoData)this.payload;
            String name = userInfo.getName();
            String userName = userInfo.getUserName();
            String desc = userInfo.getDesc();
            String userId = userInfo.getUserId();
            String avatar = userInfo.getAvatar();
            // Falls back to the user name when the display name is empty; example: name "" and
            // userName "abc" shows "abc" at size 17.
            if (TextUtils.isEmpty(name)) {
               name = userName;
            }
            CallbackAdapter callbackAdapter = (CallbackAdapter)this.target;
            ((PersonalCenterFragment)callbackAdapter.target).userNameText.setText(name);
            PersonalCenterFragment.setUserId((PersonalCenterFragment)callbackAdapter.target, userId);
            PersonalCenterFragment.setUserDesc((PersonalCenterFragment)callbackAdapter.target, desc);
            PersonalCenterFragment.loadAvatar((PersonalCenterFragment)callbackAdapter.target, avatar);
            // The same length thresholds as kind 9 keep fetched and edited names at consistent
            // sizes.
            if (!TextUtils.isEmpty(name)) {
               if (name.length() > 14) {
                  ((PersonalCenterFragment)callbackAdapter.target).userNameText.setTextSize(13.0F);
               } else if (name.length() > 11) {
                  ((PersonalCenterFragment)callbackAdapter.target).userNameText.setTextSize(15.0F);
               } else {
                  ((PersonalCenterFragment)callbackAdapter.target).userNameText.setTextSize(17.0F);
               }
            }
            return;
         }
         case 12: {
            // Throttles repeated favourite queries by wall-clock time.
            long now = System.currentTimeMillis();
            FavorPointManager manager = (FavorPointManager)this.target;
            // a repeated query within 20 ms reports the cached count
            if (now - manager.lastQueryTime < 20L) {
               IGetFavorInfoListener listener = (IGetFavorInfoListener)this.payload;
               if (listener != null) {
                  listener.onGetFavorCount(manager.count);
               }
            } else {
               // The time is stored before the refresh starts, so any call inside the next 20 ms
               // reports whatever count holds at that moment.
               manager.lastQueryTime = now;
               manager.favorPoints.clear();
               manager.count = 0;
               String currentUserName = manager.accountManager.getCurrentUserName();
               // Without a database the count just reset to 0 is reported.
               if (manager.favorPointDao == null) {
                  IGetFavorInfoListener listener = (IGetFavorInfoListener)this.payload;
                  if (listener != null) {
                     listener.onGetFavorCount(manager.count);
                  }
               } else {
                  if (manager.favorPoints == null) {
                     manager.favorPoints = new ArrayList<>();
                  } else {
                     manager.favorPoints.clear();
                  }

                  // Rebuilds the cached points from the local rows of the current user, and the
                  // count is taken from the resulting list size.
                  FavorPointManager.convertToFavorPoints(manager, manager.favorPointDao.getFavorPointListByUser(currentUserName, 1), manager.favorPoints);
                  manager.count = manager.favorPoints.size();
                  // Offline, only the local count is reported and no server request is made.
                  if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                     IGetFavorInfoListener listener = (IGetFavorInfoListener)this.payload;
                     if (listener != null) {
                        listener.onGetFavorCount(manager.count);
                     }
                  } else {
                     SearchNetwork network = SearchNetwork.getInstance();
                     // Online, the listener is not called here; a ResultDispatcher holding this
                     // runnable and the user name becomes the payload of a kind 16 request, which
                     // is queued on the network executor.
                     ResultDispatcher dispatcher = new ResultDispatcher(4, this, currentUserName);
                     network.executor.execute(new DispatchRunnable(16, network, dispatcher));
                  }
               }
            }
            return;
         }
         case 13: {
            // The ResultDispatcher's secondary field holds the manager whose favourite info is
            // queried again.
            FavorPointManager manager = (FavorPointManager)((ResultDispatcher)this.target).secondary;
            // The query's result comes back through a CallbackAdapter built with this runnable and
            // 21.
            manager.queryFavorInfo(new CallbackAdapter(this, 21));
            return;
         }
         case 14: {
            String searchName = (String)this.payload;
            SearchHistoryRepository repository = (SearchHistoryRepository)this.target;
            // Without a database, failure is reported with an empty name and nothing is stored.
            if (repository.historyDao == null) {
               SearchHistoryHelper.OnSearchHistoryListener listener = repository.listener;
               if (listener != null) {
                  listener.addSearchHistoryData(false, "");
               }
            } else {
               long insertedId = 0L;

               try {
                  String currentUserName = repository.accountManager.getCurrentUserName();
                  // Deleting any earlier row with the same user and name before inserting keeps
                  // one entry per search term, now carrying the newest row id.
                  repository.historyDao.deleteSearchHistoryByUserAndSearchName(currentUserName, searchName);
                  SearchHistory history = new SearchHistory();
                  history.searchName = searchName;
                  history.userName = currentUserName;
                  insertedId = repository.historyDao.insertSearchHistory(history);
               } catch (Exception e) {
                  if (SearchHistoryRepository.debugMode) {
                     e.printStackTrace();
                  }
               }

               SearchHistoryHelper.OnSearchHistoryListener listener = repository.listener;
               if (listener != null) {
                  // Only a positive row id counts as success; the listener then gets the stored
                  // name, otherwise false and an empty string.
                  if (insertedId > 0L) {
                     listener.addSearchHistoryData(true, searchName);
                  } else {
                     listener.addSearchHistoryData(false, "");
                  }
               }
            }
            return;
         }
         case 15: {
            MapOverlayManager overlayManager = (MapOverlayManager)this.target;
            try {
               // The polyline manager is created on first use and then reused, so every later line
               // goes into the same annotation layer and source.
               if (overlayManager.polylineManager == null) {
                  AnnotationType type = AnnotationType.PolylineAnnotation;
                  AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
                  AnnotationConfig config = new AnnotationConfig("loc-layer", "dis-layer", "dis-source", sourceOptions);
                  overlayManager.polylineManager = (PolylineAnnotationManager)overlayManager.annotationPlugin.createAnnotationManager(type, config);
               }

               // Payload is the list of points; each line is drawn with a fixed colour and width
               // and cannot be dragged.
               PolylineAnnotationOptions options = (new PolylineAnnotationOptions()).withPoints((ArrayList)this.payload).withLineColor(Color.parseColor("#FE0000")).withLineWidth(3.0).withDraggable(false);
               PolylineAnnotation annotation = overlayManager.polylineManager.create(options);
               // Each created annotation is kept in the manager's list so it can be reached after
               // creation.
               overlayManager.polylineAnnotations.add(annotation);
            } catch (Exception e) {
               if (MapOverlayManager.DEBUG) {
                  e.printStackTrace();
               }
            }
            return;
         }
         case 16: {
            SearchNetwork network = (SearchNetwork)this.target;
            IGetFavorPointListNetworkListener listener = (IGetFavorPointListNetworkListener)this.payload;
            AccountManager accountManager = network.accountManager;
            String userToken = accountManager.getUserToken();
            HashMap<String, String> params = new HashMap<>();
            String currentUserName = accountManager.getCurrentUserName();
            // With no signed-in user, the listener gets a failure and no request is sent.
            if (TextUtils.isEmpty(currentUserName)) {
               if (listener != null) {
                  listener.onGetFailed("user name is null");
               }
            } else {
               // The key is per user; example: user "bob" reads "sp_get_favor_list_time_bob", and
               // a user never synced reads the default 0.
               String timeKey = "sp_get_favor_list_time_" + currentUserName;
               long startTime = FavorPrefs.prefs.getLong(timeKey, 0L);
               if (SearchNetwork.debug) {
                  Log.d("SearchNetworkManager", "startTime: " + startTime);
               }

               params.put("startTime", Long.toString(startTime));
               // The request is sent asynchronously; the callback gets the start time, the
               // listener and the key, so the outcome reaches the listener from there.
               network.favorApi.getFavorPointList(userToken, params).enqueue(new ListResponseCallback(startTime, listener, timeKey));
            }
            return;
         }
         case 17: {
            ArrayList favorList = (ArrayList)this.payload;
            FavorListFragment fragment = (FavorListFragment)this.target;
            // Kind 17 appends to the existing lists, while kind 18 clears them first and so
            // replaces them.
            if (favorList != null && favorList.size() > 0) {
               fragment.displayList.addAll(favorList);
               fragment.allFavorList.addAll(favorList);
            }

            // The refresh indicator is stopped even when the payload is null or empty, so the list
            // never stays in a refreshing state.
            fragment.refreshLayout.finishRefresh();
            FavorListAdapter favorAdapter = fragment.favorAdapter;
            // The adapter shares the displayList instance, as in the offline list.
            favorAdapter.items = fragment.displayList;
            favorAdapter.notifyDataSetChanged();
            fragment.updateEmptyView();
            return;
         }
         case 18: {
            FavorListLoadListener loadListener = (FavorListLoadListener)this.target;
            // Both lists are cleared before the null check, so a null or empty payload leaves an
            // empty list and empty view.
            loadListener.fragment.displayList.clear();
            loadListener.fragment.allFavorList.clear();
            ArrayList favorList = (ArrayList)this.payload;
            if (favorList != null && favorList.size() > 0) {
               loadListener.fragment.displayList.addAll(favorList);
               loadListener.fragment.allFavorList.addAll(favorList);
            }

            loadListener.fragment.refreshLayout.finishRefresh();
            FavorListFragment fragment = loadListener.fragment;
            FavorListAdapter favorAdapter = fragment.favorAdapter;
            favorAdapter.items = fragment.displayList;
            favorAdapter.notifyDataSetChanged();
            loadListener.fragment.updateEmptyView();
            return;
         }
         case 19: {
            FavorSaveCallback saveCallback = (FavorSaveCallback)this.target;
            FavorPointData favorData = saveCallback.data;
            String favorId = (String)this.payload;
            // The returned id is written to both the data object and the popup, so the popup is
            // marked as a favourite with the same id.
            favorData.setFavorId(favorId);
            SearchResultItemPopup popup = saveCallback.popup;
            popup.isFavor = true;
            popup.favorId = favorId;
            AppConfig.showToast(popup.getContext(), saveCallback.popup.getResources().getString(com.telnodor.offroadearth.business.search.core.R.string.search_result_popup_favor_done));
            return;
         }
         case 20: {
            String placeName = (String)this.payload;
            // An empty place name falls back to the formatted start latitude and longitude, so the
            // label is never left blank.
            if (!TextUtils.isEmpty(placeName)) {
               ((RecordSearchCallback)this.target).popup.startNameText.setText(placeName);
            } else {
               RecordSearchCallback searchCallback = (RecordSearchCallback)this.target;
               searchCallback.popup.startNameText.setText(SearchResultItemPopup.formatCoordinate(searchCallback.lat, searchCallback.lng));
            }
            return;
         }
         case 21: {
            String placeName = (String)this.payload;
            // Kind 21 fills the end label; its target wraps the RecordSearchCallback as owner.
            if (!TextUtils.isEmpty(placeName)) {
               ((RecordSearchCallback)((com.google.android.gms.common.UiResultListener)this.target).owner).popup.endNameText.setText(placeName);
            } else {
               RecordSearchCallback searchCallback = (RecordSearchCallback)((com.google.android.gms.common.UiResultListener)this.target).owner;
               TextView endNameText = searchCallback.popup.endNameText;
               double targetLat = searchCallback.targetLat;
               double targetLng = searchCallback.targetLng;
               // Falls back to the target coordinates rather than the start ones used by kind 20.
               endNameText.setText(searchCallback.popup.formatCoordinate(targetLat, targetLng));
            }
            return;
         }
         case 22: {
            // Same steps as kind 19: store the returned favourite id, mark the popup and show the
            // done toast.
            FavorSaveCallback saveCallback = (FavorSaveCallback)this.target;
            FavorPointData favorData = saveCallback.data;
            String favorId = (String)this.payload;
            favorData.setFavorId(favorId);
            SearchResultItemPopup popup = saveCallback.popup;
            popup.isFavor = true;
            popup.favorId = favorId;
            AppConfig.showToast(popup.getContext(), saveCallback.popup.getResources().getString(com.telnodor.offroadearth.business.search.core.R.string.search_result_popup_favor_done));
            return;
         }
         case 23: {
            UpgradeNetworkManager upgradeManager = (UpgradeNetworkManager)this.target;
            IUpgradeNetworkListener listener = (IUpgradeNetworkListener)this.payload;
            boolean debug = UpgradeNetworkManager.debug;
            HashMap<String, String> params = new HashMap<>();
            // The request sends a fixed os value and the installed version code.
            params.put("os", "1");
            boolean flag = AppFlags.DEBUG;
            int versionCode = 0;

            try {
               Context context = AppConfig.appContext;
               // If the package lookup fails, versionCode stays 0 and the request is still sent
               // with "0".
               versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
            }

            params.put("currentVersionCode", String.valueOf(versionCode));
            // The result reaches the listener through a NetworkCallback built with 23, the manager
            // and the listener.
            upgradeManager.upgradeApi.getUpdateInfo(params).enqueue(new NetworkCallback(23, upgradeManager, listener));
            return;
         }
         case 24: {
            // Google Play services' own connection internals: the served play-services-base
            // keeps them to itself.
            throw new UnsupportedOperationException("play-services internal: not part of the served API");
         }
         case 25: {
            // Google Play services' own connection internals: the served play-services-base
            // keeps them to itself.
            throw new UnsupportedOperationException("play-services internal: not part of the served API");
         }
         case 26: {
            // Google Play services' own connection internals: the served play-services-base
            // keeps them to itself.
            throw new UnsupportedOperationException("play-services internal: not part of the served API");
         }
         case 27: {
            Context context = (Context)this.payload;
            CompletionSource source = (CompletionSource)this.target;
            // The initializer this completes exists nowhere (neither in the app nor in a served
            // library), so the source fails.
            source.setException(new UnsupportedOperationException("initializer internal: not available"));
            return;
         }
         case 28: {
            // A cancelled source task cancels the relayed task instead of failing it.
            if (((com.google.android.gms.tasks.Task)this.payload).isCanceled()) {
               ((CallbackRelay)this.target).target.cancel();
            } else {
               CallbackRelay relay = (CallbackRelay)this.target;
               try {
                  // always fails with a NullPointerException, which is passed on to the result task
                  throw null;
               } catch (RuntimeExecutionException e) {
                  // The cause is unwrapped when it is an Exception, so the result task carries the
                  // underlying error rather than the wrapper.
                  if (e.getCause() instanceof Exception) {
                     relay.target.setException((Exception)e.getCause());
                  } else {
                     relay.target.setException(e);
                  }
               } catch (Exception e) {
                  relay.target.setException(e);
               }
            }
            return;
         }
         default: {
            // The default branch repeats kind 28's failure path without checking for cancellation.
            CallbackRelay relay = (CallbackRelay)this.target;
            try {
               // always fails with a NullPointerException, which is passed on to the result task
               throw null;
            } catch (RuntimeExecutionException e) {
               // Same unwrapping rule as kind 28.
               if (e.getCause() instanceof Exception) {
                  relay.target.setException((Exception)e.getCause());
               } else {
                  relay.target.setException(e);
               }
            } catch (Exception e) {
               relay.target.setException(e);
            }
            return;
         }
      }
   }

   /**
    * Always builds a kind 27 instance, so a source built here is settled with an exception when
    * run.
    */
   public DispatchRunnable(Context context, CompletionSource source) {
      this.kind = 27;
      this.payload = context;
      this.target = source;
   }
}
