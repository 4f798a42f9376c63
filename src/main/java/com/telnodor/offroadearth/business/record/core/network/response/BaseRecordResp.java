/*
 * Parses the common reply wrapper from the record service: an integer errcode, an errmsg text and
 * a data field kept as raw text for subclasses to parse after super() returns. Success means
 * errcode is exactly 0.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import android.text.TextUtils;

import org.json.JSONObject;

import app.AppConfig;

import org.json.JSONException;

public class BaseRecordResp {
    private static final String TAG = "BaseRecordResp";
    private static final boolean DEBUG = AppConfig.DEBUG;

    private boolean mSuccess = false;
    /**
     * Stays -1 when content is empty or not JSON, or when errcode is missing or not an integer.
     */
    private int mCode = -1;
    private String mMessage;
    private String mData;

    public BaseRecordResp(String content) {
        if (TextUtils.isEmpty(content)) return;
        try {
            JSONObject json = new JSONObject(content);
            if (json.length() == 0) return;
            int code = -1;
            try {
                code = json.getInt("errcode");
            } catch (Exception e) {
                //ignore
            }
            mCode = code;
            mMessage = json.optString("errmsg", null);
            // getString throws when data is missing, so the next line is skipped: code and message
            // stay set but success stays false.
            mData = json.getString("data");
            mSuccess = mCode == 0;
        } catch (JSONException e) {
            if(DEBUG) e.printStackTrace();
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
