package com.telnodor.offroadearth.business.search.core.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One keyword a user searched for (table searchHistory of Search.db).
 */
@Entity(tableName = "searchHistory")
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String searchName;
    public String userName;
}
