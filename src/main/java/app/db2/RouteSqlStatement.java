/*
 * Supplies the SQL for the route table's shared statements, chosen by the type given at
 * construction: 0 updates name and desc, 1 deletes one route by user and dataId, and any other
 * value deletes all of a user's routes.
 */
package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RouteSqlStatement extends SharedSQLiteStatement {
    public final int type;

    public RouteSqlStatement(RoomDatabase roomDatabase, int type) {
        super(roomDatabase);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                return "UPDATE route SET name = ?, 'desc' = ? where (userName = ?) and (dataId = ?)";
            case 1:
                return "DELETE FROM route where (userName = ?) and (dataId = ?)";
            default:
                return "DELETE FROM route where (userName = ?)";
        }
    }
}
