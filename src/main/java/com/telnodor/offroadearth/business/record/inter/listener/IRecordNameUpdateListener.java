/*
 * Callback for renaming a track record, giving the name on success or a failure message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 编辑轨迹记录名称的监听器
 */
public interface IRecordNameUpdateListener {

    void onSuccess(String name);

    void onFailed(String msg);
}
