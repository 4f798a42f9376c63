/*
 * Deletes folderItems rows for one user and type. It removes either a single row by detailId,
 * through the pooled shared statement in requiredList, or many rows by a list of detailIds,
 * through a statement built to fit the list. The constructor used decides the mode and what the
 * value field holds. call runs execute, and each path wraps its delete in a Room transaction.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderItemDeleteTask implements Callable {
    
    // 0: delete one item by userName, detailId and type; otherwise: delete the items whose detailId is in the list
    public final int mode;
    public final FolderDaoImpl database;
    public final String userName;
    /**
     * Holds a String detailId in mode 0 and a List of detailId strings in mode 1; execute casts it
     * by mode, so a mismatch throws ClassCastException.
     */
    public final Object value;
    public final int type;

    public final void execute() {
        switch (mode) {
            case 0:
                // Parameters bind as userName at 1, detailId at 2 and type at 3, so the statement
                // in requiredList is expected to take them in that order.
                SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.database.requiredList).acquire();
                String str = this.userName;
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                String detailId = (String) this.value;
                if (detailId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, detailId);
                }
                acquire.bindLong(3, this.type);
                ((RoomDatabase) this.database.context).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((RoomDatabase) this.database.context).setTransactionSuccessful();
                    // Returning inside try still runs the finally block, which ends the
                    // transaction and then releases the shared statement for reuse.
                    return;
                } finally {
                    ((RoomDatabase) this.database.context).endTransaction();
                    ((SharedSQLiteStatement) this.database.requiredList).release(acquire);
                }
            default:
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM folderItems WHERE (userName = ");
                stringBuilder.append("?");
                stringBuilder.append(") and (type = ");
                stringBuilder.append("?");
                stringBuilder.append(") and (detailId IN (");
                // One placeholder per detailId, so a list of two yields detailId IN (?,?).
                final int size = ((List) value).size();
                StringUtil.appendPlaceholders(stringBuilder, size);
                stringBuilder.append("))");
                final SupportSQLiteStatement compileStatement = ((RoomDatabase) database.context).compileStatement(stringBuilder.toString());
                if (userName == null) {
                    compileStatement.bindNull(1);
                } else {
                    compileStatement.bindString(1, userName);
                }
                // Index 1 is userName and index 2 is type, so the detailIds start at 3; a two-item
                // list binds at 3 and 4.
                int i = 2;
                compileStatement.bindLong(i, type);
                final Iterator iterator = ((List) value).iterator();
                ++i;
                while (iterator.hasNext()) {
                    final String next = (String) iterator.next();
                    if (next == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, next);
                    }
                    ++i;
                }
                ((RoomDatabase) database.context).beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    ((RoomDatabase) database.context).setTransactionSuccessful();
                    return;
                } finally {
                    ((RoomDatabase) database.context).endTransaction();
                }
        }
    }
    
    /**
     * The String-first parameter order selects mode 0, for a single detailId.
     */
    public FolderItemDeleteTask(final FolderDaoImpl database, final String userName, final String value, final int type) {
        this.mode = 0;
        this.database = database;
        this.userName = userName;
        this.value = value;
        this.type = type;
    }
    
    /**
     * The List-first parameter order selects mode 1, which deletes every listed detailId for the
     * user and type.
     */
    public FolderItemDeleteTask(final FolderDaoImpl database, final List value, final String userName, final int type) {
        this.mode = 1;
        this.database = database;
        this.value = value;
        this.userName = userName;
        this.type = type;
    }
    
    @Override
    public final Object call() {
        // Both modes run execute, which switches on mode itself, and the result is always null.
        switch (this.mode) {
            case 0:
                this.execute();
                return null;
            default:
                this.execute();
                return null;
        }
    }
}
