/*
 * Supplies SQL for writes to the mark table the same way: the constructor's kind picks one of four
 * texts, and any kind other than 0, 1 or 2 yields the delete of all the user's rows.
 */
package app.markpoint.dao;

import androidx.room.SharedSQLiteStatement;

import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB;

public final class MarkStatement extends SharedSQLiteStatement {
    public final int kind;

    public MarkStatement(MarkPointDB markPointDB, int kind) {
        super(markPointDB);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // In kinds 1 and 2 the SET values bind before userName and markId.
        switch (this.kind) {
            case 0:
                return "DELETE FROM mark where (userName = ?) and (markId = ?)";
            case 1:
                return "UPDATE mark SET deleted = ? where (userName = ?) and (markId = ?)";
            case 2:
                return "UPDATE mark SET markName = ?, 'desc' = ?, category = ? where (userName = ?) and (markId = ?)";
            default:
                return "DELETE FROM mark where (userName = ?)";
        }
    }
}
