/*
 * Reads the server's reply to a media file upload and turns its data object into a
 * RecordMediaFileData with media type 1. The result stays null when data is empty or not JSON, or
 * when any of fileId, filePath, fileKey or originName is missing.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;

import org.json.JSONObject;

import app.AppConfig;

public class RecordUploadFileResp extends BaseRecordResp {
    private static final boolean DEBUG = AppConfig.DEBUG;
    private RecordMediaFileData mFileData;

    public RecordUploadFileResp(String content) {
        super(content);
        String data = getData();
        // Empty data skips parsing and leaves the file data null.
        if(!TextUtils.isEmpty(data)) {
            parseData(data);
        }
    }

    private void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String fileId = json.getString("fileId");
            String filePath = json.getString("filePath");
            String fileKey = json.getString("fileKey");
            String originName = json.getString("originName");
            // fileSize is optional and defaults to 0 when it is missing or not a number.
            long fileSize = 0;
            try {
                fileSize = json.getLong("fileSize");
            } catch (Exception e) {
                //ignore
            }
            mFileData = new RecordMediaFileData(fileId, 1);
            mFileData.setFilePath(filePath);
            mFileData.setFileKey(fileKey);
            mFileData.setOriginName(originName);
            mFileData.setFileSize(fileSize);
        } catch (Exception e) {
            if(DEBUG) e.printStackTrace();
        }
    }

    public RecordMediaFileData getRecordMediaFileData() {
        return mFileData;
    }
}
