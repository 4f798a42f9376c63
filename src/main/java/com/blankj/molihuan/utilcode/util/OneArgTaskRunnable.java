/*
 * Runs one of thirty small jobs chosen by an integer. They cover laying out a file selector's
 * handle bar, gating an incoming intent on a stored privacy-agreement state, account and feedback
 * requests, folder list updates, mark point database sync, route counting and listing, drawing a
 * polyline on a map overlay, and listing offline maps. Each job casts the stored target (and in
 * most jobs the argument) to the types its case expects, so a mismatched pair for a selector fails
 * with ClassCastException when run. Several jobs only queue further work on an executor, sometimes
 * a new instance of this class with another selector (6 queues 7, 19 queues 21). Results come back
 * through callback objects that carry their own selectors. All mutable state lives on the
 * passed-in managers, such as token fields and the route cache, never on this class, whose fields
 * are final.
 */
package com.blankj.molihuan.utilcode.util;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.CallbackRelay;
import app.account3.UserInfoManager;
import app.account.AccountNetworkManager;
import app.account.AccountTask;
import app.account.NetworkCallback;
import app.account2.AccountHolder;
import app.callback2.CallbackAdapter;
import app.AppConfig;
import app.callback.CallbackDispatcher;
import app.controller.ActionRunnable;
import app.controller.MainPageListener;
import app.data.FolderItemEntity;
import executor.TaskExecutor;
import launch.AgreementPrefs;
import marker.MarkPointPrefs;
import app.dispatch.MarkPointLocalManager;
import app.dispatch.MarkPointSyncCallback;
import app.network.lists.ListResponseCallback;
import app.network.lists.MarkPointNetworkManager;
import app.task.NaviLocalManager;
import app.service2.AppServices;
import navi.route.RouteImportListenerImpl;
import app.offline.db.OfflineMapEntity;
import app.offline.task.DownloadTaskCallback;
import app.offline.task.OfflineMapHelper;
import app.pathselect.FragmentCallback;
import app.route.RoutePrefs;
import app.service.FeedbackService;
import app.map.simu.SimuPointOverlay;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginOffData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginOutData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.IGetFeedbackTypeNetworkListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.IGetFeedbackTypeListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointListListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointTypeListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IUploadMarkFileListener;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.IGetRouteListListener;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.db.OfflineMapDao;
import com.telnodor.offroadearth.business.offline.core.listener.IGetOfflineMapListListener;
import com.telnodor.offroadearth.business.offline.inter.data.OfflineMapLayerData;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;
import com.telnodor.offroadearth.business.offline.inter.listener.IGetOfflineMapLayerListener;
import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.molihuan.pathselector.R;
import com.molihuan.pathselector.adapter.HandleListAdapter;
import com.molihuan.pathselector.fragment.impl.HandleFragment;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several small tasks, chosen by {@link #type}, on {@link #target} with {@link #arg}.
 */
public final class OneArgTaskRunnable implements Runnable {
    /** Argument handed to the task. */
    public final Object arg;
    /** Object the task works on. */
    public final Object target;
    /** Selects the task. */
    public final int type;

    /**
     * Stores the three values as given; run only reads them, so an instance can be queued on any
     * executor and run later with no further setup.
     */
    public OneArgTaskRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Shortcut for case 0: the RecyclerView becomes the target and the callback the argument, so
     * run lays out that view's handle bar.
     */
    public OneArgTaskRunnable(final RecyclerView view, final FragmentCallback fragmentCallback) {
        this.type = 0;
        this.arg = fragmentCallback;
        this.target = view;
    }

    /**
     * This dispatches on type. Every case ends in a return, so no case falls into the next one.
     */
    @Override
    public final void run() {
        int type = this.type;
        Object arg = this.arg;
        Object target = this.target;
        switch (type) {
            case 0:
                // A null callback lays out nothing. The target must already be measured, since an
                // unmeasured view reports width 0 and every item would then get size 0.
                FragmentCallback layoutCallback = (FragmentCallback) arg;
                if (layoutCallback != null) {
                    FragmentCallback fragmentCallback = layoutCallback;
                    int width = ((View) target).getMeasuredWidth();
                    // Example: a measured width of 900 with three handle listeners gives
                    // handleSize 300, and 910 also gives 303 because integer division drops the
                    // remainder. An empty listener list makes the division throw
                    // ArithmeticException before any layout happens.
                    HandleFragment fragment = fragmentCallback.fragment;
                    // each handle item gets an equal share of the measured width
                    int handleSize = width / fragment.getHandleItemListeners().size();
                    RecyclerView handleList = (RecyclerView) target;
                    // Items run left to right in one horizontal row, not reversed, each sized by
                    // handleSize through the adapter.
                    handleList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    HandleListAdapter handleAdapter = new HandleListAdapter(R.layout.item_handle_mlh, fragment.getHandleItemListeners(), handleSize);
                    handleList.setAdapter(handleAdapter);
                    // The same fragment receives both click and long-click events, so it must
                    // implement both adapter listener interfaces.
                    handleAdapter.setOnItemClickListener(fragment);
                    handleAdapter.setOnItemLongClickListener(fragment);
                    return;
                }
                return;
            case 1:
                // The stored agreement state decides the path. A value of 0 (also the default when
                // nothing is stored) shows the privacy dialog, 2 passes the intent straight to the
                // activity, and any other value drops the intent.
                int i = AgreementPrefs.prefs.getInt("AGREESTATE", 0);
                if (i != 0) {
                    if (i == 2) {
                        MainActivity activity = (MainActivity) target;
                        Intent intent = (Intent) arg;
                        activity.handleViewIntent(intent);
                        return;
                    }
                    return;
                }
                MainActivity activity2 = (MainActivity) target;
                Intent launchIntent = (Intent) arg;
                LaunchPrivacyFragment dialogFragment = new LaunchPrivacyFragment();
                // The dialog's callback keeps the activity and the original launch intent, with
                // selector 3, so whatever the dialog reports can still reach that same intent.
                dialogFragment.privacyCallback = new CallbackDispatcher(activity2, launchIntent, 3);
                FragmentManager fragmentManager = activity2.fragmentManager;
                // No dialog is shown if the activity has no FragmentManager yet or it is already
                // destroyed, and in that case the intent is not handled here either.
                if (fragmentManager == null || fragmentManager.isDestroyed()) {
                    return;
                }
                dialogFragment.show(activity2.fragmentManager, "privacyDialog");
                return;
            case 2:
                MainPageListener pageListener = (MainPageListener) target;
                String message = (String) arg;
                // AppConfig is initialized before its message helper is used with the listener's
                // activity; cases 11 and 24 follow the same order.
                AppConfig.ensureInitialized();
                MainActivity mainActivity = pageListener.activity;
                AppConfig.showMessage(mainActivity, message);
                return;
            case 3:
                UserInfoManager manager = (UserInfoManager) target;
                IGetUserInfoListener iGetUserInfoListener = (IGetUserInfoListener) arg;
                // Token and head are loaded from the stored account only when the in-memory values
                // are empty, so a value already set on the manager wins and is not overwritten.
                if (TextUtils.isEmpty(manager.token)) {
                    manager.token = AccountHolder.ACCOUNT.getString("token", "");
                }
                if (TextUtils.isEmpty(manager.tHead)) {
                    manager.tHead = AccountHolder.ACCOUNT.getString("tHead", "");
                }
                // The header is a plain concatenation with no separator added: a head "H" and a
                // token "T" give "HT".
                String authHeader = manager.tHead + manager.token;
                if (UserInfoManager.DEBUG) {
                    // Only a masked placeholder is logged, never the token itself, even in debug
                    // builds.
                    Log.d("AccountLocalManager", "token: " + "***");
                }
                AccountNetworkManager networkManager = AccountNetworkManager.getInstance();
                CallbackDispatcher userInfoCallback = new CallbackDispatcher(manager, iGetUserInfoListener, 6);
                // The request runs on the network manager's executor rather than the calling
                // thread. Selector 10 picks the job in TwoArgTaskRunnable, and the dispatcher with
                // selector 6 carries the manager and listener to the result handling.
                networkManager.executor.execute(new TwoArgTaskRunnable(networkManager, authHeader, 10, userInfoCallback));
                return;
            case 4:
                UserInfoManager manager2 = (UserInfoManager) target;
                IUserLoginOutListener iUserLoginOutListener = (IUserLoginOutListener) arg;
                // Unlike case 3, the logout body also needs the refresh token, so the shared
                // helper fills all three fields before LoginOutData is built from them.
                fillStoredTokens(manager2);
                LoginOutData loginOutData = new LoginOutData(manager2.token, manager2.reToken);
                String str3 = manager2.tHead + manager2.token;
                AccountNetworkManager networkManager2 = AccountNetworkManager.getInstance();
                CallbackDispatcher loginOutCallback = new CallbackDispatcher(manager2, iUserLoginOutListener, 7);
                // AccountTask kind 1 receives the body, the dispatcher with selector 7 and the
                // head-plus-token header, and runs on the account executor.
                networkManager2.executor.execute(new AccountTask(1, networkManager2, loginOutData, loginOutCallback, str3));
                return;
            case 5:
                UserInfoManager manager3 = (UserInfoManager) target;
                IUserLogOffListener iUserLogOffListener = (IUserLogOffListener) arg;
                // Same pattern as case 4, with LoginOffData, AccountTask kind 2 and dispatcher
                // selector 8.
                fillStoredTokens(manager3);
                String str4 = manager3.tHead + manager3.token;
                LoginOffData loginOffData = new LoginOffData(manager3.token, manager3.reToken);
                AccountNetworkManager networkManager3 = AccountNetworkManager.getInstance();
                CallbackDispatcher logOffCallback = new CallbackDispatcher(manager3, iUserLogOffListener, 8);
                networkManager3.executor.execute(new AccountTask(2, networkManager3, loginOffData, logOffCallback, str4));
                return;
            case 6:
                TaskExecutor taskExecutor = (TaskExecutor) target;
                IGetFeedbackTypeListener feedbackTypeListener = (IGetFeedbackTypeListener) arg;
                // Lazy singleton with double checking. The outer test skips the lock once an
                // instance exists; the inner test under the class lock stops two threads that both
                // saw null from each building their own instance.
                if (FeedbackService.INSTANCE == null) {
                    synchronized (FeedbackService.class) {
                        if (FeedbackService.INSTANCE == null) {
                            FeedbackService.INSTANCE = new FeedbackService();
                        }
                    }
                }
                FeedbackService feedbackService = FeedbackService.INSTANCE;
                CallbackDispatcher callback = new CallbackDispatcher(taskExecutor, feedbackTypeListener, 17);
                // Case 6 only queues case 7 on the service's executor and returns at once. The
                // dispatcher with selector 17 becomes case 7's argument, so it must implement
                // IGetFeedbackTypeNetworkListener or the cast there fails.
                feedbackService.executor.execute(new OneArgTaskRunnable(7, feedbackService, callback));
                return;
            case 7:
                FeedbackService feedbackService2 = (FeedbackService) target;
                IGetFeedbackTypeNetworkListener networkListener = (IGetFeedbackTypeNetworkListener) arg;
                // The Authorization header carries the user token exactly as the account manager
                // returns it. enqueue sends the call asynchronously, and NetworkCallback with
                // selector 6 delivers the result to the listener.
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("Authorization", feedbackService2.accountManager.getUserToken());
                feedbackService2.feedbackApi.getFeedbackType(headerMap).enqueue(new NetworkCallback(6, feedbackService2, networkListener));
                return;
            case 8:
                // Each folder entity in the list has its search data cleared by detail id and
                // type, one call per entry; an empty list does nothing.
                List list = (List) arg;
                FolderListFragment folderListFragment = (FolderListFragment) target;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    FolderItemEntity folderItemEntity = (FolderItemEntity) it.next();
                    folderListFragment.searchManager.clearFolderData(folderItemEntity.detailId, folderItemEntity.type);
                }
                return;
            case 9:
                FolderListFragment folderListFragment2 = (FolderListFragment) target;
                FolderItemEntity folderItemEntity2 = (FolderItemEntity) arg;
                // The message names the deleted folder's title. The search box is emptied before
                // loadItemList runs, then the list is reloaded.
                String deletedMessage = "删除文件夹‘" + folderItemEntity2.title + "’成功";
                folderListFragment2.showMiddleToast(deletedMessage);
                folderListFragment2.searchEdit.setText("");
                folderListFragment2.loadItemList();
                return;
            case 10:
                // The target is cast to FolderListFragment even though only a BaseFragment method
                // is called, so any other fragment type fails the cast.
                BaseFragment toastFragment = (FolderListFragment) target;
                toastFragment.showMiddleToast((String) arg);
                return;
            case 11:
                FolderEditListener folderEditListener = (FolderEditListener) target;
                String newName = (String) arg;
                // Rename flow: confirm to the user, clear the search box, store the new title in
                // the database, then refresh the search manager's display data.
                AppConfig.ensureInitialized();
                folderEditListener.fragment.showMiddleToast("轨迹名称修改成功");
                folderEditListener.fragment.searchEdit.setText("");
                FolderItemEntity folderItemEntity3 = folderEditListener.folderInfo;
                // The entity is changed in place, so both the database write and the display data
                // below see the new title.
                folderItemEntity3.title = newName;
                // The insert runs on the io scheduler and is observed on the main thread. Success
                // goes to FolderReloadConsumer with selector 5, errors to AppConfig's shared error
                // consumer.
                io.reactivex.rxjava3.core.Single insertSingle = folderEditListener.fragment.folderDao.insert(folderItemEntity3).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                app.folder.handlers.FolderReloadConsumer onInserted = new app.folder.handlers.FolderReloadConsumer(folderEditListener.fragment, 5);
                io.reactivex.rxjava3.functions.Consumer<Throwable> errorConsumer = AppConfig.errorConsumer;
                insertSingle.subscribe(new ConsumerSingleObserver<>(onInserted, errorConsumer));
                // Display data is built from the same entity and pushed right away, without
                // waiting for the asynchronous insert to finish.
                FolderDisplayData folderDisplayData = new FolderDisplayData(folderEditListener.folderInfo.detailId, folderEditListener.folderInfo.type);
                folderDisplayData.setName(folderEditListener.folderInfo.title);
                folderDisplayData.setDesc(folderEditListener.folderInfo.content);
                folderDisplayData.setSubType(folderEditListener.folderInfo.subType);
                folderEditListener.fragment.searchManager.updateFolderDisplayData(folderDisplayData);
                return;
            case 12:
                // The relay's owner is the mark point manager and its data the mark point; the
                // argument is an id string. Attached files are first re-pointed to that id, then
                // the old local point is deleted by its mark id, its folder entry (type 1) is
                // removed, and every mark point is reloaded.
                CallbackRelay callbackRelay = (CallbackRelay) target;
                String currentUserName = ((MarkPointLocalManager) callbackRelay.owner).accountManager.getCurrentUserName();
                ArrayList<MarkFileInfoData> list2 = ((MarkPointData) callbackRelay.data).getFileList();
                // A null or empty file list skips the file update, and null file entries are
                // skipped one by one.
                if (list2 != null && list2.size() > 0) {
                    for (MarkFileInfoData markFileInfoData : list2) {
                        if (markFileInfoData != null) {
                            int updateMarkFileByFilePathAndUser = ((MarkPointLocalManager) callbackRelay.owner).markImageDao.updateMarkFileByFilePathAndUser(currentUserName, markFileInfoData.getFilePath(), (String) arg);
                            if (MarkPointLocalManager.debug) {
                                Log.d("MarkPointLocalManager", "update markImage markId :" + ((String) arg) + ", updateResult: " + updateMarkFileByFilePathAndUser);
                            }
                        }
                    }
                }
                int deleteMarkPointByDataIdAndUser = ((MarkPointLocalManager) callbackRelay.owner).markPointDao.deleteMarkPointByDataIdAndUser(currentUserName, ((MarkPointData) callbackRelay.data).getMarkId());
                if (MarkPointLocalManager.debug) {
                    Log.d("MarkPointLocalManager", "mark id: " + ((MarkPointData) callbackRelay.data).getMarkId() + ", dataId:  " + ((String) arg) + ", deleteResult: " + deleteMarkPointByDataIdAndUser);
                }
                FolderManager folderManager = ((MarkPointLocalManager) callbackRelay.owner).folderManager;
                // Without a folder manager the folder entry is left alone, but the point deletion
                // above and the reload still happen.
                if (folderManager != null) {
                    folderManager.delete(AppConfig.appContext, ((MarkPointData) callbackRelay.data).getMarkId(), 1, null);
                }
                ((MarkPointLocalManager) callbackRelay.owner).loadAllMarkPoints(new CallbackAdapter(this, 5));
                return;
            case 13:
                // Writes the edited name, description and category to the database under the
                // argument string and the callback's id, then reports those same values to the
                // listener. The listener is told of success whatever the update count is.
                MarkPointSyncCallback syncCallback = (MarkPointSyncCallback) target;
                String str5 = (String) arg;
                String markerName = ((MarkPointData) syncCallback.target).getMarkerName();
                String description = ((MarkPointData) syncCallback.target).getDescription();
                int category = ((MarkPointData) syncCallback.target).getCategory();
                int updateMarkPoint = MarkPointLocalManager.updateMarkPoint((MarkPointLocalManager) syncCallback.owner, str5, markerName, description, category, syncCallback.id);
                if (MarkPointLocalManager.debug) {
                    Log.d("MarkPointLocalManager", "edit mark update result in db: " + updateMarkPoint);
                }
                IMarkPointEditListener iMarkPointEditListener = (IMarkPointEditListener) syncCallback.callback;
                if (iMarkPointEditListener != null) {
                    iMarkPointEditListener.onSuccess(markerName, description, category);
                    return;
                }
                return;
            case 14:
                // Runs after an upload. The relay's data is the file id, which is also set on the
                // uploaded file info. The row matching that id and the current user gets the
                // origin name, path, key and flag 1, and the same info object then goes to the
                // upload listener.
                MarkFileInfoData markFileInfoData2 = (MarkFileInfoData) arg;
                String originName = markFileInfoData2.getOriginName();
                String filePath = markFileInfoData2.getFilePath();
                String fileKey = markFileInfoData2.getFileKey();
                CallbackRelay callbackRelay2 = (CallbackRelay) target;
                String currentUserName2 = ((MarkPointLocalManager) callbackRelay2.owner).accountManager.getCurrentUserName();
                markFileInfoData2.setFileId((String) callbackRelay2.data);
                int updateMarkFileByDataIdAndUser = ((MarkPointLocalManager) callbackRelay2.owner).markImageDao.updateMarkFileByDataIdAndUser(currentUserName2, (String) callbackRelay2.data, originName, filePath, fileKey, 1);
                if (MarkPointLocalManager.debug) {
                    Log.d("MarkPointLocalManager", "saveMarkPointFile after upload, update to DB, updateResult: " + updateMarkFileByDataIdAndUser);
                }
                IUploadMarkFileListener iUploadMarkFileListener = (IUploadMarkFileListener) callbackRelay2.extra;
                if (iUploadMarkFileListener != null) {
                    iUploadMarkFileListener.onUploadSuccess(markFileInfoData2);
                    return;
                }
                return;
            case 15:
                // Loading happens on the manager; the results go through a dispatcher with
                // selector 21 that holds the manager and the listener.
                MarkPointLocalManager markPointLocalManager = (MarkPointLocalManager) target;
                IGetUserMarkPointListListener markListListener = (IGetUserMarkPointListListener) arg;
                markPointLocalManager.loadAllMarkPoints(new CallbackDispatcher(markPointLocalManager, markListListener, 21));
                return;
            case 16:
                MarkPointNetworkManager markPointNetworkManager = (MarkPointNetworkManager) target;
                IGetMarkPointTypeListener iGetMarkPointTypeListener = (IGetMarkPointTypeListener) arg;
                // The token is passed to the API as is, and NetworkCallback with selector 10
                // handles the asynchronous reply.
                String userToken = markPointNetworkManager.accountManager.getUserToken();
                markPointNetworkManager.markPointApi.getMarkPointType(userToken).enqueue(new NetworkCallback(10, markPointNetworkManager, iGetMarkPointTypeListener));
                return;
            case 17:
                MarkPointNetworkManager markListManager = (MarkPointNetworkManager) target;
                IGetMarkPointListListener getListListener = (IGetMarkPointListListener) arg;
                // Incremental fetch: the last stored time for this user is sent as startTime. A
                // user never fetched before has no stored value, so startTime is "0".
                AccountManager accountManager = markListManager.accountManager;
                String token = accountManager.getUserToken();
                HashMap<String, String> hashMap = new HashMap<>();
                String userName = accountManager.getCurrentUserName();
                // An empty user name fails early with a message and sends no request; with a null
                // listener it ends silently.
                if (TextUtils.isEmpty(userName)) {
                    if (getListListener != null) {
                        getListListener.onGetFailed("user name is null");
                        return;
                    }
                    return;
                }
                // The key is per user, so each account keeps its own time: user name "u1" gives
                // key "sp_get_mark_list_time_u1".
                String spKey = "sp_get_mark_list_time_" + userName;
                long currentVersion = MarkPointPrefs.prefs.getLong(spKey, 0L);
                hashMap.put("startTime", String.valueOf(currentVersion));
                // The callback receives the time that was sent and its key, in that order. Case 21
                // passes the key first, so a different ListResponseCallback constructor is chosen
                // there.
                markListManager.markPointApi.getMarkPointList(token, hashMap).enqueue(new ListResponseCallback(getListListener, currentVersion, spKey));
                return;
            // Case 18's target is a dispatcher whose owner is the route manager. Routes are
            // reloaded, and the result goes to a UiResultListener with selector 8 that holds this
            // runnable.
            case 18:
                ((NaviLocalManager) ((CallbackDispatcher) target).owner).loadRoutes(new com.google.android.gms.common.UiResultListener(this, 8));
                return;
            case 19:
                NaviLocalManager naviLocalManager = (NaviLocalManager) target;
                IGetRouteInfoListener iGetRouteInfoListener = (IGetRouteInfoListener) arg;
                // Example: with a last update at 10,000 ms, a call at 10,150 ms is 150 ms later,
                // below 200, so the cached count is reported and nothing is reloaded; a call at
                // 10,250 ms goes on and records 10,250.
                long currentTimeMillis = System.currentTimeMillis();
                // repeated requests within 200 ms reuse the last count
                if (currentTimeMillis - naviLocalManager.lastUpdateTime < 200) {
                    if (iGetRouteInfoListener != null) {
                        iGetRouteInfoListener.onGetRouteCount(naviLocalManager.routeVersion);
                        return;
                    }
                    return;
                }
                naviLocalManager.lastUpdateTime = currentTimeMillis;
                // The list is reset and the count zeroed before any load, so when no DAO is
                // available the reported count is 0 and the list is empty.
                if (naviLocalManager.routes == null) {
                    naviLocalManager.routes = new ArrayList<>();
                } else {
                    naviLocalManager.routes.clear();
                }
                naviLocalManager.routeVersion = 0;
                if (naviLocalManager.routeDao == null) {
                    if (iGetRouteInfoListener != null) {
                        iGetRouteInfoListener.onGetRouteCount(0);
                        return;
                    }
                    return;
                }
                String currentUserName3 = naviLocalManager.accountManager.getCurrentUserName();
                List list3 = naviLocalManager.routeDao.getRouteListByUser(currentUserName3);
                if (NaviLocalManager.DEBUG) {
                    Log.d("NaviLocalManager", "has route " + list3.size() + " in db");
                }
                // When online, the route list request is queued as case 21 on the AppServices
                // executor with a dispatcher (selector 24) holding this runnable and the user
                // name. On this path the count listener is not called here, the routes stay empty
                // with count 0, and the database list read above is used only for logging.
                if (NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                    AppServices appServices6 = AppServices.getInstance();
                    CallbackDispatcher routeListCallback = new CallbackDispatcher(this, currentUserName3, 24);
                    appServices6.executor.execute(new OneArgTaskRunnable(21, appServices6, routeListCallback));
                    return;
                }
                // Offline, the routes are built from the database list, and both routeVersion and
                // the reported count come from the built list's size.
                NaviLocalManager.buildRouteList(naviLocalManager, list3, naviLocalManager.routes);
                int size = naviLocalManager.routes.size();
                naviLocalManager.routeVersion = size;
                if (iGetRouteInfoListener != null) {
                    iGetRouteInfoListener.onGetRouteCount(size);
                    return;
                }
                return;
            case 20:
                try {
                    // The line manager is created on the render thread and not awaited. If it is
                    // still null on the lines below, the resulting exception is caught at the end
                    // of this case and nothing is drawn on this call.
                    if (((SimuPointOverlay) target).lineManager == null) {
                        SimuPointOverlay simuPointOverlay = (SimuPointOverlay) target;
                        simuPointOverlay.mapView.getMapboxMap().executeOnRenderThread(new ActionRunnable(simuPointOverlay, 20));
                    }
                    // With no line yet, a line is created from the options. Otherwise the existing
                    // line's points are replaced and the manager updates it in place.
                    if (((SimuPointOverlay) target).line == null) {
                        // The options are built once, with width 4, one color for both line and
                        // border, and not draggable. Later creations reuse them and only replace
                        // the points.
                        if (((SimuPointOverlay) target).lineOptions == null) {
                            ((SimuPointOverlay) target).lineOptions = new PolylineAnnotationOptions().withPoints((ArrayList) arg).withLineWidth(4.0d).withLineColor(Color.parseColor("#F0784D")).withLineBorderColor(Color.parseColor("#F0784D")).withDraggable(false);
                        } else {
                            ((SimuPointOverlay) target).lineOptions.withPoints((ArrayList) arg);
                        }
                        ((SimuPointOverlay) target).line = ((SimuPointOverlay) target).lineManager.create(((SimuPointOverlay) target).lineOptions);
                        return;
                    }
                    ((SimuPointOverlay) target).line.setPoints((ArrayList) arg);
                    ((SimuPointOverlay) target).lineManager.update(((SimuPointOverlay) target).line);
                    return;
                } catch (Exception e) {
                    // Every failure in this case is swallowed; a stack trace is printed only when
                    // the overlay's debug flag is set.
                    if (SimuPointOverlay.DEBUG) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
            case 21:
                // Route list request. An empty token fails with a message and sends no request,
                // which also covers case 19's queued call, whose dispatcher is used here as the
                // listener.
                AppServices appServices = (AppServices) target;
                IGetRouteListListener iGetRouteListListener = (IGetRouteListListener) arg;
                AccountManager accountManager2 = appServices.accountManager;
                String userToken2 = accountManager2.getUserToken();
                if (TextUtils.isEmpty(userToken2)) {
                    if (iGetRouteListListener != null) {
                        iGetRouteListListener.onGetFailed("token已失效");
                        return;
                    }
                    return;
                }
                HashMap routeQuery = new HashMap();
                routeQuery.put("bizType", "PATH");
                // The time key is per user like case 17's, and a missing stored value sends
                // startTime "0"; bizType is fixed to PATH.
                String spKey2 = "sp_get_route_list_time_" + accountManager2.getCurrentUserName();
                long j = RoutePrefs.prefs.getLong(spKey2, 0L);
                if (AppServices.debug) {
                    Log.d("NaviNetworkManager", "spKey1: " + spKey2 + ", currentVersion: " + j);
                }
                routeQuery.put("startTime", String.valueOf(j));
                appServices.naviApi.getRouteList(userToken2, routeQuery).enqueue(new ListResponseCallback(iGetRouteListListener, spKey2, j));
                return;
            case 22:
                // Shows the start location text given as the argument on the popup held by the
                // listener, and makes that view visible.
                com.google.android.gms.common.UiResultListener startResultListener = (com.google.android.gms.common.UiResultListener) target;
                ((RouteAddInfoPopup) startResultListener.owner).startLocationView.setText((String) arg);
                ((RouteAddInfoPopup) startResultListener.owner).startLocationView.setVisibility(View.VISIBLE);
                return;
            case 23:
                // The popup is reached through two levels: the adapter's target is a
                // UiResultListener whose owner is the popup, and it receives the end location
                // text.
                CallbackAdapter endResultAdapter = (CallbackAdapter) target;
                ((RouteAddInfoPopup) ((com.google.android.gms.common.UiResultListener) endResultAdapter.target).owner).endLocationView.setText((String) arg);
                ((RouteAddInfoPopup) ((com.google.android.gms.common.UiResultListener) endResultAdapter.target).owner).endLocationView.setVisibility(View.VISIBLE);
                return;
            case 24:
                // Shows the argument as a toast on the import listener's fragment once AppConfig
                // is initialized.
                RouteImportListenerImpl routeImportListenerImpl = (RouteImportListenerImpl) target;
                String toastText = (String) arg;
                AppConfig.ensureInitialized();
                routeImportListenerImpl.fragment.showMiddleToast(toastText);
                return;
            case 25:
                // Reports the current user's offline layers with one fixed status value. A missing
                // account manager, an empty user name or a missing DAO each report false with
                // null. The listener is called without a null check in every branch.
                OfflineMapHelper helper = (OfflineMapHelper) target;
                IGetOfflineMapLayerListener iGetOfflineMapLayerListener = (IGetOfflineMapLayerListener) arg;
                AccountManager accountManager3 = helper.accountManager;
                if (accountManager3 == null) {
                    iGetOfflineMapLayerListener.onGetOfflineLayerList(false, null);
                    return;
                }
                String currentUserName4 = accountManager3.getCurrentUserName();
                if (TextUtils.isEmpty(currentUserName4)) {
                    iGetOfflineMapLayerListener.onGetOfflineLayerList(false, null);
                    return;
                }
                OfflineMapDao offlineMapDao = helper.offlineMapDao;
                if (offlineMapDao == null) {
                    iGetOfflineMapLayerListener.onGetOfflineLayerList(false, null);
                    return;
                }
                List<OfflineMapEntity> queryOfflineMapByUserAndStatus = offlineMapDao.queryOfflineMapByUserAndStatus(currentUserName4, 12);
                ArrayList<OfflineMapLayerData> arrayList = new ArrayList<>();
                if (queryOfflineMapByUserAndStatus != null && queryOfflineMapByUserAndStatus.size() > 0) {
                    for (OfflineMapEntity offlineMapEntity : queryOfflineMapByUserAndStatus) {
                        if (offlineMapEntity != null) {
                            OfflineMapLayerData offlineMapLayerData = new OfflineMapLayerData(offlineMapEntity.taskId, offlineMapEntity.offlineMapName);
                            offlineMapLayerData.setStartLevel(offlineMapEntity.startLevel);
                            offlineMapLayerData.setEndLevel(offlineMapEntity.endLevel);
                            offlineMapLayerData.setCenterLat(offlineMapEntity.centerLat);
                            offlineMapLayerData.setCenterLon(offlineMapEntity.centerLon);
                            arrayList.add(offlineMapLayerData);
                        }
                    }
                }
                // A result with no usable entries, because the query was empty or every entry was
                // null, is reported as false with null rather than true with an empty list.
                if (arrayList.size() > 0) {
                    iGetOfflineMapLayerListener.onGetOfflineLayerList(true, arrayList);
                    return;
                } else {
                    iGetOfflineMapLayerListener.onGetOfflineLayerList(false, null);
                    return;
                }
            case 26:
                // Cases 26, 27 and 28 do the same thing: pass the argument message to the task
                // listener's onFailed, and do nothing if no listener is set.
                ICreateDownloadTaskListener iCreateDownloadTaskListener = ((DownloadTaskCallback) target).listener;
                if (iCreateDownloadTaskListener != null) {
                    iCreateDownloadTaskListener.onFailed((String) arg);
                    return;
                }
                return;
            case 27:
                ICreateDownloadTaskListener iCreateDownloadTaskListener2 = ((DownloadTaskCallback) target).listener;
                if (iCreateDownloadTaskListener2 != null) {
                    iCreateDownloadTaskListener2.onFailed((String) arg);
                    return;
                }
                return;
            case 28:
                ICreateDownloadTaskListener iCreateDownloadTaskListener3 = ((DownloadTaskCallback) target).listener;
                if (iCreateDownloadTaskListener3 != null) {
                    iCreateDownloadTaskListener3.onFailed((String) arg);
                    return;
                }
                return;
            default:
                // Every type outside 0 to 28, negatives included, lands here. It lists all of the
                // user's offline maps.
                OfflineMapHelper helper2 = (OfflineMapHelper) target;
                IGetOfflineMapListListener offlineMapListListener = (IGetOfflineMapListListener) arg;
                String currentUserName5 = helper2.accountManager.getCurrentUserName();
                if (TextUtils.isEmpty(currentUserName5)) {
                    if (offlineMapListListener != null) {
                        offlineMapListListener.onGetFailed("user error");
                        return;
                    }
                    return;
                }
                OfflineMapDao offlineMapDao2 = helper2.offlineMapDao;
                if (offlineMapDao2 == null) {
                    if (offlineMapListListener != null) {
                        offlineMapListListener.onGetFailed("db error");
                        return;
                    }
                    return;
                }
                try {
                    // Any exception from the query or from building the data is reported as "db
                    // get list error", with a stack trace only in debug builds.
                    List<OfflineMapEntity> offlineMapListByUser = offlineMapDao2.getOfflineMapListByUser(currentUserName5);
                    ArrayList<OfflineMapData> downloadList = new ArrayList<>();
                    ArrayList<OfflineMapData> finishList = new ArrayList<>();
                    if (offlineMapListByUser != null && offlineMapListByUser.size() != 0) {
                        for (OfflineMapEntity offlineMapEntity2 : offlineMapListByUser) {
                            if (offlineMapEntity2 != null) {
                                OfflineMapData offlineMapData = new OfflineMapData(offlineMapEntity2.offlineMapName, offlineMapEntity2.description);
                                offlineMapData.setTaskId(offlineMapEntity2.taskId);
                                offlineMapData.setSize((long) offlineMapEntity2.spaceSize);
                                offlineMapData.setUserName(offlineMapEntity2.userName);
                                offlineMapData.setStatus(offlineMapEntity2.status);
                                offlineMapData.setDownloadUrl(offlineMapEntity2.downloadUrl);
                                offlineMapData.setCreateTime(AppConfig.formatTime(offlineMapEntity2.createTime));
                                offlineMapData.setStartLevel(offlineMapEntity2.startLevel);
                                offlineMapData.setEndLevel(offlineMapEntity2.endLevel);
                                offlineMapData.setCenterLat(offlineMapEntity2.centerLat);
                                offlineMapData.setCenterLon(offlineMapEntity2.centerLon);
                                // Every non-null entry goes into downloadList, and those with
                                // status 0 also go into finishList. Example: statuses 0, 5, 0 give
                                // a downloadList of 3 and a finishList of 2.
                                downloadList.add(offlineMapData);
                                if (offlineMapData.getStatus() == 0) {
                                    finishList.add(offlineMapData);
                                }
                            }
                        }
                        // A null listener means the built lists are discarded without any report.
                        if (offlineMapListListener != null) {
                            offlineMapListListener.onGetSuccess(downloadList, finishList);
                            return;
                        }
                        return;
                    } else if (offlineMapListListener != null) {
                        offlineMapListListener.onGetFailed("no data");
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e2) {
                    if (OfflineMapHelper.debugEnabled) {
                        e2.printStackTrace();
                    }
                    if (offlineMapListListener != null) {
                        offlineMapListListener.onGetFailed("db get list error");
                        return;
                    }
                    return;
                }
        }
    }

    /** Fills the token, refresh token and token head from the stored account where empty. */
    private static void fillStoredTokens(UserInfoManager manager) {
        // Each field is checked and filled on its own, so a manager that already holds only a
        // token still loads its refresh token and head.
        if (TextUtils.isEmpty(manager.token)) {
            manager.token = AccountHolder.ACCOUNT.getString("token", "");
        }
        if (TextUtils.isEmpty(manager.reToken)) {
            manager.reToken = AccountHolder.ACCOUNT.getString("reToken", "");
        }
        if (TextUtils.isEmpty(manager.tHead)) {
            manager.tHead = AccountHolder.ACCOUNT.getString("tHead", "");
        }
    }
}
