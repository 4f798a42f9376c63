package com.talrirex.minenavi.mapdal;

/**
 * 数据下载/更新任务, 由本地引擎创建 (Datastore.getDownloadTaskList)。
 */
public class DataUpdateTask {
}
