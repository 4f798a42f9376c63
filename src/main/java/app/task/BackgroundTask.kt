/*
 * Runs one of many unrelated background jobs chosen by an integer opcode: route save, edit, delete
 * and KML upload; offline map deletion; syncing and deleting favourite points; deleting search
 * history; a district query; resolving a Uri to a file path; binding an observer to a lifecycle
 * owner; saving an image to the gallery; and scheduling a Runnable on an RxJava worker. The three
 * untyped slots receiver, input1 and input2 are cast differently in each branch, so a caller must
 * pass exactly the types that branch expects, or run() throws ClassCastException. Some branches
 * are the first step of a two-step chain: they wrap the listener and queue a new BackgroundTask on
 * an executor, so opcode 0 leads to 4, 10 to 14, and 11 to 15. Most network branches read the user
 * token from an account manager and enqueue the call with a NetworkCallback that holds the owner
 * and the listener.
 */
package app.task

import app.account.NetworkCallback
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.AppConfig
import events.EventChannel as ObserverBinder
import app.callback.CallbackDispatcher
import com.bumptech.glide.Glide
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData
import com.telnodor.offroadearth.business.navi.core.network.listener.IEditRouteNetworkListener
import com.telnodor.offroadearth.business.navi.core.network.listener.ISaveRouteListener
import com.telnodor.offroadearth.business.navi.core.network.request.EditRouteReq
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq
import com.telnodor.offroadearth.business.navi.core.view.RouteEditResultListener
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener
import com.telnodor.offroadearth.business.navi.inter.listener.IUploadImportRouteListener
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapDeleteListener
import com.telnodor.offroadearth.business.offline.core.network.listener.IQueryDownloadTaskListener
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment
import com.telnodor.offroadearth.business.search.core.network.listener.ICancelFavorNetworkListener
import com.telnodor.offroadearth.business.search.core.network.listener.IGetTdDistrictListListener
import com.telnodor.offroadearth.business.search.core.network.listener.ISaveFavorPointNetworkListener
import com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserFavorListener
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserSearchHisListener
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener
import com.telnodor.offroadearth.business.search.inter.listener.ISaveFavorPointListener
import com.lxj.xpopup.R
import app.dispatch.MarkPointSyncCallback
import app.offline.network.OfflineMapNetworkManager
import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint
import fileutil.FileUtils
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable
import io.reactivex.rxjava3.core.Scheduler
import java.io.File
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.UUID
import app.model.DataItem
import app.search.net.SearchNetwork
import app.offline.task.DispatchRunnable
import app.offline.task.OfflineMapHelper
import app.offline2.OfflineRecordItemClickListener
import app.offline2.ResultDispatcher
import route2.PathInfo
import app.tasks.TaskRunnable
import app.search.FavorPointManager
import app.search.SearchHistoryRepository
import app.service2.AppServices
import app.stat.RouteStatManager
import favor.FavorPrefs
import app.account3.CallbackRelay

/** Runnable that performs one of several background jobs, selected by [opcode]. */
class BackgroundTask(
    val receiver: Any?,
    val input1: Any?,
    val opcode: Int,
    val input2: Any?,
) : Runnable {
    /**
     * Reorders its arguments into the primary constructor. The two overloads are told apart only
     * by where the Int sits, so BackgroundTask(a, b, c, 5) yields receiver = c, input1 = a, input2
     * = b and opcode = 5.
     */
    constructor(input1: Any?, input2: Any?, receiver: Any?, opcode: Int) : this(receiver, input1, opcode, input2)

    /**
     * Each branch reads its inputs only through casts. Listeners are nullable in most branches,
     * and a null listener just means no outcome is reported.
     */
    override fun run() {
        // The when has no branch for opcode 19, for negative opcodes or for opcodes above 23. All
        // of these fall to the final else, which casts receiver to Scheduler.Worker, input1 to
        // SequentialDisposable and input2 to Runnable. It schedules the Runnable and swaps the
        // returned Disposable into the SequentialDisposable through replace(), which does not
        // dispose the one it replaces.
        when (opcode) {
            // First step of the KML upload. It wraps the caller's listener in a CallbackDispatcher
            // and queues opcode 4 on the shared executor, so the upload is built off the calling
            // thread. Opcode 4 casts input2 to IUploadImportRouteListener, so the dispatcher must
            // be one.
            0 -> {
                val service = receiver as NaviLocalManager
                // Nullable here, but opcode 4 casts input1 with a non-null cast, so a null relay
                // makes the queued task throw instead of reporting a failure.
                val uploadFile = input1 as CallbackRelay?
                val callback = input2 as IUploadImportRouteListener?
                val services = AppServices.getInstance()
                val dispatcher = CallbackDispatcher(service, callback, 25)
                services.executor.execute(
                    BackgroundTask(
                        services,
                        uploadFile,
                        4,
                        dispatcher,
                    ),
                )
            }

            // Saves a route. The token goes in as a plain argument rather than a header map, and
            // this branch does not check for an empty token, unlike opcodes 3 and 4.
            1 -> {
                val services = receiver as AppServices
                val pathInfo = input1 as PathInfo?
                val callback = input2 as ISaveRouteListener?
                val request = SaveRouteReq(pathInfo)
                val token = services.accountManager.userToken
                services.naviApi.saveRoute(token, request).enqueue(NetworkCallback(15, services, callback))
            }

            // Edits a route. The token is sent in a map under the "Authorization" key, and an
            // empty token is not checked before the call.
            2 -> {
                val services = receiver as AppServices
                val item = input1 as DataItem?
                val callback = input2 as IEditRouteNetworkListener?
                val headers = hashMapOf("Authorization" to services.accountManager.userToken)
                val request = EditRouteReq(item)
                services.naviApi.editRoute(headers, request)
                    .enqueue(NetworkCallback(14, services, callback))
            }

            // Deletes a route by the id string in input1. A null or empty token fails at once
            // through onDeleteFailed and makes no network call.
            3 -> {
                val services = receiver as AppServices
                val pathInfo = input1 as String?
                val callback = input2 as IDeleteRouteListener?
                val token = services.accountManager.userToken
                if (TextUtils.isEmpty(token)) {
                    callback?.onDeleteFailed("token已失效")
                } else {
                    services.naviApi.deleteRoute(token, pathInfo).enqueue(NetworkCallback(16, services, callback))
                }
            }

            // Second step of the KML upload. The relay supplies the File in data, the form field
            // "name" in extra and the field "describe" in owner. All three are cast without null
            // checks, so each must be set with the right type.
            4 -> {
                val services = receiver as AppServices
                val uploadFile = input1 as CallbackRelay
                val callback = input2 as IUploadImportRouteListener?
                val token = services.accountManager.userToken
                // An empty token ends the job here, and the listener, which is the
                // CallbackDispatcher when queued from opcode 0, gets onUploadFailed.
                if (TextUtils.isEmpty(token)) {
                    callback?.onUploadFailed("token已失效")
                } else {
                    val headers = hashMapOf("Authorization" to token)
                    val builder = MultipartBody.Builder()
                    val file = uploadFile.data as File
                    // The media type applies only to the file part. setType below sets the type of
                    // the whole multipart body.
                    val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    builder.addFormDataPart("name", uploadFile.extra as String)
                    builder.addFormDataPart("describe", uploadFile.owner as String)
                    builder.addFormDataPart("file", file.name, body)
                    // Must come before build(), because the built MultipartBody keeps the type it
                    // had when it was built.
                    builder.setType(MultipartBody.FORM)
                    val multipartBody = builder.build()
                    services.naviApi.uploadKMLFile(headers, multipartBody)
                        .enqueue(NetworkCallback(17, services, callback))
                }
            }

            // Updates the UI after a successful route edit. The progress dialog is dismissed, the
            // toast shown and the "edit" action reported before the name is checked, so all three
            // happen even when nothing is updated.
            5 -> {
                AppConfig.dismissProgress()
                val context = receiver as RouteEditResultListener
                val fragment = context.fragment
                fragment.showMiddleToast(
                    fragment.resources.getString(
                        com.telnodor.offroadearth.business.navi.core.R.string.popup_edit_route_success_toast,
                    ),
                )
                RouteStatManager.getInstance()
                RouteStatManager.reportAction("edit")
                val name = input1 as String?
                if (TextUtils.isEmpty(name)) {
                    return
                }
                // The edited route object is renamed first, and its values are then copied to the
                // list entry with the same id.
                val routeBean = context.routeBean
                routeBean.name = name
                routeBean.description = input2 as String?
                val description = routeBean.description
                val routes = context.fragment.allRoutes
                if (routes.size != 0) {
                    // Only the first route whose id matches is updated, because the loop breaks
                    // there. Null entries are skipped.
                    for (route in routes) {
                        if (route != null && TextUtils.equals(route.id, routeBean.id)) {
                            route.name = routeBean.name
                            route.description = routeBean.description
                            break
                        }
                    }
                }
                // Refreshes only the row at the position saved in the listener. The list change
                // above is not seen by the adapter until this call.
                context.fragment.adapter.notifyItemChanged(context.position)
                // Builds the folder entry for the same route id, so the folder view gets the new
                // name and description too.
                val folderDisplayData = FolderDisplayData(routeBean.id, 3)
                folderDisplayData.setName(name)
                folderDisplayData.setDesc(description)
                context.fragment.searchManager.updateFolderDisplayData(folderDisplayData)
            }

            // Deletes an offline map for the current user. A null map, an empty user name or a
            // null DAO each fail with their own message before anything is touched.
            6 -> {
                val helper = receiver as OfflineMapHelper
                val mapData = input1 as OfflineMapData?
                val callback = input2 as IOfflineMapDeleteListener?
                if (mapData == null) {
                    callback?.onDeleteFailed("offline data is null")
                } else {
                    val taskId = mapData.taskId
                    val currentUserName = helper.accountManager.currentUserName
                    if (TextUtils.isEmpty(currentUserName)) {
                        callback?.onDeleteFailed("username is null")
                    } else {
                        val dao = helper.offlineMapDao
                        if (dao == null) {
                            callback?.onDeleteFailed("db error")
                        } else if (dao.deleteOfflineMapByUser(taskId, currentUserName) > 0L) {
                            // Both paths join a base directory held on the helper with the task
                            // id. For example, lastUrl "/m/maps", lastTaskId "/m/zips" and taskId
                            // "42" give "/m/maps/42" and "/m/zips/42.zip".
                            val decompressDir = helper.lastUrl + File.separator + mapData.taskId
                            val zipFile = helper.lastTaskId + File.separator + mapData.taskId + ".zip"
                            val dir = File(decompressDir)
                            if (dir.exists()) {
                                FileUtils.deleteRecursively(dir)
                                // This log runs after deletion, so it shows whether the directory
                                // is still there.
                                if (OfflineMapHelper.debugEnabled) {
                                    Log.d(
                                        "OfflineMapHelper",
                                        "$decompressDir exists: ${dir.exists()}",
                                    )
                                }
                            }
                            val file = File(zipFile)
                            if (file.exists()) {
                                FileUtils.deleteRecursively(file)
                            }
                            // Success is reported whether or not either file existed, and the
                            // results of deleting them are not checked.
                            callback?.onDeleteSuccess(taskId)
                        } else {
                            callback?.onDeleteFailed("db delete failed.")
                        }
                    }
                }
            }

            // Queries the tiles of one download task. The token goes in a header map and the task
            // id in a query map under "taskId", with no check for an empty token.
            7 -> {
                val networkManager = receiver as OfflineMapNetworkManager
                val taskId = input1 as String?
                val callback = input2 as IQueryDownloadTaskListener?
                val token = networkManager.accountManager.userToken
                networkManager.api.getDownloadTaskTile(
                    hashMapOf("Authorization" to token),
                    hashMapOf("taskId" to taskId),
                ).enqueue(NetworkCallback(18, networkManager, callback))
            }

            // Shows routes on the map. dispatcher.secondary must be an
            // OfflineRecordItemClickListener, and the route list in input2 is cast to its generic
            // type without a check.
            8 -> {
                val dispatcher = receiver as ResultDispatcher
                OfflineRouteRecordListFragment.showRouteOnMap(
                    (dispatcher.secondary as OfflineRecordItemClickListener).fragment,
                    input1 as String?,
                    input2 as ArrayList<PathInfo?>?,
                )
            }

            // Here dispatcher.primary is the user name string, and dispatcher.secondary is a
            // DispatchRunnable whose target is the FavorPointManager and whose payload is the
            // listener to notify.
            9 -> {
                // Removes the given local points, stores the server points, then reloads the user's list
                val dispatcher = receiver as ResultDispatcher
                val manager = (dispatcher.secondary as DispatchRunnable).target as FavorPointManager
                val favorPoints = input1 as ArrayList<String>?
                if (favorPoints != null && favorPoints.size > 0) {
                    // Any exception from the local or folder deletion is swallowed, so the server
                    // points below are still stored.
                    try {
                        val dao = manager.favorPointDao
                        val currentUser = dispatcher.primary as String?
                        val deleteCount = dao.deleteFavorPointListByDataIdAndUser(currentUser, favorPoints)
                        if (FavorPointManager.DEBUG) {
                            Log.d("FavorPointLocalManager", "delete favorList result: $deleteCount")
                        }
                        if (manager.folderManager != null) {
                            // Deletes the same data ids from the folder manager, for
                            // AppConfig.currentUser rather than the dispatcher's user name.
                            manager.folderManager.deleteList(AppConfig.currentUser, favorPoints, 2, null)
                        }
                    } catch (throwable: Exception) {
                        if (FavorPointManager.DEBUG) {
                            throwable.printStackTrace()
                        }
                    }
                }
                val serverPoints = input2 as ArrayList<FavorPointData>?
                if (serverPoints != null && serverPoints.size > 0) {
                    var insertedCount = 0
                    for (favorPoint in serverPoints) {
                        // Set before building the entity, so every stored server point ends up
                        // with uploaded = 1.
                        favorPoint.isUploaded = true
                        var inserted = false
                        // With a null DAO the point is skipped and inserted stays false. The point
                        // is still flagged uploaded in memory.
                        manager.favorPointDao?.let { dao ->
                            if (TextUtils.isEmpty(favorPoint.favorId)) {
                                // A random UUID with its hyphens removed gives a 32-character hex
                                // id, such as "9b1f0c2e4d7a4c8e8f3b6a1d2e5c7f90".
                                favorPoint.favorId = UUID.randomUUID().toString().replace("-", "")
                            }
                            val holder = FavorPoint()
                            holder.favorId = favorPoint.favorId
                            holder.locationName = favorPoint.locationName
                            holder.desc = favorPoint.description
                            val accountManager = manager.accountManager
                            val currentUserName = accountManager.currentUserName
                            holder.userName = currentUserName
                            // Falls back to the local user name when the account has no current
                            // user name. If both are empty, the point is not inserted.
                            var userName = currentUserName
                            if (TextUtils.isEmpty(userName)) {
                                userName = accountManager.localUserName
                                holder.userName = userName
                            }
                            if (FavorPointManager.DEBUG) {
                                Log.d("FavorPointLocalManager", "userName: $userName")
                            }
                            if (!TextUtils.isEmpty(userName)) {
                                holder.lat = favorPoint.lat
                                holder.lon = favorPoint.lon
                                holder.createTime = favorPoint.createTime
                                holder.uploaded = if (favorPoint.isUploaded) 1 else 0
                                holder.cancelled = if (favorPoint.isCancelled) 1 else 0
                                val insertedId = dao.insertFavorPoint(holder)
                                if (FavorPointManager.DEBUG) {
                                    Log.d("FavorPointLocalManager", "save favor point into db success: ${insertedId > 0L}")
                                }
                                // Counts as stored only when the DAO returns a positive row id.
                                inserted = insertedId > 0L
                                if (manager.folderManager != null && inserted) {
                                    // The folder entry uses the parsed create time in
                                    // milliseconds. A time that fails to parse falls back to the
                                    // current time instead of skipping the folder insert.
                                    val createTimeMillis = try {
                                        AppConfig.parseDate(favorPoint.createTime).time
                                    } catch (throwable: Exception) {
                                        if (FavorPointManager.DEBUG) {
                                            throwable.printStackTrace()
                                        }
                                        System.currentTimeMillis()
                                    }
                                    manager.folderManager.insert(
                                        AppConfig.currentUser,
                                        holder.favorId,
                                        holder.locationName,
                                        holder.desc,
                                        createTimeMillis,
                                        2,
                                        0,
                                        null,
                                    )
                                }
                            }
                        }
                        // Counts only rows that were stored. Skipped points, because of a null DAO
                        // or an empty user name, are not counted.
                        if (inserted) {
                            insertedCount++
                        }
                    }
                    if (FavorPointManager.DEBUG) {
                        Log.d("FavorPointLocalManager", "insertSuccess: $insertedCount")
                    }
                    // The server points are added in front of the in-memory list, and the count is
                    // taken from that list.
                    manager.favorPoints.addAll(0, serverPoints)
                    manager.count = manager.favorPoints.size
                }
                // The in-memory list is then rebuilt from the database for the dispatcher's user,
                // so the count reported below is the number of stored rows that the query returns.
                manager.favorPoints.clear()
                val localPoints = manager.favorPointDao.getFavorPointListByUser(dispatcher.primary as String?, 1)
                FavorPointManager.convertToFavorPoints(manager, localPoints, manager.favorPoints)
                manager.count = manager.favorPoints.size
                if (FavorPointManager.DEBUG) {
                    android.util.Log.d("FavorPointLocalManager", "record list total size: ${manager.count}")
                }
                // The same DispatchRunnable as above. Its payload is the listener, and the count
                // comes from the manager held as its target.
                val runnable = dispatcher.secondary as DispatchRunnable
                val outputCallback = runnable.payload as IGetFavorInfoListener?
                if (outputCallback != null) {
                    outputCallback.onGetFavorCount((runnable.target as FavorPointManager).count)
                }
            }

            // First step of saving a favourite point. It queues opcode 14 on the search network
            // executor with a ResultDispatcher as the listener. Opcode 14 casts that to
            // ISaveFavorPointNetworkListener and casts the point with a non-null cast, so the
            // point must not be null.
            10 -> {
                val manager = receiver as FavorPointManager
                val favorPoint = input1 as FavorPointData?
                val listener = input2 as ISaveFavorPointListener?
                val networkManager = SearchNetwork.getInstance()
                val dispatcher = ResultDispatcher(5, manager, listener)
                networkManager.executor.execute(BackgroundTask(networkManager, favorPoint, 14, dispatcher))
            }

            // First step of cancelling a favourite. The user name is read now, before the network
            // call, and kept in the MarkPointSyncCallback. The favorId is then queued as the
            // collection id for opcode 15.
            11 -> {
                val manager = receiver as FavorPointManager
                val favorId = input1 as String?
                val listener = input2 as IDeleteFavorPointListener?
                val currentUserName = manager.accountManager.currentUserName
                val networkManager = SearchNetwork.getInstance()
                val syncCallback = MarkPointSyncCallback(manager, currentUserName, favorId, listener, 4)
                networkManager.executor.execute(BackgroundTask(networkManager, favorId, 15, syncCallback))
            }

            // Deletes every favourite point of the given user. A null DAO fails at once. Any
            // exception from the DAO or the preference store is reported as one fixed failure
            // message.
            12 -> {
                val manager = receiver as FavorPointManager
                val currentUserName = input1 as String?
                val listener = input2 as IDeleteUserFavorListener?
                val dao = manager.favorPointDao
                if (dao == null) {
                    listener?.onFavorDeleteFailed("db is null")
                } else {
                    try {
                        val deleteCount = dao.deleteFavorPointByUser(currentUserName)
                        if (FavorPointManager.DEBUG) {
                            Log.d("FavorPointLocalManager", "delete favor point count: $deleteCount")
                        }
                        // Removes the preference key made from the user name, for example
                        // "sp_get_favor_list_time_u1" for user "u1".
                        FavorPrefs.prefs.removeKey("sp_get_favor_list_time_" + currentUserName)
                        listener?.onFavorDeleteSuccess(deleteCount)
                    } catch (throwable: Exception) {
                        if (FavorPointManager.DEBUG) {
                            throwable.printStackTrace()
                        }
                        listener?.onFavorDeleteFailed("favor db delete exception")
                    }
                }
            }

            // The slots are swapped here: input1 is the listener and input2 is the user name. A
            // null DAO fails at once, and an exception passes its message, which may be null, to
            // the listener.
            13 -> {
                val repository = receiver as SearchHistoryRepository
                val dao = repository.historyDao
                if (dao == null) {
                    val listener = input1 as IDeleteUserSearchHisListener?
                    listener?.onSearchHisDeleteFailed("searchHis db error")
                } else {
                    try {
                        val deleteCount = dao.deleteSearchHistoryByUser(input2 as String?)
                        val listener = input1 as IDeleteUserSearchHisListener?
                        listener?.onSearchHisDeleteSuccess(deleteCount)
                    } catch (throwable: Exception) {
                        if (SearchHistoryRepository.debugMode) {
                            throwable.printStackTrace()
                        }
                        val listener = input1 as IDeleteUserSearchHisListener?
                        listener?.onSearchHisDeleteFailed(throwable.message)
                    }
                }
            }

            // Saves a favourite point on the server. input1 is cast with a non-null cast, and only
            // its name, description and coordinates go into the request.
            14 -> {
                val networkManager = receiver as SearchNetwork
                val favorPoint = input1 as FavorPointData
                val listener = input2 as ISaveFavorPointNetworkListener?
                val token = networkManager.accountManager.userToken
                val locationName = favorPoint.locationName
                val description = favorPoint.description
                val lat = favorPoint.lat
                val lon = favorPoint.lon
                // The debug log shows only whether a token is present, not the token itself.
                if (SearchNetwork.debug) {
                    Log.d("SearchNetworkManager", "token present: ${!TextUtils.isEmpty(token)}")
                    Log.d("SearchNetworkManager", "favor point desc: $description")
                }
                val request = SaveFavorPointReq(locationName, description, lat, lon)
                networkManager.favorApi.saveFavorPoint(token, request).enqueue(
                    NetworkCallback(22, networkManager, listener),
                )
            }

            // Cancels a favourite on the server, sending the id under the "collectionsId" key with
            // no token check.
            15 -> {
                val networkManager = receiver as SearchNetwork
                val collectionId = input1 as String?
                val listener = input2 as ICancelFavorNetworkListener?
                val token = networkManager.accountManager.userToken
                val paramMap = hashMapOf("collectionsId" to collectionId)
                networkManager.favorApi.cancelFavorPoint(token, paramMap).enqueue(
                    NetworkCallback(19, networkManager, listener),
                )
            }

            // Looks up districts by adcode. The last two query arguments are fixed for every call.
            16 -> {
                val networkManager = receiver as SearchNetwork
                val adcode = input1 as String?
                val listener = input2 as IGetTdDistrictListListener?
                networkManager.tdSearchApi.queryDistrict(adcode, 0, false).enqueue(
                    NetworkCallback(21, networkManager, listener),
                )
            }

            // run() always throws for opcodes 17, 18 and 20, so those values cannot finish
            // normally.
            17 -> {
                // Google Play services' own lifecycle-fragment replay: the served play-services
                // keeps the fragment state to itself.
                throw UnsupportedOperationException("play-services internal: not part of the served API")
            }

            18 -> {
                // Google Play services' own lifecycle-fragment replay: the served play-services
                // keeps the fragment state to itself.
                throw UnsupportedOperationException("play-services internal: not part of the served API")
            }

            20 -> {
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw UnsupportedOperationException("EasyPhotos puzzle screen internal")
            }

            // Resolves input2 to a file path. For a Uri that is not a document Uri, a content Uri
            // from the Google Photos authority yields its last path segment, and any other content
            // Uri goes through AppConfig.getDataColumn. A file Uri yields its path, and any other
            // scheme leaves the path null.
            21 -> {
                val activity = input1 as Activity
                val uri = input2 as Uri
                var path: String? = null
                if (!DocumentsContract.isDocumentUri(activity, uri)) {
                    if ("content".equals(uri.scheme, ignoreCase = true)) {
                        path = if ("com.google.android.apps.photos.content" == uri.authority) {
                            uri.lastPathSegment
                        } else {
                            AppConfig.getDataColumn(activity, uri, null, null)
                        }
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        path = uri.path
                    }
                } else if ("com.android.externalstorage.documents" == uri.authority) {
                    // Document ids look like "primary:DCIM/a.jpg", which becomes "<external
                    // storage root>/DCIM/a.jpg". Volumes other than "primary" leave the path null.
                    val parts = DocumentsContract.getDocumentId(uri).split(":")
                    if ("primary".equals(parts[0], ignoreCase = true)) {
                        // Primary-storage paths are resolved under the external storage root on
                        // every API level.
                        path = "${Environment.getExternalStorageDirectory()}/${parts[1]}"
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id = DocumentsContract.getDocumentId(uri)
                    path = if (id.startsWith("raw:")) {
                        id.substring(4)
                    } else {
                        id.toLongOrNull()?.let { numericId ->
                            AppConfig.getDataColumn(
                                activity,
                                ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    numericId,
                                ),
                                null,
                                null,
                            )
                        }
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // An id such as "image:45" picks the external images collection and queries it
                    // with _id = 45. A type other than image, video or audio passes a null
                    // collection Uri to getDataColumn.
                    val parts = DocumentsContract.getDocumentId(uri).split(":")
                    val selection = parts[0]
                    val contentUri = if ("image" == selection) {
                        MediaStore.Images.Media.getContentUri("external")
                    } else if ("video" == selection) {
                        MediaStore.Video.Media.getContentUri("external")
                    } else if ("audio" == selection) {
                        MediaStore.Audio.Media.getContentUri("external")
                    } else {
                        null
                    }
                    path = AppConfig.getDataColumn(activity, contentUri, "_id=?", arrayOf(parts[1]))
                }
                // The owner is cast only after resolution. A null path closes the owner activity
                // with RESULT_OK, and any resolved path throws.
                val handler = receiver as com.google.android.gms.common.UiResultListener
                if (path == null) {
                    val puzzleActivity = handler.owner as Activity
                    puzzleActivity.setResult(Activity.RESULT_OK)
                    puzzleActivity.finish()
                } else {
                    // Handing the file to EasyPhotos' own puzzle screen: not part of the EasyPhotos
                    // stand-in.
                    throw UnsupportedOperationException("EasyPhotos puzzle screen internal")
                }
            }

            // Registers the observer against the lifecycle owner in input1, using the binder in
            // receiver.
            22 -> {
                (receiver as ObserverBinder).observe(input1 as LifecycleOwner, input2 as Observer<Any?>)
            }

            23 -> {
                // Downloads the image through Glide and copies it into the DCIM gallery folder
                val context = input2 as Context
                // Here receiver is the model handed to Glide's load(). get() blocks the calling
                // thread until the file is downloaded. Any failure is only printed, and it ends in
                // the "image not exist" toast below.
                var srcFile: File? = null
                try {
                    srcFile = Glide.with(context).downloadOnly().load(receiver).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (srcFile == null) {
                    AppConfig.showToast(context, context.getString(R.string.xpopup_image_not_exist))
                    return
                }
                try {
                    // The folder is DCIM/<package name>, made on demand. On Android Q and later
                    // only the target's name is used, because the file itself goes through
                    // MediaStore.
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        context.packageName,
                    )
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // The name is the current time in milliseconds plus the extension that
                    // AppConfig.getFileExtension returns, for example "1234567890123.png".
                    val target = File(dir, "${System.currentTimeMillis()}.${AppConfig.getFileExtension(srcFile)}")
                    // Before Android Q the image is written straight to the file, and a media
                    // scanner broadcast makes the gallery pick it up.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (target.exists()) {
                            target.delete()
                        }
                        target.createNewFile()
                        val output = FileOutputStream(target)
                        try {
                            AppConfig.copyStream(FileInputStream(srcFile), output)
                        } finally {
                            output.close()
                        }
                        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                            data = Uri.parse("file://${target.absolutePath}")
                        }
                        context.sendBroadcast(scanIntent)
                    } else {
                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, target.name)
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                        // Uses the external images collection when external storage is mounted and
                        // the internal collection otherwise.
                        val outUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else {
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI
                        }
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/${context.packageName}")
                        // The row is marked pending while bytes are copied and cleared to 0
                        // afterwards, so the image is listed only once it is complete.
                        values.put(MediaStore.Images.Media.IS_PENDING, 1)
                        val uri = context.contentResolver.insert(outUri, values)
                        if (uri != null) {
                            val output = context.contentResolver.openOutputStream(uri)
                            try {
                                AppConfig.copyStream(FileInputStream(srcFile), output)
                            } finally {
                                output?.close()
                            }
                            values.clear()
                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                            context.contentResolver.update(uri, values, null, null)
                        } else {
                            // A failed insert shows the failure toast and returns early, so the
                            // success toast is skipped.
                            AppConfig.showToast(context, context.getString(R.string.xpopup_saved_fail))
                            return
                        }
                    }
                    // Reached by both the pre-Q and the Q-or-later paths once the copy has
                    // finished.
                    AppConfig.showToast(context, context.getString(R.string.xpopup_saved_to_gallery))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppConfig.showToast(context, context.getString(R.string.xpopup_saved_fail))
                }
            }

            else -> (input1 as SequentialDisposable).replace((receiver as Scheduler.Worker).schedule(input2 as Runnable))
        }
    }

}
