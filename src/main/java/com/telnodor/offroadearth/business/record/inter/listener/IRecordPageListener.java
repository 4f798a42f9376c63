/*
 * Callback from a record page that has only one event, fired when the page is backed out of.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 记录页面相关的监听器
 */
public interface IRecordPageListener {

    void onPageBack();
}
