/*
 * Request body for editing a record, which copies the id, name, description and type out of a
 * RecordShortData.
 */
package com.telnodor.offroadearth.business.record.core.network.request;

import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

/**
 * Description: 编辑足迹信息请求体
 */
public class EditRecordReq {
    private String name;
    private String describe;
    private int recordType;
    private String recordId;

    public EditRecordReq(RecordShortData data) {
        // With null input every field keeps its default: the Strings stay null and recordType
        // stays 0.
        if (data == null) {
            return;
        }
        this.recordId = data.getRecordId();
        this.name = data.getRecordName();
        this.describe = data.getDesc();
        this.recordType = data.getType();
    }
}
