/*
 * Inserts one of seven entity kinds, each into its own table, with mode picking both the SQL text
 * in createQuery and the matching branch of bind. Room builds the statement from createQuery and
 * calls bind for each entity, so within a mode the bind indexes must line up with the column list.
 * Every query writes the id through nullif(?, 0), so an id of 0 is inserted as NULL. All tables
 * except route use INSERT OR REPLACE.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint;
import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;
import app.offline.db.OfflineMapEntity;
import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;

public final class FolderItemInsertAdapter extends EntityInsertionAdapter {
    
    // selects the entity type and table this adapter inserts into
    public final int mode;
    public final Object value;

    /**
     * Casts o to the entity class of the current mode, so passing a different class throws
     * ClassCastException. String columns bind NULL when the field is null, while numeric fields
     * always bind a value.
     */
    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        // Each case from 0 to 5 returns after its last bind, so none falls through into the next.
        switch (mode) {
            case 0:
                // Mode 0 fills the ten folderItems columns in order, from id at 1 to subType at
                // 10. This is the same list FolderItemDeleteUpdateAdapter binds for its update,
                // minus the trailing WHERE id.
                final FolderItemEntity value = (FolderItemEntity) o;
                supportSQLiteStatement.bindLong(1, value.id);
                // Each nullable string follows the same pattern, bindNull when null and bindString
                // otherwise, since a string bind needs a non-null value.
                if (value.detailId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.detailId);
                }
                if (value.title == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.title);
                }
                if (value.content == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    // Field names match the columns here: content and
                    // detailId.
                    supportSQLiteStatement.bindString(4, value.content);
                }
                // createTime and parentFolderId bind as integers here, unlike the string
                // createTime columns bound in modes 2 to 5.
                supportSQLiteStatement.bindLong(5, value.createTime);
                supportSQLiteStatement.bindLong(6, value.parentFolderId);
                // SQLite has no boolean type, so visible is written as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(7, (value.visible ? 1 : 0));
                if (value.userName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.userName);
                }
                // type and subType are widened to long because bindLong is the only integer
                // binder.
                supportSQLiteStatement.bindLong(9, (long)value.type);
                supportSQLiteStatement.bindLong(10, (long)value.subType);
                return;
            case 1:
                // Mode 1 writes the eleven markImage columns; markId is last at 11, matching its
                // last place in the column list.
                final MarkImageEntity markImage = (MarkImageEntity)o;
                supportSQLiteStatement.bindLong(1, markImage.id);
                if (markImage.fileId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, markImage.fileId);
                }
                if (markImage.fileName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, markImage.fileName);
                }
                if (markImage.userName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, markImage.userName);
                }
                if (markImage.localFilePath == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, markImage.localFilePath);
                }
                if (markImage.originName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, markImage.originName);
                }
                if (markImage.filePath == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, markImage.filePath);
                }
                if (markImage.fileKey == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, markImage.fileKey);
                }
                // uploaded and deleted are cast to long and stored as the entity holds them, with
                // no range check.
                supportSQLiteStatement.bindLong(9, (long) markImage.uploaded);
                supportSQLiteStatement.bindLong(10, (long) markImage.deleted);
                if (markImage.markId == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, markImage.markId);
                }
                return;
            case 2:
                // Mode 2 writes the fourteen columns of the mark table, with id cast to long
                // before it binds at 1.
                final MarkPointEntity markPointEntity = (MarkPointEntity)o;
                supportSQLiteStatement.bindLong(1, (long)markPointEntity.id);
                if (markPointEntity.markId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, markPointEntity.markId);
                }
                if (markPointEntity.markName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, markPointEntity.markName);
                }
                if (markPointEntity.userName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, markPointEntity.userName);
                }
                supportSQLiteStatement.bindLong(5, (long) markPointEntity.category);
                // desc goes to the backquoted `desc` column; the backquotes let the query use this
                // SQL keyword as a name.
                if (markPointEntity.desc == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, markPointEntity.desc);
                }
                if (markPointEntity.locationName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, markPointEntity.locationName);
                }
                // The coordinates bind as doubles rather than being converted to text.
                supportSQLiteStatement.bindDouble(8, markPointEntity.lat);
                supportSQLiteStatement.bindDouble(9, markPointEntity.lon);
                // createTime is a string in this table, so a missing time stores NULL rather than
                // a zero.
                if (markPointEntity.createTime == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, markPointEntity.createTime);
                }
                // uploaded and deleted at 11 and 12 are cast to long before binding.
                supportSQLiteStatement.bindLong(11, (long) markPointEntity.uploaded);
                supportSQLiteStatement.bindLong(12, (long) markPointEntity.deleted);
                // fileIdList and fileKeyList are single string fields, each bound whole into one
                // column.
                if (markPointEntity.fileIdList == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, markPointEntity.fileIdList);
                }
                if (markPointEntity.fileKeyList == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, markPointEntity.fileKeyList);
                }
                return;
            case 3:
                // Mode 3 writes thirteen route columns, mostly strings, with distance and deleted
                // as the only numeric values after id.
                final RouteEntity routeEntity = (RouteEntity)o;
                supportSQLiteStatement.bindLong(1, routeEntity.id);
                if (routeEntity.dataId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, routeEntity.dataId);
                }
                if (routeEntity.name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, routeEntity.name);
                }
                if (routeEntity.userName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, routeEntity.userName);
                }
                // Unlike folderItems, route keeps type as a string, bound as NULL when absent.
                if (routeEntity.type == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, routeEntity.type);
                }
                // description fills the column named `desc` at index 6.
                if (routeEntity.description == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, routeEntity.description);
                }
                if (routeEntity.createTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, routeEntity.createTime);
                }
                // pointList, startPoint, endPoint and keyPoint are all strings, bound at 8 to 11
                // in that order.
                if (routeEntity.pointList == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, routeEntity.pointList);
                }
                if (routeEntity.startPoint == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, routeEntity.startPoint);
                }
                if (routeEntity.endPoint == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, routeEntity.endPoint);
                }
                if (routeEntity.keyPoint == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, routeEntity.keyPoint);
                }
                // distance binds as a double at 12 and deleted as an integer at 13, the last two
                // columns.
                supportSQLiteStatement.bindDouble(12, routeEntity.distance);
                supportSQLiteStatement.bindLong(13, (long) routeEntity.deleted);
                return;
            case 4:
                // Mode 4 writes the thirteen offlineMap columns; description again maps to `desc`,
                // here at index 4.
                final OfflineMapEntity offlineMapEntity = (OfflineMapEntity) o;
                supportSQLiteStatement.bindLong(1, offlineMapEntity.id);
                if (offlineMapEntity.taskId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, offlineMapEntity.taskId);
                }
                if (offlineMapEntity.offlineMapName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, offlineMapEntity.offlineMapName);
                }
                if (offlineMapEntity.description == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, offlineMapEntity.description);
                }
                // spaceSize binds as a double, so fractional sizes are kept.
                supportSQLiteStatement.bindDouble(5, offlineMapEntity.spaceSize);
                if (offlineMapEntity.userName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, offlineMapEntity.userName);
                }
                if (offlineMapEntity.createTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, offlineMapEntity.createTime);
                }
                // status binds as an integer at 8, between the string columns createTime and
                // downloadUrl.
                supportSQLiteStatement.bindLong(8, (long) offlineMapEntity.status);
                if (offlineMapEntity.downloadUrl == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, offlineMapEntity.downloadUrl);
                }
                // startLevel and endLevel bind as integers, then the center latitude and longitude
                // bind as doubles at 12 and 13.
                supportSQLiteStatement.bindLong(10, (long) offlineMapEntity.startLevel);
                supportSQLiteStatement.bindLong(11, (long) offlineMapEntity.endLevel);
                supportSQLiteStatement.bindDouble(12, offlineMapEntity.centerLat);
                supportSQLiteStatement.bindDouble(13, offlineMapEntity.centerLon);
                return;
            case 5:
                // Mode 5 writes the ten favorPoint columns, with desc at 4 and userName at 5. This
                // order differs from mark, where userName comes before desc.
                final FavorPoint favorPoint = (FavorPoint)o;
                supportSQLiteStatement.bindLong(1, favorPoint.id);
                if (favorPoint.favorId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, favorPoint.favorId);
                }
                if (favorPoint.locationName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, favorPoint.locationName);
                }
                if (favorPoint.desc == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, favorPoint.desc);
                }
                if (favorPoint.userName == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, favorPoint.userName);
                }
                // lat and lon bind as doubles at 6 and 7, after the leading string columns.
                supportSQLiteStatement.bindDouble(6, favorPoint.lat);
                supportSQLiteStatement.bindDouble(7, favorPoint.lon);
                if (favorPoint.createTime == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, favorPoint.createTime);
                }
                // uploaded and cancelled are cast to long and close the parameter list at 9 and
                // 10.
                supportSQLiteStatement.bindLong(9, (long) favorPoint.uploaded);
                supportSQLiteStatement.bindLong(10, (long) favorPoint.cancelled);
                return;
            default:
                // Any mode outside 0 to 5 treats o as a SearchHistory and binds its three columns,
                // so every other mode number lands here.
                final SearchHistory searchHistory = (SearchHistory)o;
                supportSQLiteStatement.bindLong(1, searchHistory.id);
                if (searchHistory.searchName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, searchHistory.searchName);
                }
                if (searchHistory.userName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, searchHistory.userName);
                }
        }
    }
    
    /**
     * mode is fixed here, so each instance inserts only one entity type into one table.
     */
    public FolderItemInsertAdapter(final Object value, final RoomDatabase roomDatabase, final int mode) {
        super(roomDatabase);
        this.mode = mode;
        this.value = value;
    }
    
    @Override
    public final String createQuery() {
        // Each case's column list must match the same case in bind, in both count and order; a
        // mismatch binds values into the wrong columns.
        switch (mode) {
            case 0:
                // Ten placeholders, one per column, in the order mode 0 binds them.
                return "INSERT OR REPLACE INTO `folderItems` (`id`,`detailId`,`title`,`content`,`create_time`,`parent_folder_id`,`visible`,`userName`,`type`,`subType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 1:
                // Eleven placeholders, with id first and markId last, as mode 1 binds them.
                return "INSERT OR REPLACE INTO `markImage` (`id`,`fileId`,`fileName`,`userName`,`localFilePath`,`originName`,`filePath`,`fileKey`,`uploaded`,`deleted`,`markId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Fourteen placeholders for the mark table, with `desc` at 6 matching the desc
                // bind.
                return "INSERT OR REPLACE INTO `mark` (`id`,`markId`,`markName`,`userName`,`category`,`desc`,`locationName`,`lat`,`lon`,`createTime`,`uploaded`,`deleted`,`fileIdList`,`fileKeyList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Only this query uses OR FAIL, so a route row that conflicts with a stored one
                // raises an error instead of replacing it.
                return "INSERT OR FAIL INTO `route` (`id`,`dataId`,`name`,`userName`,`type`,`desc`,`createTime`,`pointList`,`startPoint`,`endPoint`,`keyPoint`,`distance`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Thirteen placeholders for offlineMap; the third value is the map name and the
                // fourth is `desc`, which takes description.
                return "INSERT OR REPLACE INTO `offlineMap` (`id`,`taskId`,`offlineMapName`,`desc`,`spaceSize`,`userName`,`createTime`,`status`,`downloadUrl`,`startLevel`,`endLevel`,`centerLat`,`centerLon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Ten placeholders for favorPoint, ordered as mode 5 binds them.
                return "INSERT OR REPLACE INTO `favorPoint` (`id`,`favorId`,`locationName`,`desc`,`userName`,`lat`,`lon`,`createTime`,`uploaded`,`cancelled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                // Three placeholders, matching the three binds of the default branch of bind.
                return "INSERT OR REPLACE INTO `searchHistory` (`id`,`searchName`,`userName`) VALUES (nullif(?, 0),?,?)";
        }
    }
}
