/*
 * Binds three strings into the DAO's shared transactionHelper statement, runs it in a transaction
 * and returns the number of affected rows. Acquire, bind, execute, commit and release follow the
 * same order as the other statement tasks in this package.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateFolderItemsTask implements Callable {
  public final String firstArg;
  public final String secondArg;
  public final String thirdArg;
  public final FolderDaoImpl dao;
  @Override
  public Object call() {
    SharedSQLiteStatement requester = dao.transactionHelper;
    SupportSQLiteStatement acquiredSQLiteStatement = requester.acquire();
    // Each null argument is bound as SQL NULL at its own position, from 1 to 3.
    if (firstArg == null) {
      acquiredSQLiteStatement.bindNull(1);
    } else {
      acquiredSQLiteStatement.bindString(1, firstArg);
    }
    if (secondArg == null) {
      acquiredSQLiteStatement.bindNull(2);
    } else {
      acquiredSQLiteStatement.bindString(2, secondArg);
    }
    if (thirdArg == null) {
      acquiredSQLiteStatement.bindNull(3);
    } else {
      acquiredSQLiteStatement.bindString(3, thirdArg);
    }
    ((RoomDatabase) dao.context).beginTransaction();
    try {
      // For example, if two rows match, the call returns Integer 2.
      Integer result = Integer.valueOf(acquiredSQLiteStatement.executeUpdateDelete());
      ((RoomDatabase) dao.context).setTransactionSuccessful();
      return result;
    } finally {
      ((RoomDatabase) dao.context).endTransaction();
      // Returns the statement to the shared pool even when the update throws.
      dao.transactionHelper.release(acquiredSQLiteStatement);
    }
  }
  /**
   * tags, position and tabTag are bound at positions 1, 2 and 3.
   */
  public UpdateFolderItemsTask(FolderDaoImpl fragmentTitle, String tags, String position, String tabTag) {

    this.dao = fragmentTitle;
    this.firstArg = tags;
    this.secondArg = position;
    this.thirdArg = tabTag;
  }
}
