package com.telnodor.offroadearth.business.markpoint.core.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of the `mark` table: a user's mark point. uploaded is 1 once the server holds it,
 * deleted is 1 while a local delete waits for the server. fileIdList/fileKeyList hold the ids and
 * keys of the photos, joined by commas.
 */
@Entity(tableName = "mark", indices = {@Index(value = {"markId"}, unique = true)})
public class MarkPointEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String markId;
    public String markName;
    public String userName;
    public int category;
    public String desc;
    public String locationName;
    public double lat;
    public double lon;
    public String createTime;
    public int uploaded;
    public int deleted;
    public String fileIdList;
    public String fileKeyList;
}
