/*
 * Runs the app's record and track-layer server calls: listing, detail, edit, rename, delete, save,
 * file upload and import upload. Each public request method queues a private process method on a
 * one-thread executor. That method reads the user's token from AccountManager, builds the Retrofit
 * call on RecordAPI and enqueues it. The callback parses the text body into a response wrapper and
 * reports to the caller's listener through a success or failure method. The record-list and
 * layer-list fetches are incremental: they send the last stored data version for the current user
 * and save the server's newer version in RecordSpWrapper.
 */
package com.telnodor.offroadearth.business.record.core.network

import android.text.TextUtils
import android.util.Log

import com.telnodor.offroadearth.biz.account.inter.AccountManager
import com.telnodor.offroadearth.business.record.core.network.api.RecordAPI
import com.telnodor.offroadearth.business.record.core.network.listener.ICancelRecordLayerNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IDeleteRecordNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IEditRecordNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordDetailNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordLayerNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordListNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.ISaveRecordLayerNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.ISaveRecordNetworkListener
import com.telnodor.offroadearth.business.record.core.network.listener.IUploadFileNetworkListener
import com.telnodor.offroadearth.business.record.core.network.request.EditRecordReq
import com.telnodor.offroadearth.business.record.core.network.request.SaveRecordLayerReq
import com.telnodor.offroadearth.business.record.core.network.request.SaveRecordReq
import com.telnodor.offroadearth.business.record.core.network.response.BaseRecordResp
import com.telnodor.offroadearth.business.record.core.network.response.EditRecordResp
import com.telnodor.offroadearth.business.record.core.network.response.GetRecordDetailResp
import com.telnodor.offroadearth.business.record.core.network.response.GetRecordLayerResp
import com.telnodor.offroadearth.business.record.core.network.response.GetRecordListResp
import com.telnodor.offroadearth.business.record.core.network.response.RecordImportResp
import com.telnodor.offroadearth.business.record.core.network.response.RecordUploadFileResp
import com.telnodor.offroadearth.business.record.core.network.response.RenameRecordResp
import com.telnodor.offroadearth.business.record.core.network.response.SaveRecordLayerResp
import com.telnodor.offroadearth.business.record.core.util.RecordSpWrapper
import com.telnodor.offroadearth.business.record.inter.data.ImportRecordData
import com.telnodor.offroadearth.business.record.inter.data.RecordData
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData
import com.telnodor.offroadearth.business.record.inter.data.UpdateRecordNameData
import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener
import com.telnodor.offroadearth.business.record.inter.listener.IUploadImportRecordListener

import app.AppConfig
import app.registry.InstanceCache
import app.network.RetrofitClient

import java.io.File
import java.util.HashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton with a private constructor, reached only through getInstance, so every caller shares
 * one executor and one RecordAPI instance.
 */
class RecordNetworkManager private constructor() {
    /**
     * Core size 0, max size 1 and an unbounded queue give at most one worker thread, so queued
     * requests start in submission order. The thread exits after KEEP_ALIVE_TIME of idleness. Each
     * task only builds and enqueues a Retrofit call, which returns at once, so responses can still
     * arrive in any order.
     */
    private val mRecordExecutor: ThreadPoolExecutor?
    private lateinit var mRecordAPI: RecordAPI
    /**
     * Read again on every request, so a token or user change takes effect on the next call without
     * rebuilding this singleton.
     */
    private lateinit var mAccountManager: AccountManager

    init {
        val CORE_POOL_SIZE = 0
        val MAX_POOL_SIZE = 1
        val workQueue: BlockingQueue<Runnable?> = LinkedBlockingQueue<Runnable?>()
        // The thread pool is created here and never replaced, so the !! in the public methods
        // always sees a value once construction has finished.
        mRecordExecutor = ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_TIME.toLong(), TimeUnit.MILLISECONDS, workQueue
        )
        // mRecordAPI is assigned only when a client instance exists. Every process method reads it
        // without a check, so RetrofitClient must be ready before the first getInstance call.
        val retrofitClient = RetrofitClient.getInstance()
        retrofitClient?.let { mRecordAPI = it.create(RecordAPI::class.java, "https://records.example") }
        // Looked up once from InstanceCache during construction, so AccountManager must already be
        // registered when getInstance first runs.
        mAccountManager = InstanceCache.get(AccountManager::class.java)
    }

    /**
     * Sends the raw token as its own argument rather than in a header map, then hands
     * BaseRecordResp's data to onSuccess when the server marks the call successful.
     */
    private fun processCancelRecordLayer(entityId: String?, listener: ICancelRecordLayerNetworkListener?) {
        val token = mAccountManager.userToken
        mRecordAPI.cancelUserLayer(token, entityId).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    // A null body, such as a response whose content went to errorBody, throws here
                    // and reaches the catch below, which reports the exception message through
                    // onFailed.
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "cancelUserLayer body: $body")
                    }
                    // The wrapper parses the body text. Its isSuccess flag, not the HTTP status,
                    // picks the listener method.
                    val baseData = BaseRecordResp(body)
                    if (baseData.isSuccess) {
                        listener?.onSuccess(baseData.data)
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            // Called when no HTTP response arrived at all, for example a connection or timeout
            // error. Only the throwable's message is passed on.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * The token goes in the Authorization header and the id under the "recordsId" key. On success
     * the listener gets no data, only the completion signal.
     */
    private fun processDeleteRecord(recordId: String?, listener: IDeleteRecordNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val params = hashMapOf<String, String?>(
            "recordsId" to
            recordId
        )
        mRecordAPI.deleteRecord(headers, params).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "delete record body: $body")
                    }
                    val baseData = BaseRecordResp(body)
                    if (baseData.isSuccess) {
                        listener?.onSuccess()
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * EditRecordReq wraps the short record data as the request body. The result and errors go to
     * onEditSuccess and onEditFailed instead of onSuccess and onFailed.
     */
    private fun processEditRecord(recordData: RecordShortData?, listener: IEditRecordNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val editRecordReq = EditRecordReq(recordData)
        mRecordAPI.editRecord(headers, editRecordReq).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "edit record body: $body")
                    }
                    // EditRecordResp's data, parsed from the same body, is what onEditSuccess
                    // receives.
                    val baseData = EditRecordResp(body)
                    if (baseData.isSuccess) {
                        listener?.onEditSuccess(baseData.data)
                    } else {
                        listener?.onEditFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onEditFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                if (isDebug()) {
                    Log.d(TAG, "edit record post回调失败")
                }
                listener?.onEditFailed(t!!.message)
            }
        })
    }

    /**
     * Same header and "recordsId" pattern as deleteRecord. GetRecordDetailResp turns the body into
     * the record data passed to onSuccess.
     */
    private fun processGetRecordDetail(recordId: String?, listener: IGetRecordDetailNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val params = hashMapOf<String, String?>(
            "recordsId" to
            recordId
        )
        mRecordAPI.getRecordDetail(headers, params).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "get record detail body: $body")
                    }
                    val baseData = GetRecordDetailResp(body)
                    if (baseData.isSuccess) {
                        listener?.onSuccess(baseData.getRecordData())
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Incremental fetch of the user's layers. It sends the last stored version as startTime and
     * reports added and deleted layers. Example: with 5 stored, a response version of 8 and one
     * added layer, it stores 8 and reports the list. A later response with version 8 or lower
     * yields onSuccess(null, null).
     */
    private fun processGetRecordLayer(listener: IGetRecordLayerNetworkListener?) {
        val token = mAccountManager.userToken
        val params: HashMap<String, String?> =
            HashMap()
        val userName = mAccountManager.currentUserName
        // The version key contains the user name, so an empty or null name fails before any
        // request and nothing is stored.
        if (TextUtils.isEmpty(userName)) {
            listener?.onFailed("user name is null")
            return
        }
        // One key per user, so switching accounts never sends another user's version.
        val spKey: String = "sp_get_record_layer_time_" + userName
        // Defaults to 0 when nothing has been stored for this user yet, so the first call sends
        // startTime "0".
        val currentVersion =
            RecordSpWrapper.getInstance().getLong(spKey, 0)
        // The version is captured before the call. The comparison in the callback uses this value,
        // not whatever is stored by the time the response arrives.
        params["startTime"] = currentVersion.toString()
        params["bizType"] = "TRACE"
        mRecordAPI.getUserLayerList(token, params).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val resp = response.body()
                    // Unlike most callbacks here, a missing body is reported with its own message
                    // instead of going through an exception.
                    if (null == resp) {
                        listener?.onFailed("get record layer list response body is null")
                        return
                    }
                    val body = resp.string()
                    if (isDebug()) {
                        Log.d(TAG, "get record layer list body: $body")
                    }
                    val baseData = GetRecordLayerResp(body)
                    if (baseData.isSuccess) {
                        val newVersion: Long
                        newVersion = baseData.getDataVersion()
                        // A version not above the one sent means nothing new. Both lists are
                        // reported as null, not as empty lists.
                        if (newVersion <= currentVersion) {
                            listener?.onSuccess(null, null)
                            return
                        }
                        val recordLayerDataList = baseData.getRecordLayerDataList()
                        val delList = baseData.getDeletedLayerList()
                        // The new version is stored only when at least one list has entries.
                        // Example: stored 5, response version 9 with both lists empty leaves 5
                        // stored, so the next call sends startTime "5" again.
                        if (recordLayerDataList != null && recordLayerDataList.size > 0 ||
                            delList != null && delList.size > 0
                        ) {
                            // Saved before the listener runs. If onSuccess throws, the catch below
                            // calls onFailed while version 9 stays stored.
                            RecordSpWrapper.getInstance().putLong(spKey, newVersion)
                        }
                        listener?.onSuccess(recordLayerDataList, delList)
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                if (isDebug()) {
                    Log.d(TAG, "get record layer list 回调失败")
                }
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Same incremental scheme as processGetRecordLayer, with its own version key. It sends the
     * token as a header and adds no bizType parameter.
     */
    private fun processGetRecordList(listener: IGetRecordListNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        // There is no empty-name check here. A null user name makes the key end in "null", because
        // Kotlin string concatenation writes null as that text.
        val spKey: String = "sp_get_record_list_time_" + mAccountManager.currentUserName
        val currentVersion =
            RecordSpWrapper.getInstance().getLong(spKey, 0)
        val timeParam: HashMap<String, String?> =
            HashMap()
        timeParam["startTime"] = currentVersion.toString()
        mRecordAPI.getRecordList(headers, timeParam).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "get record list body: $body")
                    }
                    val baseData = GetRecordListResp(body)
                    if (isDebug()) {
                        Log.d(TAG, "get record sync list success: " + baseData.isSuccess)
                    }
                    if (baseData.isSuccess) {
                        val newVersion: Long
                        newVersion = baseData.getDataVersion()
                        if (isDebug()) {
                            Log.d(TAG, "new version: $newVersion")
                        }
                        // Versions equal to or below the one sent report onSuccess(null, null) and
                        // leave the stored value untouched.
                        if (newVersion <= currentVersion) {
                            listener?.onSuccess(null, null)
                            return
                        }
                        val dataList = baseData.getAddDataList()
                        val delList = baseData.getDelList()
                        // As in the layer fetch, the version advances only when the added or
                        // deleted list has entries. Otherwise the same startTime is sent again
                        // next time.
                        if (dataList != null && dataList.size > 0 || delList != null && delList.size > 0) {
                            if (isDebug()) {
                                Log.d(
                                    TAG,
                                    "dataList size: " + dataList?.size + ", delList size: " + delList?.size
                                )
                            }
                            RecordSpWrapper.getInstance().putLong(spKey, newVersion)
                        }
                        listener?.onSuccess(dataList, delList)
                    } else {
                        if (isDebug()) {
                            Log.d(TAG, "msg: " + baseData.message)
                        }
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Uploads an imported file as multipart form data with "name", "describe" and "file" parts.
     * Only this method checks the token before sending. recordData must not be null, since the !!
     * below sits outside any try.
     */
    private fun processImportRecordData(
        recordData: ImportRecordData?,
        listener: IUploadImportRecordListener?
    ) {
        val token = mAccountManager.userToken
        // A null or empty token fails at once with a message, and no request is built.
        if ("" == token || null == token) {
            listener?.onUploadFailed("token已失效")
            return
        }
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            token
        )
        val multipartBuilder = MultipartBody.Builder()
        // The part body reads the file's contents when OkHttp writes the request, not here. The
        // file must still exist when the upload starts.
        val file = recordData!!.file.asRequestBody("multipart/form-data".toMediaType())
        multipartBuilder.addFormDataPart("name", recordData.name)
        multipartBuilder.addFormDataPart("describe", recordData.desc)
        multipartBuilder.addFormDataPart("file", recordData.file.name, file)
        // FORM makes the whole body multipart/form-data, which the part names above rely on.
        multipartBuilder.setType(MultipartBody.FORM)
        mRecordAPI.uploadKMLFile(headers, multipartBuilder.build())
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    try {
                        // Only this callback checks the HTTP status first. A non-2xx reply is
                        // reported with its code, for example "error code: 401", and the body is
                        // not parsed.
                        if (!response.isSuccessful) {
                            listener?.onUploadFailed("error code: " + response.raw().code)
                            return
                        }
                        val responseBody = response.body()
                        if (responseBody == null) {
                            listener?.onUploadFailed("upload import record response body is null")
                            return
                        }
                        val body = responseBody.string()
                        if (isDebug()) {
                            Log.d(TAG, "upload import record resp body: $body")
                        }
                        val importData = RecordImportResp(body)
                        // On success the data parsed by RecordImportResp goes to onUploadSuccess.
                        // Otherwise the server's message goes to onUploadFailed.
                        if (importData.isSuccess) {
                            val success = importData.isSuccess
                            val recordData = importData.data
                            if (listener != null) {
                                if (success) {
                                    listener.onUploadSuccess(recordData)
                                } else {
                                    listener.onUploadFailed("upload import record failed.")
                                }
                            }
                        } else {
                            listener?.onUploadFailed(importData.message)
                        }
                    } catch (e: Exception) {
                        if (isDebug()) {
                            e.printStackTrace()
                        }
                        listener?.onUploadFailed(e.message)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                    listener?.onUploadFailed(t!!.message)
                }
            })
    }

    /**
     * The "recordsId" key carries the id, and UpdateRecordNameData carries the new name as the
     * body. On success the listener gets the newName argument back, not a value read from the
     * response.
     */
    private fun processRenameRecord(newName: String?, recordId: String?, listener: IRecordNameUpdateListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val params = hashMapOf<String, String?>(
            "recordsId" to
            recordId
        )
        val data = UpdateRecordNameData(newName)
        mRecordAPI.renameRecord(headers, params, data).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "rename record body: $body")
                    }
                    val baseData = RenameRecordResp(body)
                    if (baseData.isSuccess) {
                        listener?.onSuccess(newName)
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Sends the full record wrapped in SaveRecordReq. On success it passes BaseRecordResp's data
     * to onSuccess.
     */
    private fun processSaveRecord(recordData: RecordData?, listener: ISaveRecordNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val saveRecordReq = SaveRecordReq(recordData)
        mRecordAPI.saveRecord(headers, saveRecordReq).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    // When the success body is null, it falls back to errorBody. A server error
                    // payload on a non-2xx reply is then still parsed, and its message reaches
                    // onFailed.
                    var responseBody = response.body()
                    if (responseBody == null) {
                        responseBody = response.errorBody()
                        if (isDebug()) {
                            Log.d(TAG, "error: error")
                        }
                    }
                    if (responseBody != null) {
                        val body = responseBody.string()
                        val saveRecordData = BaseRecordResp(body)
                        if (saveRecordData.isSuccess) {
                            val data = saveRecordData.getData()
                            listener?.onSuccess(data)
                        } else {
                            if (isDebug()) {
                                Log.d(TAG, "msg: " + saveRecordData.message)
                            }
                            listener?.onFailed(saveRecordData.message)
                        }
                    } else {
                        if (isDebug()) {
                            Log.d(TAG, "save record response is null")
                        }
                        listener?.onFailed("save record response is null")
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Like processCancelRecordLayer, this passes the raw token as an argument. SaveRecordLayerReq
     * wraps the entity id as the request body.
     */
    private fun processSaveRecordLayer(entityId: String?, listener: ISaveRecordLayerNetworkListener?) {
        val token = mAccountManager.userToken
        val saveRecordReq = SaveRecordLayerReq(entityId)
        mRecordAPI.saveUserLayer(token, saveRecordReq).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val body = response.body()!!.string()
                    if (isDebug()) {
                        Log.d(TAG, "save user record layer body: $body")
                    }
                    val baseData = SaveRecordLayerResp(body)
                    if (baseData.isSuccess) {
                        listener?.onSuccess(baseData.data)
                    } else {
                        listener?.onFailed(baseData.message)
                    }
                } catch (e: Exception) {
                    if (isDebug()) {
                        e.printStackTrace()
                    }
                    listener?.onFailed(e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                listener?.onFailed(t!!.message)
            }
        })
    }

    /**
     * Uploads one file as the multipart part "file", named after the file. filePath must not be
     * null, because java.io.File throws NullPointerException for a null path and this line is
     * outside any try.
     */
    private fun processUploadFile(filePath: String?, listener: IUploadFileNetworkListener?) {
        val headers = hashMapOf<String, String?>(
            "Authorization" to
            mAccountManager.userToken
        )
        val file = File(filePath)
        val multipartBuilder = MultipartBody.Builder()
        val reqestFile =
            RequestBody.create("image/*".toMediaType(), file)
        multipartBuilder.addFormDataPart("file", file.name, reqestFile)
        multipartBuilder.setType(MultipartBody.FORM)
        mRecordAPI.uploadFile(headers, multipartBuilder.build())
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // Uses errorBody when body is null, so a server error payload can still supply
                    // the code and message passed to onFailure.
                    var bodyResponse = response.body()
                    if (null == bodyResponse) {
                        bodyResponse = response.errorBody()
                    }
                    if (null != bodyResponse) {
                        try {
                            val body = bodyResponse.string()
                            val fileData = RecordUploadFileResp(body)
                            // The code and message passed on failure come from the parsed
                            // response, so server codes reach the listener unchanged.
                            if (fileData.isSuccess) {
                                listener?.onSuccess(fileData.getRecordMediaFileData())
                            } else {
                                listener?.onFailure(
                                    fileData.getCode(),
                                    fileData.getMessage()
                                )
                            }
                        } catch (e: Exception) {
                            if (isDebug()) {
                                e.printStackTrace()
                            }
                            // Local read or parse errors report code 500. Transport failures below
                            // report 0, so the listener can tell them apart.
                            listener?.onFailure(500, e.message)
                        }
                    } else {
                        listener?.onFailure(500, "record upload failed no response")
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                    listener?.onFailure(0, t!!.message)
                }
            })
    }

    /**
     * Each public method only queues its process method on the executor and returns. The listener
     * is never called on the caller's thread inside this call.
     */
    fun cancelRecordLayer(userLayerId: String?, listener: ICancelRecordLayerNetworkListener?) {
        mRecordExecutor!!.execute { processCancelRecordLayer(userLayerId, listener) }
    }

    /**
     * The delete runs on the executor thread. Its result comes back through the listener's
     * onSuccess or onFailed.
     */
    fun deleteRecord(recordId: String?, listener: IDeleteRecordNetworkListener?) {
        mRecordExecutor!!.execute { processDeleteRecord(recordId, listener) }
    }

    fun editRecord(recordData: RecordShortData?, listener: IEditRecordNetworkListener?) {
        mRecordExecutor!!.execute { processEditRecord(recordData, listener) }
    }

    /**
     * Detail results arrive through the listener only. Nothing is returned to the caller.
     */
    fun getRecordDetail(recordId: String?, listener: IGetRecordDetailNetworkListener?) {
        mRecordExecutor!!.execute { processGetRecordDetail(recordId, listener) }
    }

    /**
     * Layer results come back through the incremental layer fetch, which may report null lists
     * when nothing has changed.
     */
    fun getRecordLayer(listener: IGetRecordLayerNetworkListener?) {
        mRecordExecutor!!.execute { processGetRecordLayer(listener) }
    }

    /**
     * Uses the per-user record-list version, so calls made one after another usually return only
     * changes since the last stored version.
     */
    fun getRecordList(listener: IGetRecordListNetworkListener?) {
        mRecordExecutor!!.execute { processGetRecordList(listener) }
    }

    /**
     * The same newName string is what a successful rename hands back through the listener.
     */
    fun renameRecord(newName: String?, recordId: String?, listener: IRecordNameUpdateListener?) {
        mRecordExecutor!!.execute { processRenameRecord(newName, recordId, listener) }
    }

    fun saveRecord(recordData: RecordData?, listener: ISaveRecordNetworkListener?) {
        mRecordExecutor!!.execute { processSaveRecord(recordData, listener) }
    }

    fun saveRecordLayer(entityId: String?, listener: ISaveRecordLayerNetworkListener?) {
        mRecordExecutor!!.execute { processSaveRecordLayer(entityId, listener) }
    }

    /**
     * filePath is passed through unchanged and turned into a File only on the executor thread.
     */
    fun uploadFile(filePath: String?, listener: IUploadFileNetworkListener?) {
        mRecordExecutor!!.execute { processUploadFile(filePath, listener) }
    }

    /**
     * Runs processImportRecordData, the only request that rejects an empty token before building
     * the call.
     */
    fun uploadImportRecord(recordData: ImportRecordData?, listener: IUploadImportRecordListener?) {
        mRecordExecutor!!.execute { processImportRecordData(recordData, listener) }
    }

    companion object {
        private const val TAG = "RecordNetworkManager"
        /**
         * Read once when the companion initialises. It controls every log line and stack-trace
         * print in this class through isDebug.
         */
        private val DEBUG = AppConfig.DEBUG

        /**
         * Idle thread keep-alive time in milliseconds.
         */
        private const val KEEP_ALIVE_TIME = 1000 * 60
        /**
         * Volatile so that a thread which sees a non-null value in the unsynchronised first check
         * also sees the fully built instance.
         */
        @Volatile
        private var sInstance: RecordNetworkManager? = null

        /**
         * Double-checked locking: only the first call that finds no instance takes the lock and
         * builds one. Construction needs RetrofitClient and AccountManager to be available at that
         * moment.
         */
        @JvmStatic
        fun getInstance(): RecordNetworkManager {
            if (sInstance == null) {
                synchronized(RecordNetworkManager::class.java) {
                    if (sInstance == null) {
                        sInstance = RecordNetworkManager()
                    }
                }
            }
            // Non-null here, because the block above assigns the instance whenever it was null.
            return sInstance!!
        }

        /**
         * Gates the debug logging and stack traces in every callback. Errors still reach listeners
         * whatever it returns.
         */
        fun isDebug(): Boolean {
            return DEBUG
        }
    }
}
