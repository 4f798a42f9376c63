/*
 * Callback for deleting a track record, reporting plain success or a failure message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 删除轨迹记录的监听器
 */
public interface IDeleteRecordListener {

    void onSuccess();

    void onFailed(String msg);
}
