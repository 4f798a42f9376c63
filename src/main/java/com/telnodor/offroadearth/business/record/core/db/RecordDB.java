/*
 * Keeps the user's records and record layers in one Room database shared across the process.
 * getDefault builds it on first call, using double-checked locking. Callers reach the rows only
 * through the two DAO getters, which RecordDB_Impl overrides.
 */
package com.telnodor.offroadearth.business.record.core.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.record.core.entity.RecordEntity;
import com.telnodor.offroadearth.business.record.core.entity.RecordLayerEntity;

/**
 * "Record.db": the user's records and record layers, kept for offline use and later sync.
 */
@Database(entities = {RecordEntity.class, RecordLayerEntity.class}, version = 1, exportSchema = false)
public abstract class RecordDB extends RoomDatabase {
    // Volatile, so a thread that sees a non-null value at the unlocked check also sees a fully
    // built instance.
    private static volatile RecordDB sDefault;

    public abstract RecordDAO getRecordDao();

    public abstract RecordLayerDao getRecordLayerDao();

    public static RecordDB getDefault(Context context) {
        if (sDefault == null) {
            synchronized (RecordDB.class) {
                if (sDefault == null) {
                    // The application context is kept, so the shared instance does not hold on to
                    // the calling Activity.
                    sDefault = Room.databaseBuilder(context.getApplicationContext(), RecordDB.class, "Record.db").build();
                }
            }
        }
        return sDefault;
    }
}
