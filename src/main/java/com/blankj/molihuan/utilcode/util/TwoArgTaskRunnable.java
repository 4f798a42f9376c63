/*
 * Runs one of many background actions, chosen by an integer type, on a target object with two
 * arguments whose meaning depends on that type. Several types check input, store it locally or
 * test connectivity, and then queue a new instance of this class with another type on a manager's
 * executor, and that instance sends the network request. For example, type 16 stores a mark point
 * and queues type 20, type 18 queues type 19, and type 3 queues type 7. Results reach listeners
 * either directly or through relay, dispatcher and callback objects that are built with their own
 * numeric codes. Types 14 and 24 merge server lists into local storage and rebuild the in-memory
 * caches. The caller must pass arguments whose runtime classes match the casts of the chosen type,
 * or run() throws ClassCastException.
 */
package com.blankj.molihuan.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.basic.utils.compress.ImageCompressor;
import com.telnodor.offroadearth.biz.account.inter.data.LoginMobileCodeData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.ICreateFeedbackNetworkListener;
import com.telnodor.offroadearth.biz.feedback.core.network.request.CreateFeedbackReq;
import com.telnodor.offroadearth.biz.feedback.inter.data.FeedbackData;
import com.telnodor.offroadearth.biz.feedback.inter.listener.ICreateFeedbackListener;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditListener;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;
import com.telnodor.offroadearth.business.markpoint.core.manage.listener.IAddMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ICancelMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IEditMarkPointNetworkListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointDetailListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ISaveMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IUploadMarkFileListener;
import com.telnodor.offroadearth.business.markpoint.core.network.request.EditMarkPointReq;
import com.telnodor.offroadearth.business.markpoint.core.network.request.SaveMarkPointReq;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteUserMarkListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.telnodor.offroadearth.business.navi.core.db.dao.RouteDao;
import com.telnodor.offroadearth.business.navi.core.network.listener.ISaveRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.mapbox.geojson.Point;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;


import app.account3.CallbackRelay;
import app.account3.LoginResultRelay;
import app.account3.UserInfoManager;
import app.account.AccountNetworkManager;
import app.account.AccountTask;
import app.account.LoginCallback;
import app.account.NetworkCallback;
import app.io.CompressSource;
import app.io.FileStreamReader;
import app.AppConfig;
import app.callback.CallbackDispatcher;
import executor.TaskExecutor;
import app.service.FeedbackService;
import app.data.FolderItemEntity;
import crypto.CoordinateUtils;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;
import app.dispatch.MarkPointLocalManager;
import app.dispatch.MarkPointSyncCallback;
import app.dispatch.ResultDispatchTask;
import app.network.lists.MarkPointNetworkManager;
import marker.MarkPointPrefs;
import app.task.BackgroundTask;
import app.task.NaviLocalManager;
import app.service2.AppServices;
import app.route.RoutePrefs;
import route2.PathInfo;
import route2.KeyPoint;
import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;
import app.model.DataItem;

/**
 * Runnable that performs one of several background actions; {@code type} selects the action,
 * {@code target}, {@code first} and {@code second} hold its target and arguments.
 */
public final class TwoArgTaskRunnable implements Runnable {
    /**
     * Selects the action run by run(). Types 0 to 24 are handled inline, 25 to 28 delegate to
     * saveRoute(), editRoute(), deleteRoute() and deleteUserRoutes(), and every other value,
     * including negatives, falls through to loadRouteList().
     */
    public final int type;
    /**
     * The object the action works on, such as a manager, a dispatcher or a listener holding a
     * fragment. It is cast to a type that depends on type, so a mismatch throws only when run()
     * reaches that case.
     */
    public final Object target;
    /**
     * First argument: data, a file, an id list, a user name or an Activity, depending on type.
     */
    public final Object first;
    /**
     * Second argument. It is mostly the result listener, but types 0, 1, 13, 14 and 24 use it for
     * a value, a source or a list instead.
     */
    public final Object second;

    /**
     * The parameter order (target, first, type, second) differs from the field order (type,
     * target, first, second).
     */
    public TwoArgTaskRunnable(Object target, Object first, int type, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /** Deletes one route of the current user from the local database, then on the server. */
    private void deleteRoute() {
        // Expects target to be the manager, first the route's data id and second the listener,
        // which may be null.
        NaviLocalManager naviLocalManager = (NaviLocalManager) target;
        String dataId = (String) first;
        IDeleteRouteListener iDeleteRouteListener = (IDeleteRouteListener) second;
        boolean debug = NaviLocalManager.debug;
        naviLocalManager.getClass();
        // TextUtils.isEmpty treats null and "" the same, so both fail at once before the network
        // or database is touched.
        if (TextUtils.isEmpty(dataId)) {
            if (iDeleteRouteListener != null) {
                iDeleteRouteListener.onDeleteFailed("dataId is null");
                return;
            }
            return;
        }
        // Connectivity is checked before the local delete, so the row is removed only when the
        // server step can be started right after.
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (!isConnected) {
            if (iDeleteRouteListener != null) {
                iDeleteRouteListener.onDeleteFailed("network not access");
                return;
            }
            return;
        }
        RouteDao routeDao = naviLocalManager.routeDao;
        if (routeDao == null) {
            if (iDeleteRouteListener != null) {
                iDeleteRouteListener.onDeleteFailed("db error");
                return;
            }
            return;
        }
        // Deletes the rows that match both the current user and this id. A count of zero, meaning
        // no such route, is reported as a failure and stops before the server call.
        int deleteRouteByUserAndDataId = routeDao.deleteRouteByUserAndDataId(naviLocalManager.accountManager.getCurrentUserName(), dataId);
        if (deleteRouteByUserAndDataId <= 0) {
            if (iDeleteRouteListener != null) {
                iDeleteRouteListener.onDeleteFailed("db delete route failed.");
                return;
            }
            return;
        }
        AppServices appServices = AppServices.getInstance();
        // The relay, with code 7, holds the manager, the id and the listener, and is the callback
        // of the BackgroundTask with code 3. That task runs on the AppServices executor, so this
        // method returns before the server answers.
        CallbackRelay callbackRelay = new CallbackRelay(naviLocalManager, dataId, 7, iDeleteRouteListener);
        appServices.executor.execute(new BackgroundTask(appServices, dataId, 3, callbackRelay));
    }

    /** Deletes all locally stored routes of a user. */
    private void deleteUserRoutes() {
        NaviLocalManager naviLocalManager = (NaviLocalManager) target;
        String userName = (String) first;
        IDeleteUserRouteListener iDeleteUserRouteListener = (IDeleteUserRouteListener) second;
        boolean debug = NaviLocalManager.debug;
        // Expects target to be the manager, first the user whose routes are removed and second
        // the listener.
        RouteDao routeDao = naviLocalManager.routeDao;
        if (routeDao == null) {
            if (iDeleteUserRouteListener != null) {
                iDeleteUserRouteListener.onRouteDeleteFailed("db is null");
                return;
            }
            return;
        }
        try {
            // Removes every route row stored for userName and returns the count. A count of zero
            // is still reported as success.
            int deleteRouteByUser = routeDao.deleteRouteByUser(userName);
            if (debug) {
                Log.d("NaviLocalManager", "delete route count: " + deleteRouteByUser);
            }
            // The removed preference key is the prefix followed by the user name; for user u it is
            // "sp_get_route_list_time_u".
            RoutePrefs.prefs.removeKey("sp_get_route_list_time_" + userName);
            if (iDeleteUserRouteListener != null) {
                iDeleteUserRouteListener.onRouteDeleteSuccess(deleteRouteByUser);
            }
        } catch (Exception e) {
            boolean debug2 = NaviLocalManager.debug;
            if (debug2) {
                e.printStackTrace();
            }
            if (iDeleteUserRouteListener != null) {
                iDeleteUserRouteListener.onRouteDeleteFailed("route db delete exception");
            }
        }
    }

    /** Builds the route list from the cached routes, or loads the routes first when the cache is empty. */
    private void loadRouteList() {
        NaviLocalManager naviLocalManager = (NaviLocalManager) target;
        String userName = (String) first;
        IGetRouteBaseInfoListener iGetRouteBaseInfoListener = (IGetRouteBaseInfoListener) second;
        boolean debug = NaviLocalManager.debug;
        naviLocalManager.getClass();
        ArrayList<DataItem> dataItems = new ArrayList<>();
        ArrayList<PathInfo> cachedRoutes = naviLocalManager.routes;
        // A null or empty cache hands off to loadRoutes with a callback of code 3 that holds the
        // user, the still-empty result list and the listener. This method then returns without
        // calling the listener itself.
        if (cachedRoutes == null || cachedRoutes.size() <= 0) {
            naviLocalManager.loadRoutes(new MarkPointSyncCallback(naviLocalManager, userName, dataItems, iGetRouteBaseInfoListener, 3));
            return;
        }
        // Each non-null cached route becomes one DataItem. Null entries are skipped, so the result
        // can be shorter than the cache.
        Iterator<PathInfo> it = naviLocalManager.routes.iterator();
        while (it.hasNext()) {
            PathInfo next = it.next();
            if (next != null) {
                DataItem dataItem = new DataItem(next.name, next.description, 0);
                // The route id goes into title and the creation time in milliseconds into size.
                // createTime must be non-null here, or getTime throws.
                dataItem.title = next.id;
                dataItem.size = next.createTime.getTime();
                dataItem.distance = next.distance;
                ArrayList<Point> pathPoints = next.coordinates;
                // Points are converted with CoordinateUtils and replace any items already present.
                // A route with no points keeps the DataItem's default items.
                if (pathPoints != null && pathPoints.size() > 0) {
                    ArrayList convertedPoints = CoordinateUtils.convertCoordinates(pathPoints);
                    ArrayList existingPoints = dataItem.items;
                    if (existingPoints == null) {
                        dataItem.items = new ArrayList();
                    } else {
                        existingPoints.clear();
                    }
                    dataItem.items.addAll(convertedPoints);
                }
                dataItems.add(dataItem);
            }
        }
        // The listener gets the list even when it is empty. With a null listener the list is built
        // and dropped.
        if (iGetRouteBaseInfoListener != null) {
            iGetRouteBaseInfoListener.onGetRouteList(dataItems);
        }
    }

    /** Sends an edited route to the server on behalf of the current user. */
    private void editRoute() {
        NaviLocalManager naviLocalManager = (NaviLocalManager) target;
        DataItem dataItem = (DataItem) first;
        IRouteEditListener iRouteEditListener = (IRouteEditListener) second;
        String currentUserName = naviLocalManager.accountManager.getCurrentUserName();
        AppServices appServices = AppServices.getInstance();
        // The callback uses code 2 and holds the manager, the item, the listener and the user name
        // read now, before the task runs.
        MarkPointSyncCallback markPointSyncCallback = new MarkPointSyncCallback(2, naviLocalManager, dataItem, iRouteEditListener, currentUserName);
        // Unlike saveRoute(), this sends without checking the item, its points or the network first.
        appServices.executor.execute(new BackgroundTask(appServices, dataItem, 2, markPointSyncCallback));
    }

    /** Uploads a route that has at least two coordinates. */
    private void saveRoute() {
        NaviLocalManager naviLocalManager = (NaviLocalManager) target;
        PathInfo pathInfo = (PathInfo) first;
        ISaveRouteListener iSaveRouteListener = (ISaveRouteListener) second;
        boolean debug = NaviLocalManager.debug;
        naviLocalManager.getClass();
        // A null route and a route with fewer than two points fail with the same message; a route
        // with one point stops here.
        if (pathInfo == null) {
            if (iSaveRouteListener != null) {
                iSaveRouteListener.onFailed("路线数据无效");
                return;
            }
            return;
        }
        ArrayList<Point> coordinates = pathInfo.coordinates;
        if (coordinates == null || coordinates.size() < 2) {
            if (iSaveRouteListener != null) {
                iSaveRouteListener.onFailed("路线数据无效");
                return;
            }
            return;
        }
        // Validation comes before the network check, so invalid data reports the data message even
        // when offline.
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (!isConnected) {
            if (iSaveRouteListener != null) {
                iSaveRouteListener.onFailed("当前无网络");
                return;
            }
            return;
        }
        AppServices appServices = AppServices.getInstance();
        // The dispatcher, with code 27, wraps the listener. The BackgroundTask with code 1 gets
        // the route and runs on the AppServices executor, so the result arrives later.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(naviLocalManager, iSaveRouteListener, 27);
        appServices.executor.execute(new BackgroundTask(appServices, pathInfo, 1, callbackDispatcher));
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are copied into locals, and each case casts them to the classes it needs.
        int i = this.type;
        Object target = this.target;
        Object first = this.first;
        Object second = this.second;
        switch (i) {
            case 0:
                try {
                    // Expects first to be the Activity and second an Integer soft-input mode. Any
                    // exception, including a wrong argument type, is swallowed and nothing is
                    // reported.
                    Window window = ((Activity) first).getWindow();
                    if (window != null) {
                        window.setSoftInputMode(((Integer) second).intValue());
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                // Compresses an image and reports every step through the compressor's handler as
                // Android messages. It sends what 1 before compressing, what 0 with the resulting
                // file, and what 2 with the IOException on failure.
                ImageCompressor imageCompressor = (ImageCompressor) target;
                Context context = (Context) first;
                CompressSource compressSource = (CompressSource) second;
                try {
                    // The start message is sent before any work, so the handler sees it even when
                    // compression fails.
                    imageCompressor.handler.sendMessage(imageCompressor.handler.obtainMessage(1));
                    File compressedFile;
                    try {
                        compressedFile = imageCompressor.compress(context, compressSource);
                    } finally {
                        // The source stream is released whether compression succeeded or not.
                        FileStreamReader fileStreamReader = (FileStreamReader) compressSource;
                        // The finally casts compressSource to FileStreamReader. Any other
                        // CompressSource type throws there and replaces the original outcome.
                        InputStream inputStream = fileStreamReader.stream;
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            } finally {
                                // Clearing the field after the close attempt means the reader no
                                // longer holds a stream that has been closed, even when close
                                // threw.
                                fileStreamReader.stream = null;
                            }
                        }
                    }
                    // This point is reached only when both compress and the finally block finished
                    // without throwing.
                    imageCompressor.handler.sendMessage(imageCompressor.handler.obtainMessage(0, compressedFile));
                    return;
                } catch (IOException e) {
                    Handler handler = imageCompressor.handler;
                    handler.sendMessage(handler.obtainMessage(2, e));
                    return;
                }
            case 2:
                UserInfoManager userInfoManager = (UserInfoManager) target;
                File file = (File) first;
                IUpdateUserAvatarListener iUpdateUserAvatarListener = (IUpdateUserAvatarListener) second;
                boolean avatarDebug = UserInfoManager.DEBUG;
                // The auth value is tHead and token joined with no separator in between.
                String avatarAuthToken = userInfoManager.tHead + userInfoManager.token;
                AccountNetworkManager accountNetworkManager = AccountNetworkManager.getInstance();
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(userInfoManager, iUpdateUserAvatarListener, 15);
                // AccountTask with code 0 carries the file, dispatcher code 15 and the auth value,
                // and runs on the account network executor.
                accountNetworkManager.executor.execute(new AccountTask(0, accountNetworkManager, file, callbackDispatcher, avatarAuthToken));
                return;
            case 3:
                UserInfoManager userInfoManager2 = (UserInfoManager) target;
                UserRegisterData userRegisterData = (UserRegisterData) first;
                IUserRegisterListener iUserRegisterListener = (IUserRegisterListener) second;
                boolean registerDebug = UserInfoManager.DEBUG;
                userInfoManager2.getClass();
                AccountNetworkManager accountNetworkManager2 = AccountNetworkManager.getInstance();
                // Registration takes two steps. This case builds a relay with code 0 around the
                // listener and queues type 7 of this class, which makes the registerUser call.
                CallbackRelay callbackRelay = new CallbackRelay(userInfoManager2, userRegisterData, 0, iUserRegisterListener);
                accountNetworkManager2.executor.execute(new TwoArgTaskRunnable(accountNetworkManager2, userRegisterData, 7, callbackRelay));
                return;
            case 4:
                UserInfoManager userInfoManager3 = (UserInfoManager) target;
                LoginMobileCodeData loginMobileCodeData = (LoginMobileCodeData) first;
                IUserLoginListener iUserLoginListener = (IUserLoginListener) second;
                boolean smsLoginDebug = UserInfoManager.DEBUG;
                userInfoManager3.getClass();
                AccountNetworkManager accountNetworkManager3 = AccountNetworkManager.getInstance();
                // SMS login uses relay code 0 and queues type 9. Password login, in case 5, uses
                // relay code 1 and queues type 8.
                LoginResultRelay loginResultRelay = new LoginResultRelay(userInfoManager3, iUserLoginListener, 0);
                accountNetworkManager3.executor.execute(new TwoArgTaskRunnable(accountNetworkManager3, loginMobileCodeData, 9, loginResultRelay));
                return;
            case 5:
                UserInfoManager userInfoManager4 = (UserInfoManager) target;
                LoginPwdData loginPwdData = (LoginPwdData) first;
                IUserLoginListener iUserLoginListener2 = (IUserLoginListener) second;
                boolean pwdLoginDebug = UserInfoManager.DEBUG;
                userInfoManager4.getClass();
                AccountNetworkManager accountNetworkManager4 = AccountNetworkManager.getInstance();
                LoginResultRelay loginResultRelay2 = new LoginResultRelay(userInfoManager4, iUserLoginListener2, 1);
                accountNetworkManager4.executor.execute(new TwoArgTaskRunnable(accountNetworkManager4, loginPwdData, 8, loginResultRelay2));
                return;
            case 6:
                UserInfoManager userInfoManager5 = (UserInfoManager) target;
                UpdateUserNameData updateUserNameData = (UpdateUserNameData) first;
                IUserNameUpdateListener iUserNameUpdateListener = (IUserNameUpdateListener) second;
                boolean nameUpdateDebug = UserInfoManager.DEBUG;
                // Built the same way as in case 2: tHead followed directly by token.
                String nameAuthToken = userInfoManager5.tHead + userInfoManager5.token;
                AccountNetworkManager accountNetworkManager5 = AccountNetworkManager.getInstance();
                CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(userInfoManager5, iUserNameUpdateListener, 10);
                // AccountTask code 3 carries the name data, dispatcher code 10 and the auth value.
                accountNetworkManager5.executor.execute(new AccountTask(3, accountNetworkManager5, updateUserNameData, callbackDispatcher2, nameAuthToken));
                return;
            case 7:
                ((AccountNetworkManager) target).userApi.registerUser((UserRegisterData) first).enqueue(new NetworkCallback(0, (AccountNetworkManager) target, (IUserRegisterListener) second));
                return;
            case 8:
                ((AccountNetworkManager) target).userApi.loginByPwd((LoginPwdData) first).enqueue(new LoginCallback((IUserLoginListener) second, 0));
                return;
            case 9:
                ((AccountNetworkManager) target).userApi.loginBySms((LoginMobileCodeData) first).enqueue(new LoginCallback((IUserLoginListener) second, 1));
                return;
            case 10:
                ((AccountNetworkManager) target).userApi.getCurrentUserInfo((String) first).enqueue(new NetworkCallback(2, (AccountNetworkManager) target, (IGetUserInfoListener) second));
                return;
            case 11:
                TaskExecutor taskExecutor = (TaskExecutor) target;
                FeedbackData feedbackData = (FeedbackData) first;
                ICreateFeedbackListener iCreateFeedbackListener = (ICreateFeedbackListener) second;
                boolean feedbackDebug = TaskExecutor.debug;
                taskExecutor.getClass();
                // Creates the shared FeedbackService on first use. The second null check inside
                // the class lock stops two threads that both saw null from creating two instances.
                if (FeedbackService.INSTANCE == null) {
                    synchronized (FeedbackService.class) {
                        if (FeedbackService.INSTANCE == null) {
                            FeedbackService.INSTANCE = new FeedbackService();
                        }
                    }
                }
                FeedbackService feedbackService = FeedbackService.INSTANCE;
                CallbackDispatcher callbackDispatcher3 = new CallbackDispatcher(taskExecutor, iCreateFeedbackListener, 16);
                // Queues type 12 on the service's own executor, with dispatcher code 16 standing
                // in as the network listener.
                feedbackService.executor.execute(new TwoArgTaskRunnable(feedbackService, feedbackData, 12, callbackDispatcher3));
                return;
            case 12:
                FeedbackService feedbackService2 = (FeedbackService) target;
                FeedbackData feedbackData2 = (FeedbackData) first;
                ICreateFeedbackNetworkListener iCreateFeedbackNetworkListener = (ICreateFeedbackNetworkListener) second;
                boolean feedbackNetworkDebug = FeedbackService.DEBUG;
                feedbackService2.getClass();
                CreateFeedbackReq createFeedbackReq = new CreateFeedbackReq(feedbackData2);
                HashMap<String, String> feedbackHeaders = new HashMap<>();
                // The Authorization header carries the token exactly as getUserToken returns it;
                // no prefix is added here.
                feedbackHeaders.put("Authorization", feedbackService2.accountManager.getUserToken());
                // The request goes through the feedback API's method named saveMarkPoint.
                // NetworkCallback code 7 reports to the dispatcher built in case 11.
                feedbackService2.feedbackApi.saveMarkPoint(feedbackHeaders, createFeedbackReq).enqueue(new NetworkCallback(7, feedbackService2, iCreateFeedbackNetworkListener));
                return;
            case 13:
                // Touches the fragment's views, so this case belongs on the Android main thread.
                // It shows a success toast, clears the search text and then saves the edited
                // folder entry.
                AppConfig.ensureInitialized();
                FolderRouteEditListener folderRouteEditListener = (FolderRouteEditListener) target;
                FolderListFragment folderListFragment = folderRouteEditListener.fragment;
                String string = folderListFragment.getResources().getString(R.string.popup_folder_edit_route_success_toast);
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderListFragment.showMiddleToast(string);
                folderListFragment.searchEdit.setText("");
                FolderItemEntity folderItemEntity = folderRouteEditListener.folderInfo;
                // Here first is the new title and second the new content. They are written into the
                // shared entity before it is inserted.
                folderItemEntity.title = (String) first;
                folderItemEntity.content = (String) second;
                // The insert runs on the RxJava io scheduler and is observed on the Android main
                // thread. FolderReloadConsumer with code 8 handles success, and
                // AppConfig.errorConsumer handles errors.
                folderListFragment.folderDao.insert(folderItemEntity).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver(new app.folder.handlers.FolderReloadConsumer(folderListFragment, 8), AppConfig.errorConsumer));
                FolderItemEntity folderItemEntity2 = folderRouteEditListener.folderInfo;
                // The display data is rebuilt from the entity after its title and content were
                // set, so the search manager sees the new values while the database insert may
                // still be pending.
                FolderDisplayData folderDisplayData = new FolderDisplayData(folderItemEntity2.detailId, folderItemEntity2.type);
                folderDisplayData.setName(folderRouteEditListener.folderInfo.title);
                folderDisplayData.setDesc(folderRouteEditListener.folderInfo.content);
                folderDisplayData.setSubType(folderRouteEditListener.folderInfo.subType);
                folderListFragment.searchManager.updateFolderDisplayData(folderDisplayData);
                return;
            case 14:
                // Expects first to be the ids to remove, second the mark points to store and target
                // the dispatcher. The dispatcher's arg is the user used for the deletes and the
                // reload.
                ArrayList removedMarkIds = (ArrayList) first;
                ArrayList markList = (ArrayList) second;
                CallbackDispatcher markDispatcher = (CallbackDispatcher) target;
                // The delete runs only for a non-empty id list. Point rows and image rows are
                // removed by the same ids and user, and then the folder manager drops entries with
                // type code 1.
                if (removedMarkIds != null && removedMarkIds.size() > 0) {
                    try {
                        int deleteMarkPointListByDataIdAndUser = ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).markPointDao.deleteMarkPointListByDataIdAndUser((String) markDispatcher.arg, removedMarkIds);
                        int deleteMarkImageListByDataIdAndUser = ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).markImageDao.deleteMarkImageListByDataIdAndUser((String) markDispatcher.arg, removedMarkIds);
                        if (MarkPointLocalManager.debug) {
                            Log.d("MarkPointLocalManager", "delete markList result: " + deleteMarkPointListByDataIdAndUser + ", delete markImageList result: " + deleteMarkImageListByDataIdAndUser);
                        }
                        if (((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).folderManager != null) {
                            ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).folderManager.deleteList(AppConfig.context, removedMarkIds, 1, null);
                        }
                    } catch (Exception e) {
                        if (MarkPointLocalManager.debug) {
                            e.printStackTrace();
                        }
                    }
                }
                if (markList != null && markList.size() > 0) {
                    int insertCount = 0;
                    // Every incoming point is marked uploaded before it is stored, because it came
                    // from the server list.
                    for (MarkPointData markPointData : (ArrayList<MarkPointData>) markList) {
                        markPointData.setUploaded(true);
                        ArrayList<MarkFileInfoData> fileList = markPointData.getFileList();
                        MarkPointEntity markPointEntity = new MarkPointEntity();
                        MarkPointLocalManager markPointLocalManager = (MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target;
                        boolean markDebug = MarkPointLocalManager.debug;
                        // saveMarkPoint fills a new entity for each point. A true result counts as
                        // an insert and is logged with the running count.
                        if (markPointLocalManager.saveMarkPoint(markPointData, fileList, markPointEntity)) {
                            insertCount++;
                            if (markDebug) {
                                Log.d("MarkPointLocalManager", "insertSuccess: " + insertCount);
                            }
                        } else {
                            // Already stored locally: update the existing record instead.
                            String markId = markPointData.getMarkId();
                            String markerName = markPointData.getMarkerName();
                            String description = markPointData.getDescription();
                            // The update changes name, description and category by mark id, for
                            // the dispatcher's user.
                            int updateMarkPoint = MarkPointLocalManager.updateMarkPoint((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target, markId, markerName, description, markPointData.getCategory(), (String) markDispatcher.arg);
                            if (markDebug) {
                                Log.d("MarkPointLocalManager", "update result : " + markPointData.getMarkId() + " -- " + updateMarkPoint);
                            }
                        }
                    }
                }
                ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).pendingList.clear();
                List<MarkPointEntity> markPointListByUser = ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).markPointDao.getMarkPointListByUser((String) markDispatcher.arg);
                MarkPointLocalManager.fillMarkPointList((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target, markPointListByUser, ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).pendingList);
                ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).pendingCount = ((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).pendingList.size();
                // The listener is the payload of the ResultDispatchTask that owns the dispatcher,
                // not an argument of this task.
                IGetMarkPointInfoListener iGetMarkPointInfoListener = (IGetMarkPointInfoListener) ((ResultDispatchTask) markDispatcher.owner).payload;
                if (iGetMarkPointInfoListener != null) {
                    iGetMarkPointInfoListener.onGetMarkPointCount(((MarkPointLocalManager) ((ResultDispatchTask) markDispatcher.owner).target).pendingCount);
                    return;
                }
                return;
            case 15:
                MarkPointLocalManager markPointLocalManager2 = (MarkPointLocalManager) target;
                String userName = (String) first;
                IDeleteUserMarkListener iDeleteUserMarkListener = (IDeleteUserMarkListener) second;
                boolean deleteMarkDebug = MarkPointLocalManager.debug;
                MarkPointDao markPointDao = markPointLocalManager2.markPointDao;
                // Both DAOs are required. If either is null, the case fails before any delete.
                if (markPointDao == null || markPointLocalManager2.markImageDao == null) {
                    if (iDeleteUserMarkListener != null) {
                        iDeleteUserMarkListener.onMarkDeleteFailed("db is null");
                        return;
                    }
                    return;
                }
                try {
                    // Image rows are deleted before point rows. Both counts reach
                    // onMarkDeleteSuccess, with the point count first.
                    int deleteMarkFileByUser = markPointLocalManager2.markImageDao.deleteMarkFileByUser(userName);
                    int deleteMarkPointByUser = markPointDao.deleteMarkPointByUser(userName);
                    if (deleteMarkDebug) {
                        Log.d("MarkPointLocalManager", "delete favor point count: " + deleteMarkPointByUser + ", delete file count: " + deleteMarkFileByUser);
                    }
                    // Drops the per-user key, built as the prefix plus the user name, in the mark
                    // point preferences.
                    MarkPointPrefs.prefs.removeKey("sp_get_mark_list_time_" + userName);
                    if (iDeleteUserMarkListener != null) {
                        iDeleteUserMarkListener.onMarkDeleteSuccess(deleteMarkPointByUser, deleteMarkFileByUser);
                    }
                    return;
                } catch (Exception e) {
                    if (deleteMarkDebug) {
                        e.printStackTrace();
                    }
                    if (iDeleteUserMarkListener != null) {
                        iDeleteUserMarkListener.onMarkDeleteFailed("markPoint db delete exception");
                        return;
                    }
                    return;
                }
            case 16:
                MarkPointLocalManager markPointLocalManager3 = (MarkPointLocalManager) target;
                MarkPointData markPointData2 = (MarkPointData) first;
                IAddMarkPointListener iAddMarkPointListener = (IAddMarkPointListener) second;
                // A null point fails first, before the database is checked.
                if (markPointData2 == null) {
                    markPointLocalManager3.getClass();
                    if (iAddMarkPointListener != null) {
                        iAddMarkPointListener.onAddFailed("无有效标记点数据");
                        return;
                    }
                    return;
                }
                if (markPointLocalManager3.markPointDao == null) {
                    if (iAddMarkPointListener != null) {
                        iAddMarkPointListener.onAddFailed("db error");
                        return;
                    }
                    return;
                }
                ArrayList<MarkFileInfoData> fileList2 = markPointData2.getFileList();
                // getFileList must return a non-null list here, because size() is called on it
                // without a check.
                Log.d("MarkPointLocalManager", "fileList = " + fileList2.size());
                // The point is always stored locally first, and only a successful store goes on to
                // the network step.
                boolean saveMarkPoint = markPointLocalManager3.saveMarkPoint(markPointData2, fileList2, new MarkPointEntity());
                boolean addMarkDebug = MarkPointLocalManager.debug;
                if (addMarkDebug) {
                    Log.d("MarkPointLocalManager", "save new mark point to DB, result: " + saveMarkPoint);
                }
                if (!saveMarkPoint) {
                    if (iAddMarkPointListener != null) {
                        iAddMarkPointListener.onAddFailed("存入数据库失败");
                        return;
                    }
                    return;
                } else if (!NetworkUtils.isConnected(AppConfig.context)) {
                    if (addMarkDebug) {
                        Log.d("MarkPointLocalManager", "network is not connected.");
                    }
                    markPointLocalManager3.loadAllMarkPoints(new CallbackDispatcher(markPointLocalManager3, iAddMarkPointListener, 20));
                    return;
                } else {
                    MarkPointNetworkManager markPointNetworkManager = MarkPointNetworkManager.getInstance();
                    // With a network, relay code 4 wraps the listener and the queued type 20 sends
                    // the point on the mark point network executor.
                    CallbackRelay callbackRelay2 = new CallbackRelay(markPointLocalManager3, markPointData2, 4, iAddMarkPointListener);
                    markPointNetworkManager.executor.execute(new TwoArgTaskRunnable(markPointNetworkManager, markPointData2, 20, callbackRelay2));
                    return;
                }
            case 17:
                MarkPointLocalManager markPointLocalManager4 = (MarkPointLocalManager) target;
                MarkPointData markPointData3 = (MarkPointData) first;
                IMarkPointEditListener iMarkPointEditListener = (IMarkPointEditListener) second;
                // The checks run in order: data, then database, then network. Each failure reports
                // its own message and stops, and nothing is written locally in this case.
                if (markPointData3 == null) {
                    markPointLocalManager4.getClass();
                    if (iMarkPointEditListener != null) {
                        iMarkPointEditListener.onFailed("无有效标记点数据");
                        return;
                    }
                    return;
                } else if (markPointLocalManager4.markPointDao == null) {
                    if (iMarkPointEditListener != null) {
                        iMarkPointEditListener.onFailed("db error");
                        return;
                    }
                    return;
                } else if (!NetworkUtils.isConnected(AppConfig.context)) {
                    if (iMarkPointEditListener != null) {
                        iMarkPointEditListener.onFailed("网络连接失败");
                        return;
                    }
                    return;
                } else {
                    String currentUserName = markPointLocalManager4.accountManager.getCurrentUserName();
                    MarkPointNetworkManager markPointNetworkManager2 = MarkPointNetworkManager.getInstance();
                    // MarkPointSyncCallback code 0 holds the manager, the point, the listener and
                    // the user read now. The queued type 23 sends the update.
                    MarkPointSyncCallback markPointSyncCallback = new MarkPointSyncCallback(0, markPointLocalManager4, markPointData3, iMarkPointEditListener, currentUserName);
                    markPointNetworkManager2.executor.execute(new TwoArgTaskRunnable(markPointNetworkManager2, markPointData3, 23, markPointSyncCallback));
                    return;
                }
            case 18:
                MarkPointLocalManager markPointLocalManager5 = (MarkPointLocalManager) target;
                File file2 = (File) first;
                IUploadMarkFileListener iUploadMarkFileListener = (IUploadMarkFileListener) second;
                boolean uploadDebug = MarkPointLocalManager.debug;
                markPointLocalManager5.getClass();
                // A null or missing file fails before any id is made or any row is written.
                if (file2 == null || !file2.exists()) {
                    if (iUploadMarkFileListener != null) {
                        iUploadMarkFileListener.onUploadFiled("file not exists.");
                        return;
                    }
                    return;
                }
                // The id is a random UUID with its dashes removed, giving 32 hex characters. It is
                // used both for the image row and for the relay.
                String fileId = UUID.randomUUID().toString().replace("-", "");
                boolean inserted = false;
                if (file2 != null && file2.exists()) {
                    MarkImageEntity markImage = new MarkImageEntity();
                    markImage.userName = markPointLocalManager5.accountManager.getCurrentUserName();
                    markImage.fileName = file2.getName();
                    markImage.filePath = file2.getAbsolutePath();
                    markImage.fileId = fileId;
                    // The row starts with uploaded set to 0 and waits for the upload.
                    markImage.uploaded = 0;
                    // Only a return value above 0 from insertMarkImage counts as stored.
                    if (markPointLocalManager5.markImageDao.insertMarkImage(markImage) > 0) {
                        inserted = true;
                    }
                }
                if (!inserted) {
                    if (iUploadMarkFileListener != null) {
                        iUploadMarkFileListener.onUploadFiled("insert mark file to db failed.");
                        return;
                    }
                    return;
                } else if (!NetworkUtils.isConnected(AppConfig.context)) {
                    if (iUploadMarkFileListener != null) {
                        iUploadMarkFileListener.onUploadFiled("network not connected.");
                        return;
                    }
                    return;
                } else {
                    MarkPointNetworkManager markPointNetworkManager3 = MarkPointNetworkManager.getInstance();
                    // Relay code 5 carries the file id, so the upload result can be matched to the
                    // stored row. The queued type 19 sends the file.
                    CallbackRelay callbackRelay3 = new CallbackRelay(markPointLocalManager5, fileId, 5, iUploadMarkFileListener);
                    markPointNetworkManager3.executor.execute(new TwoArgTaskRunnable(markPointNetworkManager3, file2, 19, callbackRelay3));
                    return;
                }
            case 19:
                MarkPointNetworkManager markPointNetworkManager4 = (MarkPointNetworkManager) target;
                File imageFile = (File) first;
                IUploadMarkFileListener iUploadMarkFileListener2 = (IUploadMarkFileListener) second;
                HashMap<String, String> uploadHeaders = new HashMap<>();
                // The token goes into an Authorization header map, as in types 12 and 23.
                uploadHeaders.put("Authorization", markPointNetworkManager4.accountManager.getUserToken());
                okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder();
                okhttp3.RequestBody fileBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), imageFile);
                multipartBuilder.addFormDataPart("file", imageFile.getName(), fileBody);
                // The FORM type makes the body multipart/form-data.
                multipartBuilder.setType(okhttp3.MultipartBody.FORM);
                okhttp3.MultipartBody multipartBody = multipartBuilder.build();
                // NetworkCallback code 12 reports the upload result to the relay from case 18.
                markPointNetworkManager4.markPointApi.uploadFile(uploadHeaders, multipartBody).enqueue(new NetworkCallback(12, markPointNetworkManager4, iUploadMarkFileListener2));
                return;
            case 20:
                MarkPointNetworkManager markPointNetworkManager5 = (MarkPointNetworkManager) target;
                MarkPointData markPointData4 = (MarkPointData) first;
                ISaveMarkPointListener iSaveMarkPointListener = (ISaveMarkPointListener) second;
                boolean saveMarkDebug = MarkPointNetworkManager.DEBUG;
                markPointNetworkManager5.getClass();
                SaveMarkPointReq saveMarkPointReq = new SaveMarkPointReq(markPointData4);
                // Unlike types 19 and 23, the token is passed to saveMarkPoint directly, not in a
                // header map.
                String userToken = markPointNetworkManager5.accountManager.getUserToken();
                // NetworkCallback code 13 reports to the relay built in case 16.
                markPointNetworkManager5.markPointApi.saveMarkPoint(userToken, saveMarkPointReq).enqueue(new NetworkCallback(13, markPointNetworkManager5, iSaveMarkPointListener));
                return;
            case 21:
                MarkPointNetworkManager markPointNetworkManager6 = (MarkPointNetworkManager) target;
                String markersId = (String) first;
                IGetMarkPointDetailListener iGetMarkPointDetailListener = (IGetMarkPointDetailListener) second;
                String detailToken = markPointNetworkManager6.accountManager.getUserToken();
                // The id is sent as the single parameter under the key markersId.
                HashMap<String, String> detailParams = new HashMap<>();
                detailParams.put("markersId", markersId);
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "request marketId:  " + markersId);
                }
                // NetworkCallback code 8 reports the detail result to the listener in second.
                markPointNetworkManager6.markPointApi.getMarkPointDetail(detailToken, detailParams).enqueue(new NetworkCallback(8, markPointNetworkManager6, iGetMarkPointDetailListener));
                return;
            case 22:
                MarkPointNetworkManager markPointNetworkManager7 = (MarkPointNetworkManager) target;
                String markId = (String) first;
                ICancelMarkPointListener iCancelMarkPointListener = (ICancelMarkPointListener) second;
                String cancelToken = markPointNetworkManager7.accountManager.getUserToken();
                // Token and mark id are passed directly, and NetworkCallback code 9 reports the
                // result.
                markPointNetworkManager7.markPointApi.cancelMarkPoint(cancelToken, markId).enqueue(new NetworkCallback(9, markPointNetworkManager7, iCancelMarkPointListener));
                return;
            case 23:
                MarkPointNetworkManager markPointNetworkManager8 = (MarkPointNetworkManager) target;
                MarkPointData markPointData5 = (MarkPointData) first;
                IEditMarkPointNetworkListener iEditMarkPointNetworkListener = (IEditMarkPointNetworkListener) second;
                HashMap<String, String> editHeaders = new HashMap<>();
                // The token goes into the Authorization header, and the request body is built from
                // the point.
                editHeaders.put("Authorization", markPointNetworkManager8.accountManager.getUserToken());
                EditMarkPointReq editMarkPointReq = new EditMarkPointReq(markPointData5);
                // NetworkCallback code 11 reports to the MarkPointSyncCallback built in case 17.
                markPointNetworkManager8.markPointApi.updateMarkPoint(editHeaders, editMarkPointReq).enqueue(new NetworkCallback(11, markPointNetworkManager8, iEditMarkPointNetworkListener));
                return;
            case 24:
                // Expects first to be the ids to remove, second the routes to store and target the
                // dispatcher. The dispatcher's arg is the user for the delete and the reload.
                ArrayList removedRouteIds = (ArrayList) first;
                ArrayList routeList = (ArrayList) second;
                CallbackDispatcher routeDispatcher = (CallbackDispatcher) target;
                // Same pattern as type 14: routes are deleted by id and user, and folder entries
                // with type code 3 are removed. Any exception is swallowed.
                if (removedRouteIds != null && removedRouteIds.size() > 0) {
                    try {
                        // Here the dispatcher's owner is a OneArgTaskRunnable whose target is the
                        // NaviLocalManager.
                        int deleteRouteListByDataIdAndUser = ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routeDao.deleteRouteListByDataIdAndUser((String) routeDispatcher.arg, removedRouteIds);
                        if (NaviLocalManager.debug) {
                            Log.d("NaviLocalManager", "delete routeList result: " + deleteRouteListByDataIdAndUser);
                        }
                        if (((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).folderManager != null) {
                            ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).folderManager.deleteList(AppConfig.context, removedRouteIds, 3, null);
                        }
                    } catch (Exception e) {
                        if (NaviLocalManager.debug) {
                            e.printStackTrace();
                        }
                    }
                }
                if (routeList != null && routeList.size() > 0) {
                    if (NaviLocalManager.debug) {
                        Log.d("NaviLocalManager", "get route list success, size is: " + routeList.size());
                    }
                    // Routes are processed from last to first. Null entries are skipped.
                    for (int size = routeList.size() - 1; size >= 0; size--) {
                        PathInfo pathInfo = (PathInfo) routeList.get(size);
                        if (pathInfo != null) {
                            NaviLocalManager naviLocalManager = (NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target;
                            RouteDao routeDao = naviLocalManager.routeDao;
                            boolean insertRoute;
                            // Without a database the route counts as not inserted and is passed to
                            // updateRoute below.
                            if (routeDao == null) {
                                insertRoute = false;
                            } else {
                                // The entity's user is the current user, read per route. The
                                // deletes and the reload use the dispatcher's arg instead.
                                String currentUserName = naviLocalManager.accountManager.getCurrentUserName();
                                RouteEntity routeEntity = new RouteEntity();
                                routeEntity.dataId = pathInfo.id;
                                boolean debug = NaviLocalManager.debug;
                                if (debug) {
                                    Log.d("NaviLocalManager", "insert data id: " + pathInfo.id);
                                }
                                routeEntity.name = pathInfo.name;
                                routeEntity.userName = currentUserName;
                                routeEntity.description = pathInfo.description;
                                Date createTime = pathInfo.createTime;
                                if (createTime != null) {
                                    // A null createTime leaves the entity's createTime unset. The
                                    // folder insert below then falls back to the current time.
                                    routeEntity.createTime = AppConfig.formatDate(createTime);
                                }
                                // Coordinates are stored as "point;point;..."
                                ArrayList coordinates = pathInfo.coordinates;
                                String coordinateText;
                                // Every point, including the last, is followed by a semicolon:
                                // points A and B give "A;B;". A null or empty list gives null.
                                if (coordinates != null && coordinates.size() != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int index = 0; index < coordinates.size(); index++) {
                                        builder.append(CoordinateUtils.pointToString((Point) coordinates.get(index)));
                                        builder.append(";");
                                    }
                                    coordinateText = builder.toString();
                                } else {
                                    coordinateText = null;
                                }
                                routeEntity.pointList = coordinateText;
                                // Start and end points are stored separately from the point list,
                                // through the same pointToString.
                                routeEntity.startPoint = CoordinateUtils.pointToString(pathInfo.startPoint);
                                routeEntity.endPoint = CoordinateUtils.pointToString(pathInfo.endPoint);
                                // Way points are stored as "point|name;point|name;..."
                                ArrayList wayPoints = pathInfo.keyPoints;
                                String wayPointText;
                                if (wayPoints != null && wayPoints.size() != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int index = 0; index < wayPoints.size(); index++) {
                                        KeyPoint wayPoint = (KeyPoint) wayPoints.get(index);
                                        // Null key points are skipped and add nothing to the text.
                                        if (wayPoint != null) {
                                            builder.append(CoordinateUtils.pointToString(wayPoint.point));
                                            builder.append("|");
                                            builder.append(wayPoint.name);
                                            builder.append(";");
                                        }
                                    }
                                    wayPointText = builder.toString();
                                } else {
                                    wayPointText = null;
                                }
                                routeEntity.keyPoint = wayPointText;
                                // The row is stored as not deleted, with the route's distance.
                                routeEntity.deleted = 0;
                                routeEntity.distance = pathInfo.distance;
                                long insertResult;
                                // An insert that throws counts as 0, the same as an insert that
                                // added no row.
                                try {
                                    insertResult = routeDao.insertRoute(routeEntity);
                                } catch (Exception e) {
                                    if (debug) {
                                        e.printStackTrace();
                                    }
                                    insertResult = 0L;
                                }
                                if (debug) {
                                    Log.d("NaviLocalManager", "insert result: " + insertResult);
                                }
                                if (insertResult > 0L) {
                                    insertRoute = true;
                                } else {
                                    insertRoute = false;
                                }
                                // Only a stored route gets a folder entry. It uses type code 3 and
                                // the route's creation time in milliseconds, or the current time
                                // when createTime is null.
                                if (insertRoute) {
                                    FolderManager folderManager = naviLocalManager.folderManager;
                                    if (folderManager != null) {
                                        folderManager.insert(AppConfig.context, routeEntity.dataId, routeEntity.name, routeEntity.description, createTime != null ? createTime.getTime() : System.currentTimeMillis(), 3, 0, null);
                                    }
                                }
                            }
                            if (NaviLocalManager.debug) {
                                Log.d("NaviLocalManager", "insert route id: " + pathInfo.id + ", result: " + insertRoute);
                            }
                            // Any route that was not inserted is updated by id with its name and
                            // description, for the current user.
                            if (!insertRoute) {
                                NaviLocalManager.updateRoute((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target, pathInfo.id, pathInfo.name, pathInfo.description, ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).accountManager.getCurrentUserName());
                            }
                        }
                    }
                }
                // The reload reads all routes for the dispatcher's arg, whatever was inserted
                // above.
                List<RouteEntity> routeListByUser = ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routeDao.getRouteListByUser((String) routeDispatcher.arg);
                // The cache is always cleared, and rebuilt only when the database returns rows. An
                // empty result leaves the cache empty.
                ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routes.clear();
                if (routeListByUser != null && routeListByUser.size() > 0) {
                    if (NaviLocalManager.debug) {
                        Log.d("NaviLocalManager", "db size: " + routeListByUser.size());
                    }
                    NaviLocalManager.buildRouteList((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target, routeListByUser, ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routes);
                }
                if (NaviLocalManager.debug) {
                    Log.d("NaviLocalManager", "route list total size: " + ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routes.size());
                }
                ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routeVersion = ((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routes.size();
                // The listener is the owning OneArgTaskRunnable's arg, not an argument of this
                // task.
                IGetRouteInfoListener iGetRouteInfoListener = (IGetRouteInfoListener) ((OneArgTaskRunnable) routeDispatcher.owner).arg;
                if (iGetRouteInfoListener != null) {
                    iGetRouteInfoListener.onGetRouteCount(((NaviLocalManager) ((OneArgTaskRunnable) routeDispatcher.owner).target).routeVersion);
                    return;
                }
                return;
            // Types 25 to 28 and the default all expect target to be a NaviLocalManager, and the
            // route private methods do the casts.
            case 25:
                saveRoute();
                return;
            case 26:
                editRoute();
                return;
            case 27:
                deleteRoute();
                return;
            case 28:
                deleteUserRoutes();
                return;
            default:
                loadRouteList();
                return;
        }
    }
}
