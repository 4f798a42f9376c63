/*
 * Room DAO for the offlineMap table; each @Query method filters by userName, and single rows are
 * addressed by the userName plus taskId pair.
 */
package com.telnodor.offroadearth.business.offline.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.offline.db.OfflineMapEntity;

import java.util.List;

@Dao
public interface OfflineMapDao {

    /**
     * Newest first by createTime; Room returns an empty list when the user has no rows.
     */
    @Query("SELECT * FROM offlineMap where (userName = :userName) ORDER BY createTime DESC")
    List<OfflineMapEntity> getOfflineMapListByUser(String userName);

    @Query("SELECT * FROM offlineMap where (userName = :userName) and (status = :status) " +
            "ORDER BY createTime DESC")
    public List<OfflineMapEntity> queryOfflineMapByUserAndStatus(String userName, int status);

    /**
     * Returns the number of rows changed, 0 when no row matches both user and task id.
     */
    @Query("UPDATE offlineMap SET status = :status where (userName = :userName) and " +
            "(taskId = :taskId)")
    int updateOfflineMapStatusByUserAndTaskId(String userName, String taskId, int status);

    @Query("DELETE FROM offlineMap where (userName = :userName) and (taskId = :taskId)")
    int deleteOfflineMapByUser(String userName, String taskId);

    @Query("UPDATE offlineMap SET status = :status, spaceSize = :size where (userName = :userName)" +
            " and (taskId = :taskId)")
    int updateOfflineMapStatusAndSizeByUserAndTaskId(String userName, String taskId, int status, long size);

    /**
     * A row clashing on a unique key is deleted and replaced; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOfflineMap(OfflineMapEntity mapEntity);
}
