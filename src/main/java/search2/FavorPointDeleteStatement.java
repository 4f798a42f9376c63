/*
 * Supplies Room's shared delete SQL for the favorPoint table: type 0 deletes one of a user's
 * points by favorId, and any other type deletes all of that user's points. SearchDaoImpl builds
 * one statement of each type.
 */
package search2;

import androidx.room.SharedSQLiteStatement;

import com.telnodor.offroadearth.business.search.core.db.SearchDB;

public final class FavorPointDeleteStatement extends SharedSQLiteStatement {
    public final int type;

    public FavorPointDeleteStatement(SearchDB db, int i) {
        super(db);
        this.type = i;
    }

    @Override
    public String createQuery() {
        switch (this.type) {
            case 0:
                return "DELETE FROM favorPoint where (userName = ?) and (favorId = ?)";
            default:
                return "DELETE FROM favorPoint where (userName = ?)";
        }
    }
}
