/*
 * Room DAO for mark image rows, each scoped by user name and found by file id or mark id. The
 * reads skip rows flagged deleted, while the deletes remove rows outright, whatever their flag.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import dbentity.MarkImageEntity;

@Dao
public interface MarkImageDao {
	/**
	 * A row that clashes on a unique key is replaced; the returned value is the new row id.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insertMarkImage(MarkImageEntity markImage);

	/**
	 * Matches the row by primary key and returns how many rows changed, which is 0 when none
	 * matches.
	 */
	@Update
	int updateMarkImage(MarkImageEntity markImage);

	/**
	 * Room binds arguments by name, so their order in the method need not follow the SQL.
	 */
	@Query("UPDATE markImage SET originName = :originName, filePath = :filePath, fileKey = :fileKey, uploaded = :uploaded where (userName = :userName) and (fileId = :fileId)")
	int updateMarkFileByDataIdAndUser(String originName, String filePath, String fileKey, String userName, String fileId, int uploaded);

	@Query("SELECT * FROM markImage where (userName = :userName) and (fileId = :fileId) and (deleted = 0)")
	List<MarkImageEntity> getMarkImageByFileIdAndUser(String userName, String fileId);

	@Query("SELECT * FROM markImage where (userName = :userName) and (markId = :markId) and (deleted = 0)")
	List<MarkImageEntity> getMarkImageByMarkIdAndUser(String userName, String markId);

	@Query("DELETE FROM markImage where (userName = :userName)")
	int deleteMarkFileByUser(String userName);

	@Query("DELETE FROM markImage where (userName = :userName) and (fileId = :fileId)")
	int deleteMarkFileByDataIdAndUser(String userName, String fileId);

	@Query("DELETE FROM markImage where (userName = :userName) and (markId = :markId)")
	int deleteMarkFileByMarkIdAndUser(String userName, String markId);

	/**
	 * Moves every image of the user that has the given deleted flag under markId, for example
	 * attaching pending uploads to a newly saved mark.
	 */
	@Query("UPDATE markImage SET markId = :markId where (userName = :userName) and (deleted = :deleted)")
	int updateMarkFileByDeletedAndUser(String markId, String userName, int deleted);

	@Query("UPDATE markImage SET markId = :markId where (userName = :userName) and (filePath = :filePath)")
	int updateMarkFileByFilePathAndUser(String markId, String userName, String filePath);
}
