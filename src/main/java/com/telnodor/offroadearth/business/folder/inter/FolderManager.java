package com.telnodor.offroadearth.business.folder.inter;

import android.content.Context;

import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

import java.util.List;

/**
 * Folder create, rename and delete operations, plus sync and fold-state setup. Each mutating call
 * takes an IFolderListener that receives success() or failure(Throwable). isRoute is a plain int
 * flag with no named constants here, so callers must pass the same value the implementation tests
 * for.
 */
public interface FolderManager {

    /**
     * 插入数据
     *
     * @param context
     * @param folderName
     * @param folderDesc
     * @param updateTime
     * @param state
     */
    void insert(Context context, String parentId, String folderName, String folderDesc, long updateTime, int state, int isRoute, IFolderListener listener);

    /**
     * 删除文件夹
     *
     * @param context
     * @param folderId
     * @param isRoute
     * @param listener
     */
    void delete(Context context, String folderId, int isRoute, IFolderListener listener);

    /**
     * 批量删除
     *
     * @param context
     * @param folderIdList
     * @param isRoute
     * @param listener
     */
    void deleteList(Context context, List<String> folderIdList, int isRoute, IFolderListener listener);

    /**
     * 删除详情记录数据
     *
     * @param context
     * @param routeId
     * @param listener
     */
    void deleteData(Context context, String routeId, IFolderListener listener);


    /**
     * 更新名称
     *
     * @param context
     * @param folderId
     * @param folderName
     * @param isRoute
     */
    void updateName(Context context, String folderId, String folderName, int isRoute, IFolderListener listener);

    /**
     * 初始化折叠状态
     */
    void initVisible(Context context, String userId);

    /**
     * 同步文件夹数据数据
     *
     * @param context
     */
    void syncFolderUserData(Context context);

}
