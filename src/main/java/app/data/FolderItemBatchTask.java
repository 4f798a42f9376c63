/*
 * Runs one background unit of work chosen by operation: a bulk insert of folder items, a bulk pass
 * of the same items through the DAO's stateHelper, or a separate task run at lowered thread
 * priority. Both folder operations share one pattern. They begin a transaction on the DAO's
 * RoomDatabase, do the work, mark it successful and end it in finally, so an exception rolls
 * everything back.
 */
package app.data;

import androidx.room.RoomDatabase;

import com.mapbar.android.location.b0_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class FolderItemBatchTask implements Callable {
    /**
     * Folder items for operations 0 and 1; null when built with the single-task constructor.
     */
    public Object items;
    // 0: batch insert, 1: batch handle by stateHelper, 2: run the location task
    public final int operation;
    public final Object target;

    public FolderItemBatchTask(FolderDaoImpl dao, List<FolderItemEntity> newItems, int operation) {
        this.operation = operation;
        this.target = dao;
        this.items = newItems;
    }

    @Override
    public Object call() {
        switch (operation) {
            case 0:
                ((RoomDatabase) ((FolderDaoImpl) target).context).beginTransaction();
                try {
                    // New row ids, in the same order as the input list.
                    List<Long> result = ((FolderDaoImpl) target).insertAdapter.insertAndReturnIdsList((List<FolderItemEntity>) items);
                    ((RoomDatabase) ((FolderDaoImpl) target).context).setTransactionSuccessful();
                    return result;
                } finally {
                    ((RoomDatabase) ((FolderDaoImpl) target).context).endTransaction();
                }
            case 1:
                ((RoomDatabase) ((FolderDaoImpl) target).context).beginTransaction();
                try {
                    ((FolderDaoImpl) target).stateHelper.handleMultiple((List<FolderItemEntity>) items);
                    ((RoomDatabase) ((FolderDaoImpl) target).context).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) ((FolderDaoImpl) target).context).endTransaction();
                }
                return null;
            default:
                try {
                    // Priority 10 is Android's background thread level.
                    android.os.Process.setThreadPriority(10);
                    b0_2 currentTask = (b0_2) target;
                    currentTask.a();
                    return null;
                } catch (Exception e) {
                    return null;
                }
        }
    }

    public FolderItemBatchTask(b0_2 task) {
        // Operation 2 selects the default branch, where target is cast to b0_2.
        operation = 2;
        this.target = task;
    }
}
