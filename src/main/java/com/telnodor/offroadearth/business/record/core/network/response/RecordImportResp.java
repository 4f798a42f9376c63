/*
 * Wraps the record-import reply; only the shared wrapper fields errcode, errmsg and data are read.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import app.AppConfig;

public class RecordImportResp extends BaseRecordResp {
    private static final String TAG = "RecordImportResp";
    private static final boolean DEBUG = AppConfig.DEBUG;

    public RecordImportResp(String content) {
        super(content);
    }
}
