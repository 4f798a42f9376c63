package com.telnodor.offroadearth.business.search.core.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A favourite point of a user (table favorPoint of Search.db); uploaded 1 once the server keeps it,
 * cancelled 1 once the user has removed it.
 */
@Entity(tableName = "favorPoint", indices = {@Index(value = {"favorId"}, unique = true)})
public class FavorPoint {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String favorId;
    public String locationName;
    public String desc;
    public String userName;
    public double lat;
    public double lon;
    public String createTime;
    public int uploaded;
    public int cancelled;
}
