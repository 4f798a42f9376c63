/*
 * Wraps the rename-record reply; it reads only the shared wrapper fields.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

public class RenameRecordResp extends BaseRecordResp {
    public RenameRecordResp(String content) {
        super(content);
    }
}
