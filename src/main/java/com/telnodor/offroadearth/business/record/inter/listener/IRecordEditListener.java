/*
 * Callback for editing a record: success gives its id, name and type, and failure gives a message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 编辑轨迹记录的监听器
 */
public interface IRecordEditListener {

    void onSuccess(String recordId, String name, int type);

    void onFailed(String msg);
}
