/*
 * Reports an added map's task id, or an error string.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

public interface IOfflineMapAddListener {
    void onAddSuccess(String taskId);

    void onAddFailed(String error);
}
