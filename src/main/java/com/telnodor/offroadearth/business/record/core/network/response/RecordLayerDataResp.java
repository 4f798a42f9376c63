/*
 * Holds one layer entry from a layer sync reply, read from a JSON object. Only entries whose
 * bizType is TRACE get a status, times, and a record id and name; other entries keep only id and
 * bizType, with status 0.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import android.text.TextUtils;

import org.json.JSONObject;

public class RecordLayerDataResp {
    private String mId;
    private String mBizType;
    private int mStatus;
    private long mCreateTime;
    private long mUpdateTime;
    private String mRecordId;
    private String mRecordName;

    public RecordLayerDataResp(JSONObject json) {
        if(json == null || json.length() == 0) return;
        mId = json.optString("id");
        mBizType = json.optString("bizType");
        if(!TextUtils.equals(mBizType, "TRACE")) return;
        int status = 1;
        try {
            status = json.getInt("status");
        } catch (Exception e) {
            //ignore
        }
        mStatus = status;
        // time is reused, so a missing or bad updateTime repeats createTime: createTime 1000 with
        // no updateTime gives both values 1000.
        long time = 0;
        try {
            time = json.getLong("createTime");
        } catch (Exception e) {
            //ignore
        }
        mCreateTime = time;
        try {
            time = json.getLong("updateTime");
        } catch (Exception e) {
            //ignore
        }
        mUpdateTime = time;

        // Record id and name stay null without a nonempty recordDes object.
        JSONObject recordDes = json.optJSONObject("recordDes");
        if(recordDes == null || recordDes.length() == 0) return;
        mRecordId = recordDes.optString("recordsId");
        mRecordName = recordDes.optString("recordsName");
    }

    public String getBizType() {
        return mBizType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getId() {
        return mId;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordName() {
        return mRecordName;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }
}
