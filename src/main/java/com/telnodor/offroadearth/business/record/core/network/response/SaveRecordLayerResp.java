/*
 * Reads the id of a saved layer from the reply's data object; the id stays null when data is
 * empty, has no id or fails to parse.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import org.json.JSONObject;

import app.AppConfig;

public class SaveRecordLayerResp extends BaseRecordResp {
    private String mId;

    public SaveRecordLayerResp(String content) {
        super(content);
        try {
            JSONObject json = new JSONObject(getData());
            if(json.length() == 0) return;
            mId = json.getString("id");
        } catch (Exception e) {
            if(AppConfig.DEBUG) e.printStackTrace();
        }
    }

    public String getId() {
        return mId;
    }
}
