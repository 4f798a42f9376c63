/*
 * Room data-access interface for the mark table, with every query scoped to one user name. Three
 * of the four reads hide rows whose deleted flag is nonzero. The two list reads among those three
 * return the newest createTime first. Soft deletion is a write to the deleted column, while the
 * DELETE queries remove rows outright.
 */
package com.telnodor.offroadearth.business.markpoint.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;

import java.util.List;

@Dao
public interface MarkPointDao {

    /**
     * REPLACE overwrites a conflicting row and returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract long insertMarkPoint(MarkPointEntity markPointEntity);

    @Query("SELECT * FROM mark where (userName = :userName) and (deleted = 0) ORDER BY createTime DESC")
    abstract List<MarkPointEntity> getMarkPointListByUser(String userName);

    @Query("SELECT * FROM mark where (userName = :userName) and (markId = :markId) and (deleted = 0)")
    abstract List<MarkPointEntity> getMarkPointDataByUserAndMarkId(String userName, String markId);

    @Query("SELECT * FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = 0) ORDER BY createTime DESC")
    abstract List<MarkPointEntity> getMarkPointListByUserAndUpload(String userName, int uploaded);

    /**
     * Overload with an explicit deleted flag and no ordering, so unlike the others it can return
     * rows with a nonzero flag.
     */
    @Query("SELECT * FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = :deleted)")
    abstract List<MarkPointEntity> getMarkPointListByUserAndUpload(String userName, int uploaded, int deleted);

    @Query("DELETE FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = :deleted)")
    abstract int deleteMarkPointByUserAndUpload(String userName, int uploaded, int deleted);

    @Query("DELETE FROM mark where (userName = :userName) and (markId = :markId)")
    abstract int deleteMarkPointByDataIdAndUser(String userName, String markId);

    @Query("DELETE FROM mark where (userName = :userName)")
    abstract int deleteMarkPointByUser(String userName);

    /**
     * Only sets the flag, so a row given a nonzero value stays stored but drops out of the deleted
     * = 0 reads.
     */
    @Query("UPDATE mark SET deleted = :deleted where (userName = :userName) and (markId = :markId)")
    abstract int updateMarkPointCancelFavorIdAndUser(String userName, String markId, int deleted);

    /**
     * desc is quoted because it is an SQL keyword, and the int dataId is bound against the markId
     * column; returns the number of rows updated.
     */
    @Query("UPDATE mark SET markName = :newName, 'desc' = :newDesc, category = :category where (userName = :userName) and (markId = :dataId)")
    abstract int updateMarkPointByMarkId(String userName, String newName, String newDesc, String category, int dataId);

    /**
     * Each list element becomes its own bind argument, and an empty list deletes nothing.
     */
    @Query("DELETE FROM mark WHERE (userName = :userName) and (markId IN (:markList))")
    abstract int deleteMarkPointListByDataIdAndUser(String userName, List<String> markList);
}
