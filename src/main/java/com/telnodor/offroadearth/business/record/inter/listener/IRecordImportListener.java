/*
 * Callback for importing a track record, giving the record id or a failure message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 导入轨迹记录的监听器
 */
public interface IRecordImportListener {

    void onSuccess(String recordId);

    void onFailed(String msg);
}
