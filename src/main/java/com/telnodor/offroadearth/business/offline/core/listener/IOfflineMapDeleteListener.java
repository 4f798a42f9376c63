/*
 * Reports the deleted task id, or an error string on failure.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

public interface IOfflineMapDeleteListener {
    void onDeleteSuccess(String taskId);

    void onDeleteFailed(String error);
}
