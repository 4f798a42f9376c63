/*
 * Callback from the record list page for a deleted record id and for leaving the page.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 记录列表页相关的监听器
 */
public interface IRecordListListener {

    void onRecordDeleted(String recordId);

    void onPageBack();
}
