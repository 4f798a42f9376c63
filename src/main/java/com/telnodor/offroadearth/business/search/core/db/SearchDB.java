/*
 * Declares the Room database that stores favourite points and search history, one entity each, at
 * schema version 1 with no exported schema, and provides its two DAOs. getInstance builds it once
 * per process using double-checked locking.
 */
package com.telnodor.offroadearth.business.search.core.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.search.core.db.dao.FavorPointDao;
import com.telnodor.offroadearth.business.search.core.db.dao.SearchHistoryDao;

import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint;
import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;

@Database(
        entities = {FavorPoint.class, SearchHistory.class},
        version = 1,
        exportSchema = false
)
public abstract class SearchDB extends RoomDatabase {
    public static final int version;

    public abstract FavorPointDao favorPointDao();

    public abstract SearchHistoryDao searchHistoryDao();

    /**
     * The one Search.db of the process, shared by the favourite points and the search history.
     */
    public static volatile SearchDB instance;

    public static SearchDB getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchDB.class) {
                if (instance == null) {
                    // Uses the application context so the database does not hold on to an Activity
                    // that was passed in. The volatile field lets other threads see the finished
                    // instance.
                    instance = Room.databaseBuilder(context.getApplicationContext(), SearchDB.class, "Search.db").build();
                }
            }
        }
        return instance;
    }

    static {
        version = 0;
    }
}
