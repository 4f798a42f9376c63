/*
 * Declares the Room database holding mark points and their images as two entity tables at schema
 * version 1, with one DAO accessor for each table.
 */
package com.telnodor.offroadearth.business.markpoint.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;

import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkImageDao;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;

/**
 * exportSchema = false stops Room from writing a schema JSON file at build time.
 */
@Database(entities = {MarkPointEntity.class, MarkImageEntity.class}, version = 1, exportSchema = false)
public abstract class MarkPointDB extends RoomDatabase {
    public static final int DEFAULT_FLAG = 0;
    public abstract MarkPointDao markPointDao();
    public abstract MarkImageDao markImageDao();
}
