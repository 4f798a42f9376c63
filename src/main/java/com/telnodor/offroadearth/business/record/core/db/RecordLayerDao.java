package com.telnodor.offroadearth.business.record.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.record.core.entity.RecordLayerEntity;

import java.util.List;

/**
 * Rows of table "recordLayer" (records shown as map layers), always scoped to one user.
 */
@Dao
public interface RecordLayerDao {
    /**
     * A row with the same layerId replaces the stored one. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRecordLayer(RecordLayerEntity layer);

    @Query("SELECT * FROM recordLayer WHERE (userName = :userName) AND (deleted = 0) ORDER BY createTime DESC")
    List<RecordLayerEntity> getRecordLayerListByUser(String userName);

    @Query("SELECT * FROM recordLayer WHERE (userName = :userName) AND (deleted = 0) AND (uploaded = :uploaded) ORDER BY createTime DESC")
    List<RecordLayerEntity> getRecordLayerListByUser(String userName, int uploaded);

    /**
     * Layers cancelled while offline, still to be cancelled on the server.
     */
    @Query("SELECT * FROM recordLayer WHERE (userName = :userName) AND (deleted = 1)")
    List<RecordLayerEntity> getDeletedRecordLayerListByUser(String userName);

    @Query("UPDATE recordLayer SET deleted = 1 WHERE (layerId = :layerId) AND (userName = :userName)")
    int setRecordLayerDeletedByLayerIdAndUser(String layerId, String userName);

    @Query("DELETE FROM recordLayer WHERE (layerId = :layerId) AND (userName = :userName)")
    int deleteRecordLayerByLayerIdAndUser(String layerId, String userName);

    @Query("DELETE FROM recordLayer WHERE (recordId = :recordId) AND (userName = :userName)")
    int deleteRecordLayerByRecordIdAndUser(String recordId, String userName);

    @Query("DELETE FROM recordLayer WHERE (userName = :userName)")
    int deleteRecordLayerByUser(String userName);
}
