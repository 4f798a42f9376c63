/*
 * Reports either a created download task's id and name or a failure message.
 */
package com.telnodor.offroadearth.business.offline.inter.listener;

public interface ICreateDownloadTaskListener {

    public void onTaskCreated(String task_id, String name);

    public void onFailed(String message);

}
