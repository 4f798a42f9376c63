/*
 * Callbacks reporting whether creating a download task succeeded or failed, with details.
 */
package com.telnodor.offroadearth.business.offline.core.network.listener;

public interface IGenerateDownTaskListener {
    void onSuccess(String taskId,String duration,double costMb,double size);
    void onFailed(String msg);
}
