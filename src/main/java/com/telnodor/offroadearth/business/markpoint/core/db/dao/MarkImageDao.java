/*
 * Room data-access interface for markImage rows, each scoped to one user name plus a file id, mark
 * id or path. The reads skip rows whose deleted flag is nonzero. The updates and deletes match
 * rows whatever their deleted flag, except updateMarkFileByDeletedAndUser, which selects by it.
 */
package com.telnodor.offroadearth.business.markpoint.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;

import java.util.List;

@Dao
public interface MarkImageDao {
    /**
     * REPLACE deletes any conflicting row and inserts the new one, returning the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract long insertMarkImage(MarkImageEntity markImage);

    @Query("SELECT * FROM markImage where (userName = :userName) and (fileId = :fileId) and (deleted = 0)")
    abstract List<MarkImageEntity> getMarkImageByFileIdAndUser(String userName, String fileId);

    @Query("SELECT * FROM markImage where (userName = :userName) and (markId = :markId) and (deleted = 0)")
    abstract List<MarkImageEntity> getMarkImageByMarkIdAndUser(String userName, String markId);

    /**
     * Reassigns every row of the user with the given deleted flag to markId, not just one, and
     * returns the number of rows changed.
     */
    @Query("UPDATE markImage SET markId = :markId where (userName = :userName) and (deleted = :deleted)")
    abstract int updateMarkFileByDeletedAndUser(String userName, String markId, int deleted);

    @Query("UPDATE markImage SET markId = :markId where (userName = :userName) and (filePath = :filePath)")
    abstract int updateMarkFileByFilePathAndUser(String userName, String markId, String filePath);

    /**
     * Matches by fileId and overwrites the name, path, key and uploaded flag together.
     */
    @Query("UPDATE markImage SET originName = :originName, filePath = :filePath, fileKey = :fileKey, uploaded = :uploaded where (userName = :userName) and (fileId = :fileId)")
    abstract int updateMarkFileByDataIdAndUser(String userName, String originName, String filePath, String fileKey, String fileId, int uploaded);

    @Query("DELETE FROM markImage where (userName = :userName) and (fileId = :fileId)")
    abstract int deleteMarkFileByDataIdAndUser(String userName, String fileId);

    @Query("DELETE FROM markImage where (userName = :userName) and (markId = :markId)")
    abstract int deleteMarkFileByMarkIdAndUser(String userName, String markId);

    @Query("DELETE FROM markImage where (userName = :userName)")
    abstract int deleteMarkFileByUser(String userName);

    /**
     * Room expands the list into one bind argument per element, and an empty list matches no rows.
     */
    @Query("DELETE FROM markImage WHERE (userName = :userName) and (markId IN (:markList))")
    abstract int deleteMarkImageListByDataIdAndUser(String userName, List<String> markList);
}
