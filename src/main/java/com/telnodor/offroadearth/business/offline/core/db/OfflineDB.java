/*
 * Room database at schema version 1 holding the OfflineMapEntity table, reached through
 * OfflineMapDao.
 */
package com.telnodor.offroadearth.business.offline.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.offline.db.OfflineMapEntity;

@Database(entities = {OfflineMapEntity.class}, version = 1, exportSchema = false)
public abstract class OfflineDB extends RoomDatabase {

    public static final int DEFAULT_FLAG = 0;

    public abstract OfflineMapDao getOfflineMapDao();
}
