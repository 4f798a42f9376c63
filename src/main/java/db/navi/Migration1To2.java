/*
 * Room migration from schema version 1 to 2 that removes the trace table.
 */
package db.navi;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Without IF EXISTS this statement throws when trace is absent, which aborts the
        // migration.
        database.execSQL("DROP TABLE trace;");
    }
}
