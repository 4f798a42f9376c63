/*
 * Deletes the folderItems rows whose id is in a given list and whose userName matches. It builds
 * the SQL with one placeholder per id, binds the ids and then the user name, and runs the delete
 * in a Room transaction. The statement is compiled fresh on each call, so its length follows the
 * list size.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteFolderItemsByIdTask implements Callable {
    
    public final FolderDaoImpl database;
    public final List ids;
    public final String userName;

    public DeleteFolderItemsByIdTask(final FolderDaoImpl database, final List ids, final String userName) {
        this.database = database;
        this.ids = ids;
        this.userName = userName;
    }
    
    @Override
    public final Object call() {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM folderItems WHERE (id IN (");
        final int size = ids.size();
        // Adds one comma-separated ? per id, so three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(") and (userName = ");
        stringBuilder.append("?");
        stringBuilder.append("))");
        final SupportSQLiteStatement compileStatement = ((RoomDatabase) this.database.context).compileStatement(stringBuilder.toString());
        int i = 1;
        final Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            final Long n = (Long) iterator.next();
            // A null id binds NULL, which an IN test never matches, so it removes nothing.
            if (n == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, n);
            }
            ++i;
        }
        // The user name takes the slot after all the ids: with three ids it binds at index 4.
        final int n2 = size + 1;
        final String userName = this.userName;
        if (userName == null) {
            compileStatement.bindNull(n2);
        } else {
            compileStatement.bindString(n2, userName);
        }
        ((RoomDatabase) this.database.context).beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            ((RoomDatabase) this.database.context).setTransactionSuccessful();
            return null;
        } finally {
            ((RoomDatabase) this.database.context).endTransaction();
        }
    }
}
