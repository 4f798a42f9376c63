/*
 * A reusable Room statement whose SQL is chosen by type: 0 deletes, 1 updates status and
 * spaceSize, and any other value updates status only, each matching rows by userName and taskId.
 */
package app.offline.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * <pre>
 *     desc   : 用于修改的数据库Statement
 * </pre>
 */
public final class OfflineMapStatement extends SharedSQLiteStatement {
    public final int type;

    public OfflineMapStatement(@NonNull RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    @NonNull
    @Override
    public String createQuery() {
        if (type == 0) {
            return "DELETE FROM offlineMap where (userName = ?) and (taskId = ?)";

        } else if (type == 1) {
            // Callers bind values in placeholder order; for type 1 that is status, spaceSize,
            // userName, taskId.
            return "UPDATE offlineMap SET status = ?, spaceSize = ? where (userName = ?) and (taskId = ?)";
        }

        return "UPDATE offlineMap SET status = ? where (userName = ?) and (taskId = ?)";
    }

}
