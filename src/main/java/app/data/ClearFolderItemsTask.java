/*
 * Runs the shared statement in FolderDaoImpl's excludedList field as an update or delete inside a
 * Room transaction, and returns null to meet the Callable contract.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearFolderItemsTask implements Callable {
    
    public final FolderDaoImpl database;

    @Override
    public final Object call() {
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.database.excludedList).acquire();
        ((RoomDatabase) this.database.context).beginTransaction();
        // The finally block ends the transaction, which rolls back unless success was marked, and
        // then releases the shared statement so it can be reused even if the update throws.
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.database.context).setTransactionSuccessful();
            return null;
        } finally {
            ((RoomDatabase) this.database.context).endTransaction();
            ((SharedSQLiteStatement) this.database.excludedList).release(acquire);
        }
    }
    
    public ClearFolderItemsTask(final FolderDaoImpl database) {
        this.database = database;
    }
}
