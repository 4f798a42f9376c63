/*
 * Callback for saving a track record, giving the record id on success or a failure message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 保存轨迹记录的监听器
 */
public interface ISaveRecordListener {

    void onFailed(String msg);

    void onSuccess(String recordId);
}
