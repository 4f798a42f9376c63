package com.telnodor.offroadearth.business.markpoint.core.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of the `markImage` table: a photo of a mark point. localFilePath is the picked file,
 * filePath/fileKey what the server gave back on upload; markId joins it to its mark.
 */
@Entity(tableName = "markImage", indices = {@Index(value = {"fileId"}, unique = true)})
public class MarkImageEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String fileId;
    public String fileName;
    public String userName;
    public String localFilePath;
    public String originName;
    public String filePath;
    public String fileKey;
    public int uploaded;
    public int deleted;
    public String markId;
}
