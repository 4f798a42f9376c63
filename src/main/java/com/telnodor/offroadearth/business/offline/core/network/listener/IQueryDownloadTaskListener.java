package com.telnodor.offroadearth.business.offline.core.network.listener;

/**
 * Receives the outcome of querying a download task's progress and status.
 */
public interface IQueryDownloadTaskListener {

    /**
     * 查询成功
     * @param taskId 任务id
     * @param progress 完成比例
     * @param status 任务状态
     */
    void onQuerySuccess(String taskId,long progress,String status);
    void onQueryFailed(String msg);
}
