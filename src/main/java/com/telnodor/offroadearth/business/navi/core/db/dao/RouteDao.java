/*
 * Declares Room queries on the route table, each scoped to one userName. The list query skips rows
 * flagged as deleted. The delete queries remove rows outright, whatever that flag says. Each
 * delete and update returns the number of rows it changed, so 0 means nothing matched.
 */
package com.telnodor.offroadearth.business.navi.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;

@Dao
public interface RouteDao {
    /**
     * On a constraint conflict the insert aborts with an exception instead of replacing the row;
     * on success it returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertRoute(RouteEntity path);
    /**
     * Results are ordered newest first by createTime.
     */
    @Query("SELECT * FROM route where (userName = :userName) and (deleted = 0) order by createTime desc")
    List<RouteEntity> getRouteListByUser(String userName);
    @Query("DELETE FROM route where (userName = :userName)")
    int deleteRouteByUser(String userName);
    @Query("DELETE FROM route where (userName = :userName) and (dataId = :dataId)")
    int deleteRouteByUserAndDataId(String userName, String dataId);

    /**
     * Parameters bind by name, so their order here need not match the SQL; desc is a SQL keyword
     * and is quoted for that reason.
     */
    @Query("UPDATE route SET name = :newName, 'desc' = :newDesc where (userName = :userName) and (dataId = :dataId)")
    int updateRouteByRouteId(String dataId, String newDesc, String userName, String newName);
    /**
     * Room expands idList into one placeholder per element.
     */
    @Query("DELETE FROM route WHERE (userName = :userName) and (dataId IN (:idList))")
    int deleteRouteListByDataIdAndUser(String userName, List<String> idList);
}
