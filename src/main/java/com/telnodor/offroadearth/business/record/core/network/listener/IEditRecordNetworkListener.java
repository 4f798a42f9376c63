/*
 * Callback for editing a record: it reports the record id on success or a reason on failure.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

/**
 * Description: 编辑足迹回调
 */
public interface IEditRecordNetworkListener {

    void onEditSuccess(String recordId);

    void onEditFailed(String reason);
}
