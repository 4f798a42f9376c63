/*
 * Parses an incremental layer sync reply: a dataVersion plus a list of layer entries. Each entry
 * becomes a RecordLayerDataResp and is sorted by status into live entries or the ids of deleted
 * ones. Both lists start empty and keep whatever was added before a parse failure.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import app.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class GetRecordLayerResp extends BaseRecordResp {
    private ArrayList<RecordLayerDataResp> mRecordLayerDataList = new ArrayList<>();
    private ArrayList<String> mDeletedLayerList = new ArrayList<>();
    private long mDataVersion;

    public GetRecordLayerResp(String content) {
        super(content);
        try {
            JSONObject json = new JSONObject(getData());
            if(json.length() == 0) return;

            // The version is stored before the records are read, so it is kept even when the
            // record list is empty or fails to parse.
            long dataVersion = 0;
            try {
                dataVersion = json.getLong("dataVersion");
            } catch (Exception e) {
                //ignore
            }
            mDataVersion = dataVersion;

            JSONObject result = json.getJSONObject("result");
            if(result == null || result.length() == 0) return;
            JSONArray records = result.getJSONArray("records");
            if(records == null || records.length() == 0) return;
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                if(record == null || record.length() == 0) continue;
                RecordLayerDataResp recordLayerData = new RecordLayerDataResp(record);
                // Status 1 goes to the live list and 0 to the deleted ids; other values are
                // dropped. An entry whose bizType is not TRACE keeps status 0 from
                // RecordLayerDataResp, so its id lands in the deleted list.
                if(recordLayerData.getStatus() == 1) {
                    mRecordLayerDataList.add(recordLayerData);
                } else if(recordLayerData.getStatus() == 0) {
                    mDeletedLayerList.add(recordLayerData.getId());
                }
            }
        } catch (Exception e) {
            if(AppConfig.DEBUG) e.printStackTrace();
        }
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public ArrayList<RecordLayerDataResp> getRecordLayerDataList() {
        return mRecordLayerDataList;
    }

    public ArrayList<String> getDeletedLayerList() {
        return mDeletedLayerList;
    }
}
