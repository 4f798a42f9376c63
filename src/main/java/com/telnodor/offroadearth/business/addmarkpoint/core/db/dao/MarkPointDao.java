/*
 * Room DAO for mark point rows, scoped by user name. Reads other than
 * getMarkPointListByUserAndUpload filter on deleted = 0, so setting a non-zero flag through
 * updateMarkPointCancelFavorIdAndUser hides a mark without removing it, and the delete queries
 * remove rows outright.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import dbentity.MarkPointEntity;

@Dao
public interface MarkPointDao {
	/**
	 * A clashing row is replaced; the return value is the inserted row id.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insertMarkPoint(MarkPointEntity mark);

	@Update
	int updateMarkPoint(MarkPointEntity mark);

	/**
	 * Any value other than 0 makes the mark invisible to the deleted = 0 queries below.
	 */
	@Query("UPDATE mark SET deleted = :deleted where (userName = :userName) and (markId = :markId)")
	int updateMarkPointCancelFavorIdAndUser(String userName, String markId, int deleted);

	/**
	 * desc is backquoted because DESC is an SQL keyword.
	 */
	@Query("UPDATE mark SET markName = :markName, category = :category, `desc` = :desc, fileIdList = :fileIdList, fileKeyList = :fileKeyList where (userName = :userName) and (markId = :markId)")
	int updateMarkPointByUserAndMarkId(String markName, String desc, String fileIdList, int category, String fileKeyList, String userName, String markId);

	/**
	 * Newest marks come first; uploaded picks either synced or pending rows.
	 */
	@Query("SELECT * FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = 0) ORDER BY createTime DESC")
	List<MarkPointEntity> getMarkPointListByUser(String userName, int uploaded);

	/**
	 * Takes the deleted flag as a parameter, so it can also return soft-deleted rows, for example
	 * those still to sync.
	 */
	@Query("SELECT * FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = :deleted)")
	List<MarkPointEntity> getMarkPointListByUserAndUpload(String userName, int uploaded, int deleted);

	@Query("SELECT * FROM mark where (userName = :userName) and (markId = :markId) and (deleted = 0)")
	List<MarkPointEntity> getMarkPointDataByUserAndMarkId(String userName, String markId);

	@Query("DELETE FROM mark where (userName = :userName) and (markId = :markId)")
	int deleteMarkPointByDataIdAndUser(String userName, String markId);

	@Query("DELETE FROM mark where (userName = :userName)")
	int deleteMarkPointByUser(String userName);

	/**
	 * Deletes only rows that match both flags, for example soft-deleted ones that have already
	 * been uploaded.
	 */
	@Query("DELETE FROM mark where (userName = :userName) and (uploaded = :uploaded) and (deleted = :deleted)")
	int deleteMarkPointByUserAndUpload(String userName, int uploaded, int deleted);
}
