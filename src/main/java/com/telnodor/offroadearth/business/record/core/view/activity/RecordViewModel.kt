/*
 * Keeps the state of one track recording and saves a finished recording both to a server and to
 * the local record database. The Chronometer methods carry the elapsed time across a pause through
 * mRecordTime. saveMyRecord first awaits the server call, then starts the local save on the IO
 * dispatcher without waiting for it, and then publishes "success". mRecorditem must be assigned
 * before saveMyRecord is called.
 */
package com.telnodor.offroadearth.business.record.core.view.activity

import android.app.Application
import android.os.SystemClock
import android.widget.Chronometer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telnodor.offroadearth.biz.account.inter.AccountManager
import com.telnodor.offroadearth.business.record.core.db.RecordDao
import com.telnodor.offroadearth.business.record.core.db.RecordDatabase
import com.telnodor.offroadearth.business.record.core.entity.MyRecord
import com.telnodor.offroadearth.business.record.core.entity.SaveRecordEntity
import com.telnodor.offroadearth.business.record.core.entity.TrackMarkerEntity
import com.telnodor.offroadearth.business.record.core.entity.UploadFileResponseEntity
import com.telnodor.offroadearth.business.record.core.network.api.RecordApi
import com.telnodor.offroadearth.business.record.core.network.api.RetrofitClient
import com.telnodor.offroadearth.business.record.core.util.LogUtils
import com.google.gson.f_2
import com.siweidg.mapapi.core.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.a_2

class RecordViewModel(application: Application) : AndroidViewModel(application) {
    private var mAccountManager: AccountManager =
        a_2.a(AccountManager::class.java) as AccountManager

    /**
     * Elapsed recording time in milliseconds, written by stopRecordChronometer and read by
     * continueRecordChronometer.
     */
    var mRecordTime: Long = 0

    val mTrackPointList: MutableList<GeoPoint> = mutableListOf()

    val mTrackMarkerList: MutableList<TrackMarkerEntity> = mutableListOf()

    val mUploadFileResponseList: MutableList<UploadFileResponseEntity> = mutableListOf()

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so
     * saveMyRecord fails if no item was set.
     */
    lateinit var mRecorditem: SaveRecordEntity

    var isNeedReset: Boolean = false

    var isNeedAskUserSaveRecord: Boolean = false

    private var mRecordDao: RecordDao = RecordDatabase.getDatabase(application).recordDao()

    private val saveMyRecordResult = MutableLiveData<String>()

    fun getOSaveMyRecordResult(): LiveData<String> {
        return saveMyRecordResult
    }

    suspend fun saveRecordEntity(item: MyRecord) {
        mRecordDao.insert(item)
    }

    fun startRecordChronometer(chronometer: Chronometer?) {
        // Setting base to now makes the display start at zero; a null chronometer throws at the !!
        // here.
        chronometer!!.base = SystemClock.elapsedRealtime()
        chronometer.start()
    }

    fun continueRecordChronometer(chronometer: Chronometer?) {
        // Shifting base back by the stored time resumes the count, e.g. mRecordTime 90000 shows
        // 01:30 again.
        chronometer!!.base = SystemClock.elapsedRealtime() - mRecordTime
        chronometer.start()
    }

    fun stopRecordChronometer(chronometer: Chronometer?) {
        // Elapsed time is now minus base, so it includes any offset that continueRecordChronometer
        // applied.
        mRecordTime = SystemClock.elapsedRealtime() - chronometer!!.base

        chronometer.stop()
    }

    fun pauseRecordChronometer(chronometer: Chronometer?) {
        stopRecordChronometer(chronometer)
    }

    private suspend fun saveMyRecordTask(item: SaveRecordEntity): String? {
        return withContext(Dispatchers.IO) {
            try {
                val recordApi =
                    RetrofitClient.instance.b(RecordApi::class.java)
                // A null token throws here, and the catch below turns it into a null result like
                // any other failure.
                val stoken = mAccountManager.getUserToken()!!

                val response = recordApi.saveMyRecord(stoken, item)
                response.b?.data
            } catch (e: Exception) {
                LogUtils.d("saveMyRecordTask error = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    fun saveMyRecord() {
        viewModelScope.launch {
            // The server result is awaited before the local save, so its id can be stored with the
            // local row.
            val result = saveMyRecordTask(mRecorditem)
            saveUserRecord(mRecorditem, result)

            // These two steps run even when the server call returned null; they do not wait for
            // the local insert started by saveUserRecord.
            isNeedReset = true

            saveMyRecordResult.value = "success"
        }
    }

    private fun saveUserRecord(nitem: SaveRecordEntity, recordId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // save to db
            val dao = (a_2.a(AccountManager::class.java) as AccountManager)

            val s = f_2().h(nitem)
            LogUtils.d("saveRecordEntity json = $s")

            // The JSON string from the line above is stored whole in recordJson, alongside a few
            // copied fields and the current user's name.
            val recordEntity = MyRecord()
            recordEntity.recordsName = nitem?.recordsName
            recordEntity.description = nitem?.describe
            recordEntity.distance = nitem?.distance
            recordEntity.userName = dao.getCurrentUserName()
            recordEntity.recordJson = s
            // Uses wall-clock time, not the elapsedRealtime clock that the chronometer methods
            // use.
            recordEntity.createTime = System.currentTimeMillis()

            // Only a non-empty numeric id is stored, e.g. "123" becomes 123L. A null or empty id,
            // or one that fails toLong, leaves recordsId unset.
            recordId?.let {
                if (it.isNotEmpty()) {
                    try {
                        val rid = it.toLong()
                        recordEntity.recordsId = rid
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            saveRecordEntity(recordEntity)
        }
    }
}
