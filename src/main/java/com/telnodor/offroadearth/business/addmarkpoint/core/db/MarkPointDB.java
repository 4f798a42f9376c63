/*
 * Declares the Room database that holds the mark point and mark image entities at schema version
 * 1, with one abstract DAO getter per entity that the generated subclass implements.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.addmarkpoint.core.db.dao.MarkImageDao;
import com.telnodor.offroadearth.business.addmarkpoint.core.db.dao.MarkPointDao;

import dbentity.MarkImageEntity;
import dbentity.MarkPointEntity;

/**
 * With exportSchema false, Room writes no schema file, and any later version bump must come with a
 * migration.
 */
@Database(entities = { MarkPointEntity.class,MarkImageEntity.class }, version = 1, exportSchema = false)
public abstract class MarkPointDB extends RoomDatabase {
	// Always zero; the static block below assigns it once, which its final modifier requires.
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public abstract MarkPointDao getMarkPointDao();

	public abstract MarkImageDao getMarkImageDao();
}
