/*
 * Room DAO for the favorPoint table of favourite points, with every read and delete limited to one
 * userName.
 */
package com.telnodor.offroadearth.business.search.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint;

import java.util.List;

@Dao
public interface FavorPointDao {
    /**
     * favorId is unique in favorPoint, so saving a point whose favorId is already stored replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertFavorPoint(FavorPoint favorPoint);

    @Query("SELECT * FROM favorPoint where (userName = :userName) and (uploaded = :uploaded) and (cancelled = 0) ORDER BY createTime DESC")
    List getFavorPointListByUser(String userName, int uploaded);

    /**
     * Arguments go userName first, then favorId.
     */
    @Query("DELETE FROM favorPoint WHERE (userName = :userName) and (favorId = :favorId)")
    int deleteFavorPointByDataIdAndUser(String userName, String favorId);

    @Query("DELETE FROM favorPoint WHERE userName = :userName")
    int deleteFavorPointByUser(String userName);

    /**
     * Room expands :favorIds into one placeholder per list element.
     */
    @Query("DELETE FROM favorPoint WHERE (userName = :userName) and (favorId IN (:favorIds))")
    int deleteFavorPointListByDataIdAndUser(String userName, List favorIds);
}
