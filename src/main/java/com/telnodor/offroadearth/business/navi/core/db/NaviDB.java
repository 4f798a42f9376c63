/*
 * Declares the Room database holding RouteEntity rows at schema version 2, with no schema export.
 * It exposes RouteDao through an abstract getter that NaviDB_Impl implements.
 */
package com.telnodor.offroadearth.business.navi.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.navi.core.db.dao.RouteDao;

import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;
import db.navi.Migration1To2;

@Database(entities = {RouteEntity.class}, version = 2,exportSchema = false)
public abstract class NaviDB extends RoomDatabase {
    public abstract RouteDao getRouteDao();
    public static final Migration1To2 typeConverters = new Migration1To2();
}
