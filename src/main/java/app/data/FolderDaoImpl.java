/*
 * Combines two roles chosen by constructor: a Room data-access object over the folderItems table,
 * and a helper that filters runtime permission names against those the app's manifest declares.
 * The shared context field holds a FolderDatabase or an Android Context, and each method casts it
 * to the type it needs, so DAO methods only work on a database-built instance and permission
 * methods only on a Context-built one. Read methods bind their arguments into a RoomSQLiteQuery
 * and hand it to an ItemQueryTask whose integer selector picks the row mapping, then wrap it with
 * RxRoom. Write methods wrap a task holding this instance in Completable or Single.fromCallable,
 * so no database work happens until subscription, and each new subscription repeats it.
 */
package app.data;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FolderDaoImpl implements IFolderDao {
    public static g5.PermissionResultCallback sharedHelper;
    public static g5.PermissionResultCallback sharedHelperAlt;
    /**
     * Static, so shared by every instance; each collectPermissions call overwrites it with the
     * manifest's declared permissions or an empty list.
     */
    public static List requestedPermissions;
    /**
     * Set only by the Context constructor, so it refers to the most recently built permission
     * helper; the DAO constructor leaves it untouched.
     */
    public static FolderDaoImpl instance;
    // Holds the Context for the permission constructor, or the FolderDatabase for the DAO constructor.
    public Object context;
    public FolderItemInsertAdapter insertAdapter;
    /**
     * Under the DAO constructor this holds a delete/update adapter with selector 0; release() sets
     * it to null once its callback step has run.
     */
    public Object activeSession;
    public FolderItemDeleteUpdateAdapter stateHelper;
    public FolderItemSharedStatement transactionHelper;
    /**
     * Typed Object because it carries different things per constructor: a shared statement with
     * selector 1 under the DAO constructor, or a LinkedHashSet of permission strings once
     * collectPermissions has run.
     */
    public Object selectedPermissions;
    public Object pendingList;
    public Object requiredList;
    public Object excludedList;
    public Object otherList;

    /**
     * Builds one insert adapter, two delete/update adapters (selectors 0 and 1) and six shared
     * statements (selectors 0 to 5), all bound to the same database; the tasks created by the
     * methods below receive this instance and reach the database through these fields.
     */
    public FolderDaoImpl(FolderDatabase database) {
        this.context = database;
        this.insertAdapter = new FolderItemInsertAdapter(this, database, 0);
        this.activeSession = new FolderItemDeleteUpdateAdapter(database, 0);
        this.stateHelper = new FolderItemDeleteUpdateAdapter(database, 1);
        this.transactionHelper = new FolderItemSharedStatement(database, 0);
        this.selectedPermissions = new FolderItemSharedStatement(database, 1);
        this.pendingList = new FolderItemSharedStatement(database, 2);
        this.requiredList = new FolderItemSharedStatement(database, 3);
        this.excludedList = new FolderItemSharedStatement(database, 4);
        this.otherList = new FolderItemSharedStatement(database, 5);
    }

    /**
     * The static instance is published before filtering, and the Context must be non-null because
     * collectPermissions reads its package name and package manager straight away.
     */
    public FolderDaoImpl(Context context, String... permissions) {
        instance = this;
        this.context = context;
        this.collectPermissions(permissions);
    }

    /**
     * Asks the package manager for activities that accept the intent with MATCH_DEFAULT_ONLY; true
     * when at least one exists, so callers can avoid the ActivityNotFoundException that
     * startActivity throws for an intent with no handler.
     */
    public final boolean canResolveIntent(Intent intent) {
        List list = ((Context) this.context).getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public final void openAppSettings() {
        // Targets the system details screen for this app's own package, built as a "package:" URI
        // from the stored Context.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + ((Context) this.context).getPackageName()));
        // Returns silently when no activity handles the screen; FLAG_ACTIVITY_NEW_TASK is added on
        // launch because the stored Context need not be an Activity.
        if (!this.canResolveIntent(intent)) {
            return;
        }

        ((Context) this.context).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Rebuilds the selection from scratch on each call: a fresh LinkedHashSet keeps the order
     * names were passed in and drops duplicates. The declared list comes from GET_PERMISSIONS; a
     * null array (no declared permissions) or an unknown package gives an empty list, so nothing
     * can be selected.
     */
    public final void collectPermissions(String... permissions) {
        this.selectedPermissions = new LinkedHashSet();
        String pkgName = ((Context) this.context).getPackageName();
        PackageManager packageManager = ((Context) this.context).getPackageManager();
        List permissionList;
        try {
            String[] permissionStrings =
                    packageManager.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            permissionList = permissionStrings == null ? Collections.emptyList() : Arrays.asList(permissionStrings);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissionList = Collections.emptyList();
        }

        // Stored statically, so a later helper's call replaces the list this one filtered against.
        requestedPermissions = permissionList;

        // "STORAGE" expands to the storage permission group; only permissions declared in the manifest are kept
        for (var pms : permissions) {
            // A null entry expands to nothing and is skipped. For example, passing "STORAGE" and
            // the camera permission when the manifest declares only read-storage and camera yields
            // {read-storage, camera}: write-storage is dropped because it is not declared.
            var tmpPms = pms == null ? new String[0] :
                    (pms.equals("STORAGE") ? new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{pms});
            for (var tmp : tmpPms) {
                if (requestedPermissions.contains(tmp)) {
                    ((Set) this.selectedPermissions).add(tmp);
                }
            }
        }

    }

    /**
     * Runs its callback step only while activeSession is set, then always drops the session,
     * insert adapter, state helper and transaction helper; selectedPermissions and the list fields
     * keep their values.
     */
    public final void release() {
        if (this.activeSession != null) {
            // Either condition counts as complete: an empty pending list, or a selected count
            // equal to the required count, e.g. 2 selected of 2 required calls f() even when
            // entries are still pending.
            if (((List) this.pendingList).size() == 0
                    || ((Set) this.selectedPermissions).size() == ((List) this.requiredList).size()) {
                ((g5.PermissionResultCallback) this.activeSession).f();
            } else if (!((List) this.excludedList).isEmpty()) {
                ((g5.PermissionResultCallback) this.activeSession).getClass();
            }

            // Cleared after the callback, so a second release() skips the whole block.
            this.activeSession = null;
        }

        this.stateHelper = null;
        this.insertAdapter = null;
        this.transactionHelper = null;
    }

    /**
     * FolderItemTask serves delete, insert and update, told apart by its last argument: 1 here, 0
     * for insert, 2 for update.
     */
    @Override
    public Completable delete(FolderItemEntity item) {
        FolderItemTask task = new FolderItemTask(this, item, 1);
        return Completable.fromCallable(task);
    }

    @Override
    public Completable deleteAll() {
        ClearFolderItemsTask task = new ClearFolderItemsTask(this);
        return Completable.fromCallable(task);
    }

    /**
     * FolderItemDeleteTask has two constructors told apart by argument order: (user, single id,
     * type) here, (id list, user, type) in deleteByDetailIdsAndType.
     */
    @Override
    public Completable deleteByDetailId(String userName, String id, int type) {
        FolderItemDeleteTask task = new FolderItemDeleteTask(this, userName, id, type);
        return Completable.fromCallable(task);
    }

    @Override
    public Completable deleteByDetailIdsAndType(String username, List detailIds, int type) {
        FolderItemDeleteTask task = new FolderItemDeleteTask(this, detailIds, username, type);
        return Completable.fromCallable(task);
    }

    @Override
    public Completable deleteById(String id) {
        // StringKeyStatementTask takes one string key; selector 0 uses it as a row id, and
        // deleteFolderByUser passes selector 1 with a user name.
        StringKeyStatementTask task = new StringKeyStatementTask(this, id, 0);
        return Completable.fromCallable(task);
    }

    @Override
    public Completable deleteByIds(String username, List ids) {
        DeleteFolderItemsByIdTask task = new DeleteFolderItemsByIdTask(this, ids, username);
        return Completable.fromCallable(task);
    }

    @Override
    public Completable deleteFolderByUser(String username) {
        StringKeyStatementTask task = new StringKeyStatementTask(this, username, 1);
        return Completable.fromCallable(task);
    }

    @Override
    public Single getAll() {
        // The second argument to acquire is the placeholder count and must match the number of ?
        // marks; here it is 0 because nothing is bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems ORDER BY create_time DESC",
                0);
        ItemQueryTask query = new ItemQueryTask(this, statement, 4);
        return RxRoom.createSingle(query);
    }

    @Override
    public Single getAllByName(String username, String query) {
        // The title filter is a substring match: 'a' becomes '%a%'. An empty query matches every
        // non-null title, a null query makes LIKE yield NULL so no row matches, and % or _ typed
        // by the user act as wildcards.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (title like '%' || ? || '%') order by create_time DESC",
                2);
        // A null user binds NULL, and userName = NULL is never true in SQL, so a null user returns
        // no rows here and in every query below.
        if (username == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, username);
        }

        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }

        ItemQueryTask task = new ItemQueryTask(this, statement, 8);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getAllByType(String username, int type) {
        // Same filter as getDataItemListByType but with no ORDER BY, so row order is whatever
        // SQLite returns.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (type = ?)", 2);
        if (username == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, username);
        }

        sqliteQuery.bindLong(2, type);
        ItemQueryTask task = new ItemQueryTask(this, sqliteQuery, 5);
        return RxRoom.createSingle(task);
    }

    @Override
    public Flowable getChildrenByParentId(String username, long parentId) {
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM folderItems WHERE (userName = ?) and (parent_folder_id = ?) ORDER BY create_time DESC",
                2);
        if (username == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, username);
        }

        sqliteQuery.bindLong(2, parentId);
        ItemQueryTask task = new ItemQueryTask(this, sqliteQuery, 7);
        // RxRoom reruns the query and emits a new list whenever the folderItems table is
        // invalidated; false means the query does not run inside a transaction.
        return RxRoom.createFlowable((RoomDatabase) this.context, false, new String[]{"folderItems"}, task);
    }

    @Override
    public Single getDataItemListByType(String userName, int type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (type = ?) order by create_time DESC",
                2);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        statement.bindLong(2, type);
        ItemQueryTask query = new ItemQueryTask(this, statement, 10);
        return RxRoom.createSingle(query);
    }

    @Override
    public Single getDataItemListByTypeAndName(String username, int type, String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (type = ?) and (title like '%' || ? || '%') order by create_time DESC",
                3);
        if (username == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, username);
        }

        statement.bindLong(2, type);
        if (query == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, query);
        }

        ItemQueryTask task = new ItemQueryTask(this, statement, 11);
        return RxRoom.createSingle(task);
    }

    @Override
    public List getFolderByFolderId(String username, long folderId) {
        // Runs synchronously on the caller's thread, unlike the Rx-wrapped reads, and returns rows
        // of type 0 under the given parent.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (parent_folder_id = ?) and (type = 0)",
                2);
        if (username == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, username);
        }

        sqliteQuery.bindLong(2, folderId);
        ((RoomDatabase) this.context).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.context, sqliteQuery, false, null);
        List result;
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws if the table lacks a column, so schema changes surface here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int detailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int parentFolderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_folder_id");
            int visibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int subTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
            // Sized to the row count so the list never regrows; no matching rows gives an empty
            // list, not null.
            ArrayList list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                FolderItemEntity folderItem = new FolderItemEntity();
                folderItem.id = cursor.getLong(idIndex);
                // String columns are checked with isNull first; numeric columns are read directly,
                // so a NULL there reads as 0.
                if (cursor.isNull(detailIdIndex)) {
                    folderItem.detailId = null;
                } else {
                    folderItem.detailId = cursor.getString(detailIdIndex);
                }

                if (cursor.isNull(titleIndex)) {
                    folderItem.title = null;
                } else {
                    folderItem.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(contentIndex)) {
                    folderItem.content = null;
                } else {
                    folderItem.content = cursor.getString(contentIndex);
                }

                folderItem.createTime = cursor.getLong(createTimeIndex);
                folderItem.parentFolderId = cursor.getLong(parentFolderIdIndex);
                // Stored as an integer; any nonzero value maps to true.
                folderItem.visible = cursor.getInt(visibleIndex) != 0;
                if (cursor.isNull(userNameIndex)) {
                    folderItem.userName = null;
                } else {
                    folderItem.userName = cursor.getString(userNameIndex);
                }

                folderItem.type = cursor.getInt(typeIndex);
                folderItem.subType = cursor.getInt(subTypeIndex);
                list.add(folderItem);
            }

            result = list;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the statement goes back to
            // Room's pool on every path.
            cursor.close();
            sqliteQuery.release();
        }

        return result;
    }

    @Override
    public Single getFolderById(String userName, long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (id = ?) and (type = 0)",
                2);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        statement.bindLong(2, id);
        ItemQueryTask query = new ItemQueryTask(this, statement, 14);
        return RxRoom.createSingle(query);
    }

    @Override
    public Single getFolderItemByName(String userName, String title) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (title = ?) and (type = 0)",
                2);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }

        if (title == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, title);
        }

        ItemQueryTask task = new ItemQueryTask(this, query, 2);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getFoldersCount(String userName) {
        // COUNT(*) always yields exactly one row, with 0 when the user has no type-0 items.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM folderItems WHERE (userName = ?) and (type = 0)",
                1);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        ItemQueryTask task = new ItemQueryTask(this, statement, 6);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getItemByDetailIdAndType(String userName, String detailId, int type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (detailId = ?) and (type = ?)",
                3);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        if (detailId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, detailId);
        }

        statement.bindLong(3, type);
        ItemQueryTask task = new ItemQueryTask(this, statement, 3);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getItemById(String userName, long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (id = ?)",
                2);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        statement.bindLong(2, id);
        ItemQueryTask task = new ItemQueryTask(this, statement, 0);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getItemListByParentId(String userName, long parentFolderId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (parent_folder_id = ?) order by create_time DESC",
                2);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        statement.bindLong(2, parentFolderId);
        ItemQueryTask task = new ItemQueryTask(this, statement, 12);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getItemListByParentIdAndName(String username, long parentId, String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (parent_folder_id = ?) and (title like '%' || ? || '%') order by create_time DESC",
                3);
        if (username == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, username);
        }

        statement.bindLong(2, parentId);
        if (query == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, query);
        }

        ItemQueryTask task = new ItemQueryTask(this, statement, 13);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getItemListByType(String username, int type, long parentId) {
        // The type value is bound twice so that -1 disables the type filter: type -1 with parent 5
        // returns every row of the user under parent 5, while type 2 returns only type-2 rows
        // there. The parent filter always applies.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (type = ? OR ? = -1) and parent_folder_id = ?  order by create_time DESC",
                4);
        if (username == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, username);
        }

        long typeVal = (long) type;
        statement.bindLong(2, typeVal);
        statement.bindLong(3, typeVal);
        statement.bindLong(4, parentId);
        ItemQueryTask task = new ItemQueryTask(this, statement, 9);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single getVisibleList(String userName) {
        // Returns only rows flagged visible whose type is not 0, in no set order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folderItems where (userName = ?) and (visible = 1) and (type != 0)",
                1);
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }

        ItemQueryTask task = new ItemQueryTask(this, statement, 1);
        return RxRoom.createSingle(task);
    }

    @Override
    public Single insert(FolderItemEntity item) {
        FolderItemTask task = new FolderItemTask(this, item, 0);
        return Single.fromCallable(task);
    }

    @Override
    public Single insertAll(List items) {
        // FolderItemBatchTask handles both batch writes: selector 0 here returns a Single,
        // selector 1 in updateAll a Completable.
        FolderItemBatchTask task = new FolderItemBatchTask(this, items, 0);
        return Single.fromCallable(task);
    }

    @Override
    public Single update(FolderItemEntity item) {
        FolderItemTask task = new FolderItemTask(this, item, 2);
        return Single.fromCallable(task);
    }

    @Override
    public Completable updateAll(List items) {
        FolderItemBatchTask task = new FolderItemBatchTask(this, items, 1);
        return Completable.fromCallable(task);
    }

    @Override
    public Single updateFolderIdByDetailId(String userName, long folderId, String detailId) {
        // Arguments are passed as folder id, user, detailId, an order that differs from the
        // method's parameters.
        UpdateFolderItemByIdTask task = new UpdateFolderItemByIdTask(this, folderId, userName, detailId);
        return Single.fromCallable(task);
    }

    @Override
    public Single updateName(String oldName, String newName, String userId) {
        // The task receives the user id first and then old and new names, unlike the method's own
        // parameter order.
        UpdateFolderItemsTask task = new UpdateFolderItemsTask(this, userId, oldName, newName);
        return Single.fromCallable(task);
    }
}
