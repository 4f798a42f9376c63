/*
 * Callback for uploading an imported track record, giving its record id or a failure message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 上传导入的轨迹记录监听器
 */
public interface IUploadImportRecordListener {

    void onUploadSuccess(String recordId);

    void onUploadFailed(String msg);
}
