/*
 * Room DAO for search keywords in the searchHistory table, with each read and delete limited to
 * one userName.
 */
package com.telnodor.offroadearth.business.search.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSearchHistory(SearchHistory searchHistory);

    @Query("SELECT * FROM searchHistory where userName = :userName ORDER BY id DESC")
    List getSearchHistoryListByUser(String userName);

    @Query("DELETE FROM searchHistory WHERE userName = :userName")
    int deleteSearchHistoryByUser(String userName);

    /**
     * Removes every row of that keyword for the user, duplicates included.
     */
    @Query("DELETE FROM searchHistory WHERE (userName = :userName) and (searchName = :searchName)")
    int deleteSearchHistoryByUserAndSearchName(String userName, String searchName);
}
