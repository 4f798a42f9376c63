/*
 * Creates SQLite cursors by forwarding each newCursor call, with its four arguments and the stored
 * object, to one of two static methods on FrameworkSQLiteDatabase.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    public final Object b;
    public a_2(Object obj, int type) {
        this.a = type;
        this.b = obj;
    }

    // Builds the cursor through one of two merged factories, selected by the type passed at construction.
    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        int t = this.a;
        Object arg = this.b;
        // Type 0 needs a SupportSQLiteQuery and every other type a Function4; a wrong pairing
        // throws ClassCastException only here, when the database asks for a cursor.
        switch (t) {
            case 0:
                return FrameworkSQLiteDatabase.c((SupportSQLiteQuery)arg, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.d((Function4)arg, database, driver, editTable, query);
        }
    }
}
