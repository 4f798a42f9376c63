/*
 * Declares the Room queries on the record table. Every query, update and delete filters on
 * userName; only the insert does not. Deletion comes in two forms:
 * setRecordDeletedByRecordIdAndUser only sets the deleted flag, which the two list queries then
 * hide, while the DELETE methods remove rows outright. The write methods return the number of rows
 * changed.
 */
package com.telnodor.offroadearth.business.record.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.record.core.entity.RecordEntity;

import java.util.List;

/**
 * Rows of table "record", always scoped to one user.
 */
@Dao
public interface RecordDAO {
    /**
     * A row with the same recordId replaces the stored one. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRecord(RecordEntity record);

    /**
     * Rows not flagged deleted, newest first.
     */
    @Query("SELECT * FROM record WHERE (userName = :userName) AND (deleted = 0) ORDER BY createTime DESC")
    List<RecordEntity> getRecordListByUser(String userName);

    /**
     * Rows not flagged deleted with the given uploaded flag (0: saved while offline).
     */
    @Query("SELECT * FROM record WHERE (userName = :userName) AND (deleted = 0) AND (uploaded = :uploaded) ORDER BY createTime DESC")
    List<RecordEntity> getRecordListByUser(String userName, int uploaded);

    /**
     * Unlike the list queries, this one does not filter on deleted, so a flagged row is still
     * returned; the list is empty when nothing matches.
     */
    @Query("SELECT * FROM record WHERE (userName = :userName) AND (recordId = :recordId)")
    List<RecordEntity> getRecordByUserAndRecordId(String userName, String recordId);

    /**
     * Soft delete: the row stays in the table but drops out of both getRecordListByUser queries.
     */
    @Query("UPDATE record SET deleted = 1 WHERE (recordId = :recordId) AND (userName = :userName)")
    int setRecordDeletedByRecordIdAndUser(String recordId, String userName);

    @Query("DELETE FROM record WHERE (recordId = :recordId) AND (userName = :userName)")
    int deleteRecordByRecordIdAndUser(String recordId, String userName);

    /**
     * Removes each of the user's rows whose recordId is in idList; Room expands the list into one
     * placeholder per element.
     */
    @Query("DELETE FROM record WHERE (userName = :userName) AND (recordId IN (:idList))")
    int deleteRecordListByDataIdAndUser(String userName, List<String> idList);

    /**
     * Removes all of the user's rows, whether they are flagged deleted or not.
     */
    @Query("DELETE FROM record WHERE (userName = :userName)")
    int deleteRecordByUser(String userName);

    /**
     * The argument order differs from updateRecordNameByRecordIdAndUser: userName comes first
     * here. A return of 0 means this user has no row with that recordId.
     */
    @Query("UPDATE record SET recordName = :name, description = :description, recordType = :type WHERE (userName = :userName) AND (recordId = :recordId)")
    int updateRecordByRecordId(String userName, String recordId, String name, String description, int type);

    @Query("UPDATE record SET recordName = :name WHERE (recordId = :recordId) AND (userName = :userName)")
    int updateRecordNameByRecordIdAndUser(String recordId, String name, String userName);
}
