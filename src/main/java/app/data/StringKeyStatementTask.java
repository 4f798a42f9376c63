/*
 * Runs one of two prepared SQL statements that take a single string argument, chosen by mode,
 * inside a transaction. Each run acquires the shared statement from the DAO, binds the value and
 * executes it. It commits on success and releases the statement in finally, so the next caller can
 * reuse it.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class StringKeyStatementTask implements Callable {
  public final String value;
  // 0: runs the pendingList statement, otherwise the otherList statement
  public final int mode;
  public final FolderDaoImpl dao;
  @Override
  public Object call() {
    // Both branches call the same method, which does the mode switch itself; the affected row
    // count is dropped and null is returned.
    switch (mode) {
      case 0:
        runStatement();
        return null;
      default:
        runStatement();
         return null;
    }
  }

  public final void runStatement() {

    switch (mode) {
      case 0: {
        SharedSQLiteStatement requester = ((SharedSQLiteStatement) dao.pendingList);
        SupportSQLiteStatement acquiredSQLiteStatement = requester.acquire();
        // A null value is bound as SQL NULL instead of a string.
        if (value == null) {
          acquiredSQLiteStatement.bindNull(1);
        } else {
          acquiredSQLiteStatement.bindString(1, value);
        }

        ((RoomDatabase) dao.context).beginTransaction();
        try {
          acquiredSQLiteStatement.executeUpdateDelete();
          ((RoomDatabase) dao.context).setTransactionSuccessful();
        } finally {
          ((RoomDatabase) dao.context).endTransaction();
          ((SharedSQLiteStatement) dao.pendingList).release(acquiredSQLiteStatement);
        }
        break;
      }
      default: {
        SharedSQLiteStatement requester1 = ((SharedSQLiteStatement) dao.otherList);
        SupportSQLiteStatement acquiredSQLiteStatement1 = requester1.acquire();
        if (value == null) {
          acquiredSQLiteStatement1.bindNull(1);
        } else {
          acquiredSQLiteStatement1.bindString(1, value);
        }

        ((RoomDatabase) dao.context).beginTransaction();
        try {
          acquiredSQLiteStatement1.executeUpdateDelete();
          ((RoomDatabase) dao.context).setTransactionSuccessful();
        } finally {
          ((RoomDatabase) dao.context).endTransaction();
          ((SharedSQLiteStatement) dao.otherList).release(acquiredSQLiteStatement1);
        }
        break;
      }
    }
  }
  /**
   * fragmentTitle is stored as the DAO and tags as the value bound at position 1.
   */
  public StringKeyStatementTask(FolderDaoImpl fragmentTitle, String tags,int mode) {


    this.mode = mode;
    this.dao = fragmentTitle;
    this.value = tags;
  }


}
