/*
 * Holds one of six fixed folderItems statements chosen by mode, which Room compiles from
 * createQuery and reuses across acquire and release.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;

public final class FolderItemSharedStatement extends SharedSQLiteStatement {
    
    // selects which folderItems statement this instance holds
    public final int mode;

    public FolderItemSharedStatement(final FolderDatabase folderDatabase, final int mode) {
        super(folderDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                // Parameters bind in text order: the new title first, then userName and detailId;
                // mode 1 follows the same order with the parent folder id.
                return "UPDATE folderItems SET title = ? where (userName = ?) and (detailId = ?)";
            case 1:
                return "UPDATE folderItems SET parent_folder_id = ? where (userName = ?) and (detailId = ?)";
            case 2:
                return "DELETE FROM folderItems WHERE id = ?";
            case 3:
                return "DELETE FROM folderItems WHERE (userName = ?) and (detailId = ?) and (type = ?)";
            case 4:
                // where true matches every row, so mode 4 empties the table for all users, while
                // any mode above 4 or below 0 deletes one user's rows.
                return "delete from folderItems where true";
            default:
                return "DELETE FROM folderItems where (userName = ?)";
        }
    }
}
