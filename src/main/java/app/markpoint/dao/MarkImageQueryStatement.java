/*
 * Supplies the SQL for the markImage writes that MarkImageDaoImpl reuses, one instance per
 * statement. The kind number fixed at construction chooses the text createQuery returns, and
 * SharedSQLiteStatement compiles that text and lends it out through acquire and release.
 */
package app.markpoint.dao;

import androidx.room.SharedSQLiteStatement;

import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB;

public final class MarkImageQueryStatement extends SharedSQLiteStatement {
    public final int kind;

    public MarkImageQueryStatement(MarkPointDB markPointDB, int kind) {
        super(markPointDB);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Kind 5, and any number not listed, falls to the default that deletes all of a user's
        // rows.
        switch (this.kind) {
            case 0:
                return "DELETE FROM markImage where (userName = ?) and (fileId = ?)";
            case 1:
                return "DELETE FROM markImage where (userName = ?) and (markId = ?)";
            case 2:
                return "UPDATE markImage SET originName = ?, filePath = ?, fileKey = ?, uploaded = ? where (userName = ?) and (fileId = ?)";
            case 3:
                return "UPDATE markImage SET markId = ? where (userName = ?) and (filePath = ?)";
            case 4:
                return "UPDATE markImage SET markId = ? where (userName = ?) and (deleted = ?)";
            default:
                return "DELETE FROM markImage where (userName = ?)";
        }
    }
}
