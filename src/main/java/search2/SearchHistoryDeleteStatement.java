package search2;

import androidx.room.SharedSQLiteStatement;

import com.telnodor.offroadearth.business.search.core.db.SearchDB;

public final class SearchHistoryDeleteStatement extends SharedSQLiteStatement {
    public final int type;

    public SearchHistoryDeleteStatement(SearchDB searchDB, int i) {
        super(searchDB);
        this.type = i;
    }

    @Override
    public String createQuery() {
        // Type 0 deletes all of a user's history; any other type also matches searchName. This is
        // the reverse of FavorPointDeleteStatement's numbering.
        switch (this.type) {
            case 0:
                return "DELETE FROM searchHistory where userName = ?";
            default:
                return "DELETE FROM searchHistory where (userName = ?) and (searchName = ?)";
        }
    }
}
