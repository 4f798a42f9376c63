/*
 * Binds a FolderItemEntity to one of two folderItems statements: a delete by id when mode is 0,
 * or, for any other mode, a full-row update keyed on the id. Room builds the statement from
 * createQuery and calls bind for each entity. The binding order in bindEntity must therefore
 * follow the placeholders of the same mode's query.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;

public final class FolderItemDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    
    // 0: delete by id; otherwise: update the whole row
    public final int mode;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        switch (mode) {
            case 0:
                this.bindEntity(statement, (FolderItemEntity) o);
                return;
            default:
                this.bindEntity(statement, (FolderItemEntity) o);
                return;
        }
    }

    /**
     * Mode 0 fills the single placeholder with the id; other modes fill the ten SET values at 1 to
     * 10 and the WHERE id at 11.
     */
    public final void bindEntity(final SupportSQLiteStatement supportSQLiteStatement, final FolderItemEntity folderEntity) {
        switch (mode) {
            case 0:
                supportSQLiteStatement.bindLong(1, folderEntity.id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, folderEntity.id);
                if (folderEntity.detailId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, folderEntity.detailId);
                }
                if (folderEntity.title == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, folderEntity.title);
                }
                if (folderEntity.content == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, folderEntity.content);
                }
                supportSQLiteStatement.bindLong(5, folderEntity.createTime);
                supportSQLiteStatement.bindLong(6, folderEntity.parentFolderId);
                // The boolean is stored as 1 or 0.
                supportSQLiteStatement.bindLong(7, (folderEntity.visible ? 1 : 0));
                if (folderEntity.userName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, folderEntity.userName);
                }
                supportSQLiteStatement.bindLong(9, (long)folderEntity.type);
                supportSQLiteStatement.bindLong(10, (long)folderEntity.subType);
                // The id is bound twice, at 1 as the new value and at 11 to find the row, so the
                // row keeps its id.
                supportSQLiteStatement.bindLong(11, folderEntity.id);
                return;
        }
    }

    /**
     * mode is fixed at construction, so one instance only ever deletes or only ever updates.
     */
    public FolderItemDeleteUpdateAdapter(final FolderDatabase folderDatabase, final int mode) {
        super(folderDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `folderItems` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint conflict undo this statement's changes and raise an
                // error instead of skipping the row.
                return "UPDATE OR ABORT `folderItems` SET `id` = ?,`detailId` = ?,`title` = ?,`content` = ?,`create_time` = ?,`parent_folder_id` = ?,`visible` = ?,`userName` = ?,`type` = ?,`subType` = ? WHERE `id` = ?";
        }
    }
}
