/*
 * Wraps the edit-record reply; it reads only the shared wrapper fields.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

public class EditRecordResp extends BaseRecordResp {
    public EditRecordResp(String content) {
        super(content);
    }
}
