package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Empties folderItems through the shared clear statement inside a transaction. A failure rolls the
 * delete back, and the statement is released either way.
 */
public final class ClearFolderItemsTask implements Callable {
    
    public final FolderDao database;

    @Override
    public final Object call() {
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.database.clearAllStatement).acquire();
        ((RoomDatabase) this.database.database).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.database.database).setTransactionSuccessful();
            return null;
        } finally {
            ((RoomDatabase) this.database.database).endTransaction();
            ((SharedSQLiteStatement) this.database.clearAllStatement).release(acquire);
        }
    }
    
    public ClearFolderItemsTask(final FolderDao database) {
        this.database = database;
    }
}
