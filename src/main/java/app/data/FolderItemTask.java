/*
 * Runs one write on a single folder item inside a transaction on the DAO's RoomDatabase, with the
 * write picked by operation. Each branch begins the transaction, calls one DAO helper, marks
 * success and ends the transaction in finally, so a thrown exception leaves no partial change.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class FolderItemTask implements Callable {
    // 0: insert, 1: handled by activeSession, otherwise handled by stateHelper
    public final int operation;
    public final FolderItemEntity item;
    public final FolderDaoImpl dao;

    public FolderItemTask(FolderDaoImpl dao, FolderItemEntity item, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() {
        switch (operation) {
            case 0:
                ((RoomDatabase) dao.context).beginTransaction();
                try {
                    // Row id of the inserted item, returned boxed as a Long.
                    long result = dao.insertAdapter.insertAndReturnId(this.item);
                    ((RoomDatabase) dao.context).setTransactionSuccessful();
                    return result;
                } finally {
                    ((RoomDatabase) dao.context).endTransaction();
                }
            // Whatever the adapter call produces is not kept; this branch returns null.
            case 1:
                ((RoomDatabase) dao.context).beginTransaction();
                try {
                    ((EntityDeletionOrUpdateAdapter) dao.activeSession).handle(this.item);
                    ((RoomDatabase) dao.context).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dao.context).endTransaction();
                }
                return null;
            default:
                ((RoomDatabase) dao.context).beginTransaction();
                try {
                    // The int from stateHelper is returned boxed as an Integer.
                    int result = 0 + dao.stateHelper.handle(this.item);
                    ((RoomDatabase) dao.context).setTransactionSuccessful();
                    return result;
                } finally {
                    ((RoomDatabase) dao.context).endTransaction();
                }
        }
    }
}
