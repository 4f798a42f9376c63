/*
 * Declares what the record module offers callers: saving, importing, editing, renaming, deleting
 * and listing records, managing record layers, syncing, clearing per-user data and counting usage
 * actions. Twelve of the methods report their result through a listener argument.
 * getRecordTypeList and getCurrentRecordList return their value directly. The three stat methods
 * and the two deleteUser methods take no listener, so callers get no completion signal from them.
 */
package com.telnodor.offroadearth.business.record.inter;

import android.content.Context;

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

/**
 * 录制模块对外提供总接口
 */
public interface RecordManager {
    void saveRecord(RecordData record, ISaveRecordListener listener);

    /**
     * Links the record named by recordId to a layer called mLayerName; the outcome arrives on the
     * listener.
     */
    void saveRecordLayer(String recordId, String mLayerName, IAddRecordLayerListener listener);

    void syncRecordData(ISyncRecordListener refreshDataListener);

    void getRecordLayerData(IGetRecordLayerListener listener);

    void getRecordList(ISearchRecordListListener listener);

    void editRecord(RecordShortData recordData, IRecordEditListener listener);

    void getRecordDetail(String recordId, IGetRecordDetailListener listener);

    /**
     * Keyed by publishId, not by recordId like the other layer call.
     */
    void cancelRecordLayerData(String publishId, ICancelRecordLayerListener listener);

    ArrayList<String> getRecordTypeList();

    void statRecordPlayAction();

    void statRecordLoadAction();

    void statRecordLoadAllAction();

    /**
     * The only operation that needs a Context besides its data; the imported file is given by
     * path.
     */
    void importRecordFile(Context context, String filePath, IRecordImportListener listener);

    void deleteRecord(String recordId, IDeleteRecordListener listener);

    void initRecordData(IGetRecordInfoListener listener);

    /**
     * Both per-user deletes are keyed by the login user id, not by a record id.
     */
    void deleteUserRecordData(String loginUserId);

    void deleteUserRecordLayerData(String loginUserId);

    void renameRecordData(String recordId, String newName, IRecordNameUpdateListener listener);

    /**
     * Returns a list directly, whereas getRecordList delivers its result through a listener.
     */
    ArrayList<RecordShortData> getCurrentRecordList();
}
