/*
 * Exposes the record feature to callers by forwarding each operation to the shared
 * RecordLocalManager instance, to the static RecordStatHelper hooks, or to RecordImportUtils. Most
 * operations report their results through the listener passed in rather than a return value. Only
 * getCurrentRecordList, getRecordTypeList and the user-clearing and stat calls complete without a
 * listener. The only state kept here is the time of the last accepted initialisation, used to drop
 * repeated init calls that arrive too close together.
 */
package com.telnodor.offroadearth.business.record.core;

import android.content.Context;

import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.core.manage.RecordStatHelper;
import com.telnodor.offroadearth.business.record.core.util.RecordImportUtils;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IAddRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.ICancelRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IDeleteRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordInfoListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordEditListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISaveRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISearchRecordListListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISyncRecordListener;

import java.util.ArrayList;

public class RecordServiceManager implements RecordManager {

    /**
     * Wall-clock time in milliseconds of the last initRecordData call that went through. It starts
     * at 0, so the first call always passes the 100 ms check.
     */
    private long mLastInitTime = 0;

    @Override
    public void getRecordList(ISearchRecordListListener listener) {
        RecordLocalManager.getInstance().searchRecordList(listener);
    }

    /**
     * Returns the local manager's list directly instead of through a listener, so its contents are
     * whatever that manager currently holds.
     */
    @Override
    public ArrayList<RecordShortData> getCurrentRecordList() {
        return RecordLocalManager.getInstance().getCurrentRecordList();
    }

    @Override
    public void saveRecord(RecordData data, ISaveRecordListener listener) {
        RecordLocalManager.getInstance().saveRecord(data, listener);
    }

    @Override
    public void deleteRecord(String recordId, IDeleteRecordListener listener) {
        RecordLocalManager.getInstance().deleteRecord(recordId, listener);

    }

    @Override
    public void getRecordDetail(String recordId, IGetRecordDetailListener listener) {
        RecordLocalManager.getInstance().getRecordDetail(recordId, listener);
    }

    @Override
    public void syncRecordData(ISyncRecordListener listener) {
        RecordLocalManager.getInstance().syncRecord(listener);
    }

    @Override
    public void editRecord(RecordShortData recordShortData, IRecordEditListener listener) {
        RecordLocalManager.getInstance().editRecord(recordShortData, listener);
    }


    @Override
    public void getRecordLayerData(IGetRecordLayerListener listener) {
        RecordLocalManager.getInstance().getRecordLayer(listener);
    }

    @Override
    public void saveRecordLayer(String layerId, String layerData, IAddRecordLayerListener listener) {
        RecordLocalManager.getInstance().saveRecordLayer(layerId, layerData, listener);
    }

    @Override
    public void cancelRecordLayerData(String layerId, ICancelRecordLayerListener listener) {
        RecordLocalManager.getInstance().cancelRecordLayer(layerId, listener);
    }

    /**
     * Only the id and new name are known here, so they are wrapped in a RecordShortData whose
     * third constructor argument is an empty string before being passed on.
     */
    @Override
    public void renameRecordData(String recordId, String recordName, IRecordNameUpdateListener listener) {
        RecordShortData recordShortData = new RecordShortData(recordId, recordName,"");
        RecordLocalManager.getInstance().renameRecord(recordShortData, listener);
    }

    /**
     * Removes only the user's local records; record layer data is cleared by the separate
     * deleteUserRecordLayerData call.
     */
    @Override
    public void deleteUserRecordData(String userId) {
        RecordLocalManager.getInstance().clearLocalRecord(userId);
    }
    /**
     * The three stat methods call static RecordStatHelper hooks and do not touch
     * RecordLocalManager.
     */
    @Override
    public void statRecordPlayAction() {
        RecordStatHelper.onPlay();
    }

    @Override
    public void statRecordLoadAction() {
        RecordStatHelper.onLoad();
    }

    @Override
    public void statRecordLoadAllAction() {
        RecordStatHelper.onLoadAll();
    }

    @Override
    public void initRecordData(IGetRecordInfoListener listener) {
        long current = System.currentTimeMillis();
        // Drops calls made within 100 ms of the last accepted one. For example, calls at 1000 and
        // 1050 ms let only the first through, and the second call's listener is never invoked.
        if (current - mLastInitTime < 100) {
            return;
        }
        // The timestamp is updated only when a call is accepted, so the 100 ms window is measured
        // from the last accepted call, not the last attempt.
        mLastInitTime = current;
        RecordLocalManager.getInstance().initRecord(listener);
    }

    @Override
    public void deleteUserRecordLayerData(String userId) {
        RecordLocalManager.getInstance().clearLocalRecordLayer(userId);
    }

    /**
     * Import needs an Android Context and goes through the static RecordImportUtils rather than
     * the local manager.
     */
    @Override
    public void importRecordFile(Context context, String filePath, IRecordImportListener listener) {
        RecordImportUtils.importRecordFile(context, filePath, listener);

    }

    @Override
    public ArrayList<String> getRecordTypeList() {
        return RecordLocalManager.getInstance().getRecordTypeList();
    }
}
