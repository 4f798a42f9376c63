/*
 * Room database holding one entity table of folder items, reached through a single DAO and shared
 * as a lazily created, process-wide singleton. Callers get it from getInstance, which builds the
 * database file on first use and returns the same object afterward, then take the DAO from
 * getFolderDao.
 */
package com.telnodor.offroadearth.business.folder.core.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.FolderItemEntity;

@Database(entities = {FolderItemEntity.class},version = 1,exportSchema = false)
public abstract class FolderDatabase extends RoomDatabase {
    public abstract IFolderDao getFolderDao();

    // Volatile so a thread that reads a non-null value also sees the fully built database, which
    // the unlocked first check in getInstance relies on.
    public static volatile FolderDatabase instance;

    public static FolderDatabase getInstance(Context context){
        // Double-checked locking: the outer check skips the lock once the database exists, and the
        // inner check stops two threads that both saw null from building it twice.
        if (instance == null){
            synchronized (FolderDatabase.class){
                if (instance == null) {
                    // The application context is used so the singleton does not keep alive
                    // whatever Activity or Service context was passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    FolderDatabase.class, "document_database")
                            .build();
                }
            }
        }

        return instance;
    }
}
