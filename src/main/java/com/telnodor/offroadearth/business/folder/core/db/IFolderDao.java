/*
 * Room DAO for the folderItems table, where each row carries a userName, a type code, a
 * parent_folder_id linking it to its containing folder, and a detailId. Most queries filter on
 * userName. Reads return RxJava Single or Flowable and most writes return Single or Completable,
 * so nothing runs until a caller subscribes. Type 0 marks folders throughout.
 */
package com.telnodor.offroadearth.business.folder.core.db;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;


import java.util.List;

import app.data.FolderItemEntity;

@Dao
public interface IFolderDao {
    /**
     * Returns the rows of every user, newest create_time first; unlike most reads it has no
     * userName filter.
     */
    @Query("select * from folderItems ORDER BY create_time DESC")
    Single getAll();

    @Query("select * from folderItems where (userName = :userName) and (type = :type)")
    Single getAllByType(String userName, int type);

    /**
     * Only rows of type 0 match, so this finds a folder by exact title and never an item with the
     * same title.
     */
    @Query("select * from folderItems where (userName = :userName) and (title = :name) and (type = 0)")
    Single getFolderItemByName(String userName, String name);

    /**
     * Counts folders only, returning a single COUNT value.
     */
    @Query("SELECT COUNT(*) FROM folderItems WHERE (userName = :userName) and (type = 0)")
    Single getFoldersCount(String userName);

    /**
     * Passing type -1 makes the second OR branch true and turns off the type filter. For example,
     * type 0 with parentId 5 lists the folders inside folder 5, while type -1 with parentId 5
     * lists all of its children.
     */
    @Query("select * from folderItems where (userName = :userName) and (type = :type OR :type = -1) and parent_folder_id = :parentId  order by create_time DESC")
    Single getItemListByType(String userName, int type, long parentId);

    /**
     * Substring match: name is wrapped in percent signs, so "lake" matches "Big Lake" because
     * SQLite LIKE ignores ASCII case. An empty name matches every non-null title.
     */
    @Query("select * from folderItems where (userName = :userName) and (title like '%' || :name || '%') order by create_time DESC")
    Single getAllByName(String userName, String name);

    @Query("select * from folderItems where (userName = :userName) and (parent_folder_id = :parentFolderId) order by create_time DESC")
    Single getItemListByParentId(String userName, long parentFolderId);

    @Query("select * from folderItems where (userName = :userName) and (parent_folder_id = :parentFolderId) and (title like '%' || :name || '%') order by create_time DESC")
    Single getItemListByParentIdAndName(String userName, long parentFolderId, String name);

    @Query("select * from folderItems where (userName = :userName) and (type = :type) order by create_time DESC")
    Single getDataItemListByType(String userName, int type);

    @Query("select * from folderItems where (userName = :userName) and (type = :type) and (title like '%' || :name || '%') order by create_time DESC")
    Single getDataItemListByTypeAndName(String userName, int type, String name);

    /**
     * Flowable emits the child list again whenever the invalidation tracker reports a change to
     * folderItems, so a subscriber stays current without querying again.
     */
    @Query("SELECT * FROM folderItems WHERE (userName = :userName) and (parent_folder_id = :parentId) ORDER BY create_time DESC")
    Flowable getChildrenByParentId(String userName, long parentId);
    /**
     * REPLACE deletes any conflicting row and inserts the new one, so inserting an entity whose
     * key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single insert(FolderItemEntity entity);

    /**
     * Rows are matched by primary key, and entities with no matching row are ignored.
     */
    @Update
    Completable updateAll(final List<FolderItemEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single insertAll(List<FolderItemEntity> entities);

    @Delete
    Completable delete(FolderItemEntity entity);

    /**
     * Not scoped by userName, unlike deleteByIds.
     */
    @Query("DELETE FROM folderItems WHERE id = :id")
    Completable deleteById(String id);

    /**
     * Both the id list and userName must match, so ids owned by another user are left untouched;
     * an empty list deletes nothing.
     */
    @Query("DELETE FROM folderItems WHERE (id IN (:ids) and (userName = :userName))")
    Completable deleteByIds(String userName, List<Long> ids);

    @Query("DELETE FROM folderItems WHERE (userName = :userName) and (type = :type) and (detailId IN (:detailIds))")
    Completable deleteByDetailIdsAndType(String userName, List<String> detailIds, int type);

    @Query("DELETE FROM folderItems WHERE (userName = :userName) and (detailId = :detailId) and (type = :type)")
    Completable deleteByDetailId(String userName, String detailId, int type);

    @Query("select * from folderItems where (userName = :userName) and (id = :id)")
    Single getItemById(String userName, long id);

    @Query("select * from folderItems where (userName = :userName) and (id = :id) and (type = 0)")
    Single getFolderById(String userName, long id);

    /**
     * Returns a plain List rather than an Rx type, so it runs synchronously on the calling thread.
     * The builder in FolderDatabase.getInstance does not allow main-thread queries, so this must
     * be called off the main thread.
     */
    @Query("select * from folderItems where (userName = :userName) and (parent_folder_id = :folderId) and (type = 0)")
    List<FolderItemEntity> getFolderByFolderId(String userName, long folderId);

    @Query("select * from folderItems where (userName = :userName) and (detailId = :detailId) and (type = :type)")
    Single getItemByDetailIdAndType(String userName, String detailId, int type);

    /**
     * Selects visible non-folder rows: every type other than 0 that has visible set to 1.
     */
    @Query("select * from folderItems where (userName = :userName) and (visible = 1) and (type != 0)")
    Single getVisibleList(String userName);

    @Update
    Single update(FolderItemEntity folderItemEntity);

    /**
     * Matches on detailId with no type condition, so every row of this user that shares the
     * detailId is renamed.
     */
    @Query("UPDATE folderItems SET title = :title where (userName = :userName) and (detailId = :detailId)")
    Single updateName(String userName, String detailId, String title);

    /**
     * Like updateName, this ignores type, so every row of the user with this detailId is moved
     * under folderId.
     */
    @Query("UPDATE folderItems SET parent_folder_id = :folderId where (userName = :userName) and (detailId = :detailId)")
    Single updateFolderIdByDetailId(String userName, long folderId, String detailId);
    /**
     * The condition is always true, so this clears the table for every user; deleteFolderByUser
     * limits the same delete to one user.
     */
    @Query("delete from folderItems where true")
    Completable deleteAll();
    @Query("DELETE FROM folderItems where (userName = :userName)")
    Completable deleteFolderByUser(String userName);
}
