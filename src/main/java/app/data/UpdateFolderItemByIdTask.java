/*
 * Executes the DAO's shared update statement with an id and two string arguments inside a
 * transaction and returns how many rows it changed. The statement is acquired from the DAO, bound,
 * run and committed, and it is released in finally.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateFolderItemByIdTask implements Callable {
  public final long id;
  public final String firstArg;
  public final String secondArg;
  public final FolderDaoImpl dao;

  @Override
  public Object call() {
    SharedSQLiteStatement requester = (SharedSQLiteStatement) dao.selectedPermissions;
    SupportSQLiteStatement acquiredSQLiteStatement = requester.acquire();
    // Positions are fixed: id at 1, firstArg at 2 and secondArg at 3; the SQL must use the same
    // order.
    acquiredSQLiteStatement.bindLong(1, id);
    // Null strings become SQL NULL.
    if (firstArg == null) {
      acquiredSQLiteStatement.bindNull(2);
    } else {
      acquiredSQLiteStatement.bindString(2, firstArg);
    }
    if (secondArg == null) {
      acquiredSQLiteStatement.bindNull(3);
    } else {
      acquiredSQLiteStatement.bindString(3, secondArg);
    }
    ((RoomDatabase) dao.context).beginTransaction();
    try {
      // Count of rows changed, autoboxed, and returned after success is marked.
      Integer result = acquiredSQLiteStatement.executeUpdateDelete();
      ((RoomDatabase) dao.context).setTransactionSuccessful();
      return result;
    } finally {
      ((RoomDatabase) dao.context).endTransaction();
      ((SharedSQLiteStatement) dao.selectedPermissions).release(acquiredSQLiteStatement);
    }
  }
  /**
   * homeroomEmail becomes firstArg and lastMessage becomes secondArg.
   */
  public UpdateFolderItemByIdTask(FolderDaoImpl dao, long id, String homeroomEmail, String lastMessage) {

    this.dao = dao;
    this.id = id;
    this.firstArg = homeroomEmail;
    this.secondArg = lastMessage;
  }

}
