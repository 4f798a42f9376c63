/*
 * Runs one prepared Room query against the database held by a FolderDaoImpl and turns the cursor
 * into a result, chosen by an integer variant fixed at construction. call() is the entry point: it
 * sends each variant to getItem (one FolderItemEntity, failing on zero rows), to getItemList (a
 * list of entities, empty on zero rows), or, for variant 6, reads a single Integer from the first
 * column. Each read opens its own cursor and closes it in a finally block, so the query can be run
 * again while the task is alive. The prepared query is released only in finalize, not after
 * call().
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable whose result type depends on variant: FolderItemEntity for 0, 2, 3 and any variant
 * outside 0 to 13, ArrayList of FolderItemEntity for 1, 4, 5 and 7 to 13, and Integer for 6.
 * Callers must cast the Object from call() to the type that matches the variant they passed.
 */
public final class ItemQueryTask implements Callable<Object> {
    // Selects which query shape this task runs: a single item, a list of items or a count.
    public final int variant;
    /**
     * Prepared query with its arguments already bound; every branch runs it unchanged, and
     * finalize releases it, so it must not be released elsewhere while this task can still be
     * called.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its context field is used, cast to RoomDatabase to run the query, so that field must
     * hold the RoomDatabase instance or each branch fails with a ClassCastException before any
     * cursor opens.
     */
    public final FolderDaoImpl folderDao;

    /**
     * Stores the three values without checking them; a null dao or query only shows up later as a
     * NullPointerException inside call() or finalize. The int argument is the variant and is not
     * range-checked, so any value outside 0 to 13 falls to the default branches.
     */
    public ItemQueryTask(FolderDaoImpl folderDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.variant = i;
        this.folderDao = folderDaoImpl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Dispatches on variant and returns the mapped result, letting EmptyResultSetException from
     * the single-row paths and any cursor or column error propagate to whoever runs this Callable.
     * Each invocation runs the query afresh and opens a new cursor.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // These locals are read only by the variant 6 branch; every other branch goes through a
        // helper that reads the fields itself.
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        FolderDaoImpl folderDaoImpl = this.folderDao;
        // The mapping is: 0, 2, 3 and default go to getItem; 1, 4, 5 and 7 to 13 go to
        // getItemList; only 6 is handled inline. For example variant 9 returns a list, while
        // variant 14 or -1 returns a single entity.
        switch (this.variant) {
            // Single-row read; getItem has its own case 0 branch, which throws if the query yields
            // no row.
            case 0:
                return getItem();
            // List read; getItemList maps every row, so an empty result gives an empty list rather
            // than an exception.
            case 1:
                return getItemList();
            // Variants 2 and 3 also land in getItem, which has dedicated branches for them with
            // the same column mapping as case 0.
            case 2:
                return getItem();
            case 3:
                return getItem();
            // Variants 4 and 5 reach getItemList, each with its own inline branch; the mapping
            // code in those branches is the same as for variant 1.
            case 4:
                return getItemList();
            case 5:
                return getItemList();
            // Only branch that does not map a FolderItemEntity: it reads column 0 of the first row
            // as an Integer and needs no named columns, so it works with any query whose first
            // column is numeric.
            case 6:
                // Opens the cursor directly on the database from the dao context; the false flag
                // and null cancellation signal mean the rows are read straight from the cursor and
                // the read cannot be cancelled from here.
                Cursor _cursor7 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    // Two cases become null here: no row at all (moveToFirst is false) and a row
                    // whose first column is SQL NULL. For a result row holding 5 this yields
                    // Integer 5; for an empty result or a NULL value it yields null. isNull is
                    // checked before getInt because getInt alone would not tell NULL apart from a
                    // real value.
                    Integer valueOf = (_cursor7.moveToFirst() && !_cursor7.isNull(0)) ? Integer.valueOf(_cursor7.getInt(0)) : null;
                    // A non-null value is returned as is; the finally block still closes the
                    // cursor after the return value is computed.
                    if (valueOf != null) {
                        return valueOf;
                    }
                    // Both the no-row and the NULL-value cases end here, so a caller cannot tell
                    // them apart; the message includes the SQL text from the prepared query.
                    throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                } finally {
                    // Runs on the normal return and on the exception path alike, so the cursor is
                    // never left open by this branch.
                    _cursor7.close();
                }
            // Variants 7 to 13 all reach getItemList; there 7 to 10 are handled inline, 11 and 12
            // by their own helpers, and 13 by the default helper.
            case 7:
                return getItemList();
            case 8:
                return getItemList();
            case 9:
                return getItemList();
            case 10:
                return getItemList();
            case 11:
                return getItemList();
            case 12:
                return getItemList();
            case 13:
                return getItemList();
            // Any variant not listed above, negative or greater than 13, is treated as a
            // single-row read and ends in getItem's default branch, which throws on an empty
            // result.
            default:
                return getItem();
        }
    }

    /**
     * Runs when the garbage collector finalizes this task, not when call() finishes; until then
     * the prepared query stays held, which is what allows call() to be run more than once with the
     * same arguments.
     */
    @Override // java.lang.Object
    public final void finalize() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Every branch, including default, does the same release, so the result is independent of
        // variant; a new variant needs no extra case here to be released.
        switch (this.variant) {
            case 0:
                // Releasing hands the prepared query back to Room; after this the bound arguments
                // must not be relied on, which is why it happens only here and not at the end of
                // call().
                roomSQLiteQuery.release();
                return;
            case 1:
                roomSQLiteQuery.release();
                return;
            case 2:
                roomSQLiteQuery.release();
                return;
            case 3:
                roomSQLiteQuery.release();
                return;
            case 4:
                roomSQLiteQuery.release();
                return;
            case 5:
                roomSQLiteQuery.release();
                return;
            case 6:
                roomSQLiteQuery.release();
                return;
            case 7:
                roomSQLiteQuery.release();
                return;
            case 8:
                roomSQLiteQuery.release();
                return;
            case 9:
                roomSQLiteQuery.release();
                return;
            case 10:
                roomSQLiteQuery.release();
                return;
            case 11:
                roomSQLiteQuery.release();
                return;
            case 12:
                roomSQLiteQuery.release();
                return;
            case 13:
                roomSQLiteQuery.release();
                return;
            // Covers variants outside 0 to 13, which call() routes to getItem; their query is
            // released the same way.
            default:
                roomSQLiteQuery.release();
                return;
        }
    }

    /**
     * Maps every row of the query to a FolderItemEntity in cursor order and returns them in a raw
     * ArrayList sized to the row count. Meant for the list variants that call() routes here; a
     * variant outside 1, 4, 5 and 7 to 12 falls to getItemListDefault. Every branch reads the same
     * ten columns, so the query for a list variant must select all of them.
     */
    public final ArrayList getItemList() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        FolderDaoImpl folderDaoImpl = this.folderDao;
        // All branches perform the same column lookup and row mapping; they differ only in which
        // case label reaches them, so the rows returned depend solely on the SQL of the query
        // passed to the constructor.
        switch (this.variant) {
            // Variant 1: runs the query once and walks every row; no row limit is applied here, so
            // the SQL alone decides how many entities come back.
            case 1:
                // A new cursor on the RoomDatabase from the dao context; it is owned by this
                // branch and closed in its finally block.
                Cursor _cursor = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    // Column positions are resolved by name once, before the loop, and reused for
                    // every row; if the query does not return a column with one of these names the
                    // lookup throws and no row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    int _cursorIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_folder_id");
                    int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
                    int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
                    // Capacity comes from getCount, so for a 3-row result the list is sized 3
                    // before filling; for 0 rows it stays empty and is still returned.
                    ArrayList<FolderItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the first call lands on row 0 and
                    // the loop stops after the last row; a fresh entity is built for each row, so
                    // list entries never share an instance.
                    while (_cursor.moveToNext()) {
                        FolderItemEntity _item = new FolderItemEntity();
                        // id is read without a null check, unlike the four string columns below,
                        // so a SQL NULL there is not kept as null.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // detailId, title, content and userName are checked with isNull first so
                        // that a SQL NULL becomes a Java null instead of whatever getString would
                        // give.
                        if (_cursor.isNull(_cursorIndexOfDetailId)) {
                            _item.detailId = null;
                        } else {
                            _item.detailId = _cursor.getString(_cursorIndexOfDetailId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _item.content = null;
                        } else {
                            _item.content = _cursor.getString(_cursorIndexOfContent);
                        }
                        // createTime and parentFolderId are longs read without a null check; only
                        // the string fields can come out null.
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.parentFolderId = _cursor.getLong(_cursorIndexOfParentFolderId);
                        // Any non-zero integer counts as visible: a stored 1 or 2 gives true, a
                        // stored 0 gives false.
                        _item.visible = _cursor.getInt(_cursorIndexOfVisible) != 0;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _item.userName = null;
                        } else {
                            _item.userName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        // type and subType are copied as plain ints with no range check, so
                        // whatever codes the table holds pass through unchanged.
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
                        _result.add(_item);
                    }
                    // Returned before the finally block closes the cursor, which is safe because
                    // every field has already been copied out of it.
                    return _result;
                } finally {
                    // Closing here also covers the case where a column lookup throws, so a schema
                    // mismatch does not leak the cursor.
                    _cursor.close();
                }
            // Variant 4 uses the same mapping as variant 1; only the SQL of the query it was built
            // with can make its result differ.
            case 4:
                Cursor _cursor2 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    // Same ten column names as the other branches; adding a column to
                    // FolderItemEntity would need a lookup and an assignment in every one of these
                    // blocks.
                    int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "id");
                    int _cursorIndexOfDetailId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "detailId");
                    int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "title");
                    int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "content");
                    int _cursorIndexOfCreateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "create_time");
                    int _cursorIndexOfParentFolderId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "parent_folder_id");
                    int _cursorIndexOfVisible2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "visible");
                    int _cursorIndexOfUserName2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "userName");
                    int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "type");
                    int _cursorIndexOfSubType2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "subType");
                    // For an empty result this is an empty list, which is returned as is;
                    // emptiness is not an error on the list path.
                    ArrayList<FolderItemEntity> _result2 = new ArrayList<>(_cursor2.getCount());
                    while (_cursor2.moveToNext()) {
                        FolderItemEntity _item2 = new FolderItemEntity();
                        _item2.id = _cursor2.getLong(_cursorIndexOfId2);
                        if (_cursor2.isNull(_cursorIndexOfDetailId2)) {
                            _item2.detailId = null;
                        } else {
                            _item2.detailId = _cursor2.getString(_cursorIndexOfDetailId2);
                        }
                        if (_cursor2.isNull(_cursorIndexOfTitle2)) {
                            _item2.title = null;
                        } else {
                            _item2.title = _cursor2.getString(_cursorIndexOfTitle2);
                        }
                        if (_cursor2.isNull(_cursorIndexOfContent2)) {
                            _item2.content = null;
                        } else {
                            _item2.content = _cursor2.getString(_cursorIndexOfContent2);
                        }
                        _item2.createTime = _cursor2.getLong(_cursorIndexOfCreateTime2);
                        _item2.parentFolderId = _cursor2.getLong(_cursorIndexOfParentFolderId2);
                        // Same rule as elsewhere: non-zero means true, so a row storing 0 is
                        // mapped as not visible.
                        _item2.visible = _cursor2.getInt(_cursorIndexOfVisible2) != 0;
                        if (_cursor2.isNull(_cursorIndexOfUserName2)) {
                            _item2.userName = null;
                        } else {
                            _item2.userName = _cursor2.getString(_cursorIndexOfUserName2);
                        }
                        _item2.type = _cursor2.getInt(_cursorIndexOfType2);
                        _item2.subType = _cursor2.getInt(_cursorIndexOfSubType2);
                        _result2.add(_item2);
                    }
                    // The list holds rows in the order the cursor returned them; any ordering has
                    // to come from the SQL.
                    return _result2;
                } finally {
                    // Closed on every exit, including a failure while mapping a row part-way
                    // through the loop.
                    _cursor2.close();
                }
            // Variant 5: identical mapping to variants 1 and 4, run against its own query.
            case 5:
                Cursor _cursor3 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "id");
                    int _cursorIndexOfDetailId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "detailId");
                    int _cursorIndexOfTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "title");
                    int _cursorIndexOfContent3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "content");
                    int _cursorIndexOfCreateTime3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "create_time");
                    int _cursorIndexOfParentFolderId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "parent_folder_id");
                    int _cursorIndexOfVisible3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "visible");
                    int _cursorIndexOfUserName3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "userName");
                    int _cursorIndexOfType3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "type");
                    int _cursorIndexOfSubType3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "subType");
                    // Sized from the cursor's row count; a 10-row result allocates room for 10
                    // before any entity is built.
                    ArrayList<FolderItemEntity> _result3 = new ArrayList<>(_cursor3.getCount());
                    while (_cursor3.moveToNext()) {
                        FolderItemEntity _item3 = new FolderItemEntity();
                        _item3.id = _cursor3.getLong(_cursorIndexOfId3);
                        if (_cursor3.isNull(_cursorIndexOfDetailId3)) {
                            _item3.detailId = null;
                        } else {
                            _item3.detailId = _cursor3.getString(_cursorIndexOfDetailId3);
                        }
                        if (_cursor3.isNull(_cursorIndexOfTitle3)) {
                            _item3.title = null;
                        } else {
                            _item3.title = _cursor3.getString(_cursorIndexOfTitle3);
                        }
                        if (_cursor3.isNull(_cursorIndexOfContent3)) {
                            _item3.content = null;
                        } else {
                            _item3.content = _cursor3.getString(_cursorIndexOfContent3);
                        }
                        _item3.createTime = _cursor3.getLong(_cursorIndexOfCreateTime3);
                        _item3.parentFolderId = _cursor3.getLong(_cursorIndexOfParentFolderId3);
                        // An integer visible flag of 0 maps to false and anything else to true.
                        _item3.visible = _cursor3.getInt(_cursorIndexOfVisible3) != 0;
                        if (_cursor3.isNull(_cursorIndexOfUserName3)) {
                            _item3.userName = null;
                        } else {
                            _item3.userName = _cursor3.getString(_cursorIndexOfUserName3);
                        }
                        _item3.type = _cursor3.getInt(_cursorIndexOfType3);
                        _item3.subType = _cursor3.getInt(_cursorIndexOfSubType3);
                        _result3.add(_item3);
                    }
                    // Empty or not, the list is returned; callers needing at least one row must
                    // check its size themselves.
                    return _result3;
                } finally {
                    _cursor3.close();
                }
            // Variant 7: same column set and mapping as the other list branches.
            case 7:
                Cursor _cursor4 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "id");
                    int _cursorIndexOfDetailId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "detailId");
                    int _cursorIndexOfTitle4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "title");
                    int _cursorIndexOfContent4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "content");
                    int _cursorIndexOfCreateTime4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "create_time");
                    int _cursorIndexOfParentFolderId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "parent_folder_id");
                    int _cursorIndexOfVisible4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "visible");
                    int _cursorIndexOfUserName4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "userName");
                    int _cursorIndexOfType4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "type");
                    int _cursorIndexOfSubType4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "subType");
                    // getCount is queried before iteration starts, so the capacity reflects the
                    // full result size.
                    ArrayList<FolderItemEntity> _result4 = new ArrayList<>(_cursor4.getCount());
                    while (_cursor4.moveToNext()) {
                        FolderItemEntity _item4 = new FolderItemEntity();
                        _item4.id = _cursor4.getLong(_cursorIndexOfId4);
                        if (_cursor4.isNull(_cursorIndexOfDetailId4)) {
                            _item4.detailId = null;
                        } else {
                            _item4.detailId = _cursor4.getString(_cursorIndexOfDetailId4);
                        }
                        if (_cursor4.isNull(_cursorIndexOfTitle4)) {
                            _item4.title = null;
                        } else {
                            _item4.title = _cursor4.getString(_cursorIndexOfTitle4);
                        }
                        if (_cursor4.isNull(_cursorIndexOfContent4)) {
                            _item4.content = null;
                        } else {
                            _item4.content = _cursor4.getString(_cursorIndexOfContent4);
                        }
                        _item4.createTime = _cursor4.getLong(_cursorIndexOfCreateTime4);
                        _item4.parentFolderId = _cursor4.getLong(_cursorIndexOfParentFolderId4);
                        // Flag conversion is repeated per row; a stored 1 gives true.
                        _item4.visible = _cursor4.getInt(_cursorIndexOfVisible4) != 0;
                        if (_cursor4.isNull(_cursorIndexOfUserName4)) {
                            _item4.userName = null;
                        } else {
                            _item4.userName = _cursor4.getString(_cursorIndexOfUserName4);
                        }
                        _item4.type = _cursor4.getInt(_cursorIndexOfType4);
                        _item4.subType = _cursor4.getInt(_cursorIndexOfSubType4);
                        _result4.add(_item4);
                    }
                    return _result4;
                } finally {
                    _cursor4.close();
                }
            // Variant 8: same mapping again, driven only by the SQL of the supplied query.
            case 8:
                Cursor _cursor5 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "id");
                    int _cursorIndexOfDetailId5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "detailId");
                    int _cursorIndexOfTitle5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "title");
                    int _cursorIndexOfContent5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "content");
                    int _cursorIndexOfCreateTime5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "create_time");
                    int _cursorIndexOfParentFolderId5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "parent_folder_id");
                    int _cursorIndexOfVisible5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "visible");
                    int _cursorIndexOfUserName5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "userName");
                    int _cursorIndexOfType5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "type");
                    int _cursorIndexOfSubType5 = CursorUtil.getColumnIndexOrThrow(_cursor5, "subType");
                    // For 0 rows this allocates an empty list and the loop body never runs.
                    ArrayList<FolderItemEntity> _result5 = new ArrayList<>(_cursor5.getCount());
                    while (_cursor5.moveToNext()) {
                        FolderItemEntity _item5 = new FolderItemEntity();
                        _item5.id = _cursor5.getLong(_cursorIndexOfId5);
                        if (_cursor5.isNull(_cursorIndexOfDetailId5)) {
                            _item5.detailId = null;
                        } else {
                            _item5.detailId = _cursor5.getString(_cursorIndexOfDetailId5);
                        }
                        if (_cursor5.isNull(_cursorIndexOfTitle5)) {
                            _item5.title = null;
                        } else {
                            _item5.title = _cursor5.getString(_cursorIndexOfTitle5);
                        }
                        if (_cursor5.isNull(_cursorIndexOfContent5)) {
                            _item5.content = null;
                        } else {
                            _item5.content = _cursor5.getString(_cursorIndexOfContent5);
                        }
                        _item5.createTime = _cursor5.getLong(_cursorIndexOfCreateTime5);
                        _item5.parentFolderId = _cursor5.getLong(_cursorIndexOfParentFolderId5);
                        // visible is true for any non-zero stored value.
                        _item5.visible = _cursor5.getInt(_cursorIndexOfVisible5) != 0;
                        if (_cursor5.isNull(_cursorIndexOfUserName5)) {
                            _item5.userName = null;
                        } else {
                            _item5.userName = _cursor5.getString(_cursorIndexOfUserName5);
                        }
                        _item5.type = _cursor5.getInt(_cursorIndexOfType5);
                        _item5.subType = _cursor5.getInt(_cursorIndexOfSubType5);
                        _result5.add(_item5);
                    }
                    return _result5;
                } finally {
                    _cursor5.close();
                }
            // Variant 9: another copy of the list mapping; changes to the entity mapping must be
            // made here too.
            case 9:
                Cursor _cursor6 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "id");
                    int _cursorIndexOfDetailId6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "detailId");
                    int _cursorIndexOfTitle6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "title");
                    int _cursorIndexOfContent6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "content");
                    int _cursorIndexOfCreateTime6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "create_time");
                    int _cursorIndexOfParentFolderId6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "parent_folder_id");
                    int _cursorIndexOfVisible6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "visible");
                    int _cursorIndexOfUserName6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "userName");
                    int _cursorIndexOfType6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "type");
                    int _cursorIndexOfSubType6 = CursorUtil.getColumnIndexOrThrow(_cursor6, "subType");
                    // Capacity matches the row count reported by the cursor.
                    ArrayList<FolderItemEntity> _result6 = new ArrayList<>(_cursor6.getCount());
                    while (_cursor6.moveToNext()) {
                        FolderItemEntity _item6 = new FolderItemEntity();
                        _item6.id = _cursor6.getLong(_cursorIndexOfId6);
                        if (_cursor6.isNull(_cursorIndexOfDetailId6)) {
                            _item6.detailId = null;
                        } else {
                            _item6.detailId = _cursor6.getString(_cursorIndexOfDetailId6);
                        }
                        if (_cursor6.isNull(_cursorIndexOfTitle6)) {
                            _item6.title = null;
                        } else {
                            _item6.title = _cursor6.getString(_cursorIndexOfTitle6);
                        }
                        if (_cursor6.isNull(_cursorIndexOfContent6)) {
                            _item6.content = null;
                        } else {
                            _item6.content = _cursor6.getString(_cursorIndexOfContent6);
                        }
                        _item6.createTime = _cursor6.getLong(_cursorIndexOfCreateTime6);
                        _item6.parentFolderId = _cursor6.getLong(_cursorIndexOfParentFolderId6);
                        // Non-zero integer maps to true, zero to false.
                        _item6.visible = _cursor6.getInt(_cursorIndexOfVisible6) != 0;
                        if (_cursor6.isNull(_cursorIndexOfUserName6)) {
                            _item6.userName = null;
                        } else {
                            _item6.userName = _cursor6.getString(_cursorIndexOfUserName6);
                        }
                        _item6.type = _cursor6.getInt(_cursorIndexOfType6);
                        _item6.subType = _cursor6.getInt(_cursorIndexOfSubType6);
                        _result6.add(_item6);
                    }
                    return _result6;
                } finally {
                    _cursor6.close();
                }
            // Variant 10: last inline list branch; 11, 12 and the default case use helper methods
            // with the same mapping.
            case 10:
                Cursor _cursor7 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "id");
                    int _cursorIndexOfDetailId7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "detailId");
                    int _cursorIndexOfTitle7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "title");
                    int _cursorIndexOfContent7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "content");
                    int _cursorIndexOfCreateTime7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "create_time");
                    int _cursorIndexOfParentFolderId7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "parent_folder_id");
                    int _cursorIndexOfVisible7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "visible");
                    int _cursorIndexOfUserName7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "userName");
                    int _cursorIndexOfType7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "type");
                    int _cursorIndexOfSubType7 = CursorUtil.getColumnIndexOrThrow(_cursor7, "subType");
                    // Initial capacity comes from the row count; the list still grows normally if
                    // more rows appear.
                    ArrayList<FolderItemEntity> _result7 = new ArrayList<>(_cursor7.getCount());
                    while (_cursor7.moveToNext()) {
                        FolderItemEntity _item7 = new FolderItemEntity();
                        _item7.id = _cursor7.getLong(_cursorIndexOfId7);
                        if (_cursor7.isNull(_cursorIndexOfDetailId7)) {
                            _item7.detailId = null;
                        } else {
                            _item7.detailId = _cursor7.getString(_cursorIndexOfDetailId7);
                        }
                        if (_cursor7.isNull(_cursorIndexOfTitle7)) {
                            _item7.title = null;
                        } else {
                            _item7.title = _cursor7.getString(_cursorIndexOfTitle7);
                        }
                        if (_cursor7.isNull(_cursorIndexOfContent7)) {
                            _item7.content = null;
                        } else {
                            _item7.content = _cursor7.getString(_cursorIndexOfContent7);
                        }
                        _item7.createTime = _cursor7.getLong(_cursorIndexOfCreateTime7);
                        _item7.parentFolderId = _cursor7.getLong(_cursorIndexOfParentFolderId7);
                        // Zero means not visible; every other value means visible.
                        _item7.visible = _cursor7.getInt(_cursorIndexOfVisible7) != 0;
                        if (_cursor7.isNull(_cursorIndexOfUserName7)) {
                            _item7.userName = null;
                        } else {
                            _item7.userName = _cursor7.getString(_cursorIndexOfUserName7);
                        }
                        _item7.type = _cursor7.getInt(_cursorIndexOfType7);
                        _item7.subType = _cursor7.getInt(_cursorIndexOfSubType7);
                        _result7.add(_item7);
                    }
                    return _result7;
                } finally {
                    // This cursor is closed on every path, as in the other branches.
                    _cursor7.close();
                }
            // Variant 11 is delegated to a helper that opens its own cursor from the fields and
            // maps rows the same way.
            case 11:
                return getItemListForVariant11();
            // Variant 12 likewise goes to its own helper with the same column mapping.
            case 12:
                return getItemListForVariant12();
            // Variant 13 lands here, and so does any variant without a case above if this method
            // is called directly, for example 0 or 6.
            default:
                return getItemListDefault();
        }
    }

    /**
     * Reads only the first row of the query and maps it to one FolderItemEntity; further rows are
     * ignored. Zero rows raise EmptyResultSetException with the query's SQL in the message.
     * Variants 0, 2 and 3 have their own branches and all others use the default branch, all with
     * the same column mapping.
     */
    public final FolderItemEntity getItem() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        FolderDaoImpl folderDaoImpl = this.folderDao;
        // Every branch maps the same columns and throws on an empty result, so the entity returned
        // depends only on the SQL of the query.
        switch (this.variant) {
            // Variant 0: single-row read with the empty-result check.
            case 0:
                // Starts as null so the check below can tell whether a row was found; it is set
                // only when moveToFirst succeeds.
                FolderItemEntity tmpResult = null;
                // Each call opens a fresh cursor, so repeated calls re-run the query and see
                // current data.
                Cursor _cursor = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    // Columns are resolved before the row check, so a missing column throws even
                    // when the result is empty.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    int _cursorIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_folder_id");
                    int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
                    int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
                    // Only the first row is used; with 3 matching rows the entity comes from row 0
                    // and rows 1 and 2 are never read.
                    if (_cursor.moveToFirst()) {
                        FolderItemEntity _tmpEntity = new FolderItemEntity();
                        _tmpEntity.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfDetailId)) {
                            _tmpEntity.detailId = null;
                        } else {
                            _tmpEntity.detailId = _cursor.getString(_cursorIndexOfDetailId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpEntity.title = null;
                        } else {
                            _tmpEntity.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpEntity.content = null;
                        } else {
                            _tmpEntity.content = _cursor.getString(_cursorIndexOfContent);
                        }
                        _tmpEntity.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _tmpEntity.parentFolderId = _cursor.getLong(_cursorIndexOfParentFolderId);
                        // Non-zero stored value gives true, zero gives false.
                        _tmpEntity.visible = _cursor.getInt(_cursorIndexOfVisible) != 0;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpEntity.userName = null;
                        } else {
                            _tmpEntity.userName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        _tmpEntity.type = _cursor.getInt(_cursorIndexOfType);
                        _tmpEntity.subType = _cursor.getInt(_cursorIndexOfSubType);
                        // Only reached when a row exists, which is what makes tmpResult non-null.
                        tmpResult = _tmpEntity;
                    }
                    // Thrown inside the try, so the finally block still closes the cursor before
                    // the exception leaves the method.
                    if (tmpResult == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                    }
                    return tmpResult;
                } finally {
                    // Closes the cursor on return and on the empty-result exception alike.
                    _cursor.close();
                }
            // Variant 2: same single-row mapping and empty-result rule as variant 0.
            case 2:
                FolderItemEntity tmpResult2 = null;
                Cursor _cursor3 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "id");
                    int _cursorIndexOfDetailId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "detailId");
                    int _cursorIndexOfTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "title");
                    int _cursorIndexOfContent3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "content");
                    int _cursorIndexOfCreateTime3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "create_time");
                    int _cursorIndexOfParentFolderId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "parent_folder_id");
                    int _cursorIndexOfVisible3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "visible");
                    int _cursorIndexOfUserName3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "userName");
                    int _cursorIndexOfType3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "type");
                    int _cursorIndexOfSubType3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "subType");
                    // With no row, moveToFirst is false and the entity is never built, leading to
                    // the exception below.
                    if (_cursor3.moveToFirst()) {
                        FolderItemEntity _tmpEntity2 = new FolderItemEntity();
                        _tmpEntity2.id = _cursor3.getLong(_cursorIndexOfId3);
                        if (_cursor3.isNull(_cursorIndexOfDetailId3)) {
                            _tmpEntity2.detailId = null;
                        } else {
                            _tmpEntity2.detailId = _cursor3.getString(_cursorIndexOfDetailId3);
                        }
                        if (_cursor3.isNull(_cursorIndexOfTitle3)) {
                            _tmpEntity2.title = null;
                        } else {
                            _tmpEntity2.title = _cursor3.getString(_cursorIndexOfTitle3);
                        }
                        if (_cursor3.isNull(_cursorIndexOfContent3)) {
                            _tmpEntity2.content = null;
                        } else {
                            _tmpEntity2.content = _cursor3.getString(_cursorIndexOfContent3);
                        }
                        _tmpEntity2.createTime = _cursor3.getLong(_cursorIndexOfCreateTime3);
                        _tmpEntity2.parentFolderId = _cursor3.getLong(_cursorIndexOfParentFolderId3);
                        _tmpEntity2.visible = _cursor3.getInt(_cursorIndexOfVisible3) != 0;
                        if (_cursor3.isNull(_cursorIndexOfUserName3)) {
                            _tmpEntity2.userName = null;
                        } else {
                            _tmpEntity2.userName = _cursor3.getString(_cursorIndexOfUserName3);
                        }
                        _tmpEntity2.type = _cursor3.getInt(_cursorIndexOfType3);
                        _tmpEntity2.subType = _cursor3.getInt(_cursorIndexOfSubType3);
                        tmpResult2 = _tmpEntity2;
                    }
                    // A null here means the query returned no row; a row whose columns are all
                    // NULL still produces an entity.
                    if (tmpResult2 == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                    }
                    return tmpResult2;
                } finally {
                    _cursor3.close();
                }
            // Variant 3: same single-row read as variants 0 and 2.
            case 3:
                FolderItemEntity tmpResult3 = null;
                Cursor _cursor4 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "id");
                    int _cursorIndexOfDetailId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "detailId");
                    int _cursorIndexOfTitle4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "title");
                    int _cursorIndexOfContent4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "content");
                    int _cursorIndexOfCreateTime4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "create_time");
                    int _cursorIndexOfParentFolderId4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "parent_folder_id");
                    int _cursorIndexOfVisible4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "visible");
                    int _cursorIndexOfUserName4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "userName");
                    int _cursorIndexOfType4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "type");
                    int _cursorIndexOfSubType4 = CursorUtil.getColumnIndexOrThrow(_cursor4, "subType");
                    // Only the first row matters; if the SQL returns several, which one is first
                    // depends on its ordering.
                    if (_cursor4.moveToFirst()) {
                        FolderItemEntity _tmpEntity3 = new FolderItemEntity();
                        _tmpEntity3.id = _cursor4.getLong(_cursorIndexOfId4);
                        if (_cursor4.isNull(_cursorIndexOfDetailId4)) {
                            _tmpEntity3.detailId = null;
                        } else {
                            _tmpEntity3.detailId = _cursor4.getString(_cursorIndexOfDetailId4);
                        }
                        if (_cursor4.isNull(_cursorIndexOfTitle4)) {
                            _tmpEntity3.title = null;
                        } else {
                            _tmpEntity3.title = _cursor4.getString(_cursorIndexOfTitle4);
                        }
                        if (_cursor4.isNull(_cursorIndexOfContent4)) {
                            _tmpEntity3.content = null;
                        } else {
                            _tmpEntity3.content = _cursor4.getString(_cursorIndexOfContent4);
                        }
                        _tmpEntity3.createTime = _cursor4.getLong(_cursorIndexOfCreateTime4);
                        _tmpEntity3.parentFolderId = _cursor4.getLong(_cursorIndexOfParentFolderId4);
                        _tmpEntity3.visible = _cursor4.getInt(_cursorIndexOfVisible4) != 0;
                        if (_cursor4.isNull(_cursorIndexOfUserName4)) {
                            _tmpEntity3.userName = null;
                        } else {
                            _tmpEntity3.userName = _cursor4.getString(_cursorIndexOfUserName4);
                        }
                        _tmpEntity3.type = _cursor4.getInt(_cursorIndexOfType4);
                        _tmpEntity3.subType = _cursor4.getInt(_cursorIndexOfSubType4);
                        tmpResult3 = _tmpEntity3;
                    }
                    // Zero rows produce the exception; one or more rows produce an entity.
                    if (tmpResult3 == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                    }
                    return tmpResult3;
                } finally {
                    _cursor4.close();
                }
            // Handles variants other than 0, 2 and 3, including those above 13 that call() routes
            // here, and variant 6 if this method is called directly.
            default:
                Cursor _cursor14 = DBUtil.query((RoomDatabase) folderDaoImpl.context, roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfId13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "id");
                    int _cursorIndexOfDetailId13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "detailId");
                    int _cursorIndexOfTitle13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "title");
                    int _cursorIndexOfContent13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "content");
                    int _cursorIndexOfCreateTime13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "create_time");
                    int _cursorIndexOfParentFolderId13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "parent_folder_id");
                    int _cursorIndexOfVisible13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "visible");
                    int _cursorIndexOfUserName13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "userName");
                    int _cursorIndexOfType13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "type");
                    int _cursorIndexOfSubType13 = CursorUtil.getColumnIndexOrThrow(_cursor14, "subType");
                    // Declared after the column lookups, unlike the other branches, but the result
                    // is the same: it remains null unless a first row exists.
                    FolderItemEntity tmpResult4 = null;
                    // For an empty result this is false and the method throws below instead of
                    // returning null.
                    if (_cursor14.moveToFirst()) {
                        FolderItemEntity _tmpEntity4 = new FolderItemEntity();
                        _tmpEntity4.id = _cursor14.getLong(_cursorIndexOfId13);
                        if (_cursor14.isNull(_cursorIndexOfDetailId13)) {
                            _tmpEntity4.detailId = null;
                        } else {
                            _tmpEntity4.detailId = _cursor14.getString(_cursorIndexOfDetailId13);
                        }
                        if (_cursor14.isNull(_cursorIndexOfTitle13)) {
                            _tmpEntity4.title = null;
                        } else {
                            _tmpEntity4.title = _cursor14.getString(_cursorIndexOfTitle13);
                        }
                        if (_cursor14.isNull(_cursorIndexOfContent13)) {
                            _tmpEntity4.content = null;
                        } else {
                            _tmpEntity4.content = _cursor14.getString(_cursorIndexOfContent13);
                        }
                        _tmpEntity4.createTime = _cursor14.getLong(_cursorIndexOfCreateTime13);
                        _tmpEntity4.parentFolderId = _cursor14.getLong(_cursorIndexOfParentFolderId13);
                        _tmpEntity4.visible = _cursor14.getInt(_cursorIndexOfVisible13) != 0;
                        if (_cursor14.isNull(_cursorIndexOfUserName13)) {
                            _tmpEntity4.userName = null;
                        } else {
                            _tmpEntity4.userName = _cursor14.getString(_cursorIndexOfUserName13);
                        }
                        _tmpEntity4.type = _cursor14.getInt(_cursorIndexOfType13);
                        _tmpEntity4.subType = _cursor14.getInt(_cursorIndexOfSubType13);
                        tmpResult4 = _tmpEntity4;
                    }
                    // Same empty-result rule as the numbered branches: the caller never receives
                    // null from getItem.
                    if (tmpResult4 == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                    }
                    return tmpResult4;
                } finally {
                    // The cursor is closed whether the entity is returned or the exception is
                    // thrown.
                    _cursor14.close();
                }
        }
    }

    /**
     * Reads every row for variant 11 with the same column mapping as the inline list branches; it
     * uses the fields directly instead of the locals captured in getItemList.
     */
    private ArrayList getItemListForVariant11() {
        // Opens its own cursor on the RoomDatabase taken from the dao context and closes it in the
        // finally block below.
        Cursor _cursor8 = DBUtil.query((RoomDatabase) this.folderDao.context, this.query, false, null);
        try {
            int _cursorIndexOfId8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "id");
            int _cursorIndexOfDetailId8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "detailId");
            int _cursorIndexOfTitle8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "title");
            int _cursorIndexOfContent8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "content");
            int _cursorIndexOfCreateTime8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "create_time");
            int _cursorIndexOfParentFolderId8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "parent_folder_id");
            int _cursorIndexOfVisible8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "visible");
            int _cursorIndexOfUserName8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "userName");
            int _cursorIndexOfType8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "type");
            int _cursorIndexOfSubType8 = CursorUtil.getColumnIndexOrThrow(_cursor8, "subType");
            // Pre-sized from the cursor's row count; zero rows give an empty list that is still
            // returned.
            ArrayList<FolderItemEntity> _result8 = new ArrayList<>(_cursor8.getCount());
            // One new entity per row, in cursor order.
            while (_cursor8.moveToNext()) {
                FolderItemEntity _item8 = new FolderItemEntity();
                _item8.id = _cursor8.getLong(_cursorIndexOfId8);
                if (_cursor8.isNull(_cursorIndexOfDetailId8)) {
                    _item8.detailId = null;
                } else {
                    _item8.detailId = _cursor8.getString(_cursorIndexOfDetailId8);
                }
                if (_cursor8.isNull(_cursorIndexOfTitle8)) {
                    _item8.title = null;
                } else {
                    _item8.title = _cursor8.getString(_cursorIndexOfTitle8);
                }
                if (_cursor8.isNull(_cursorIndexOfContent8)) {
                    _item8.content = null;
                } else {
                    _item8.content = _cursor8.getString(_cursorIndexOfContent8);
                }
                _item8.createTime = _cursor8.getLong(_cursorIndexOfCreateTime8);
                _item8.parentFolderId = _cursor8.getLong(_cursorIndexOfParentFolderId8);
                // Non-zero stored value maps to visible, zero to not visible.
                _item8.visible = _cursor8.getInt(_cursorIndexOfVisible8) != 0;
                if (_cursor8.isNull(_cursorIndexOfUserName8)) {
                    _item8.userName = null;
                } else {
                    _item8.userName = _cursor8.getString(_cursorIndexOfUserName8);
                }
                _item8.type = _cursor8.getInt(_cursorIndexOfType8);
                _item8.subType = _cursor8.getInt(_cursorIndexOfSubType8);
                _result8.add(_item8);
            }
            // The list is complete before the finally block closes the cursor.
            return _result8;
        } finally {
            // Closed on every path, including a missing-column failure before the loop.
            _cursor8.close();
        }
    }

    /**
     * Variant 12 helper, identical in mapping to the variant 11 helper and the inline list
     * branches.
     */
    private ArrayList getItemListForVariant12() {
        Cursor _cursor9 = DBUtil.query((RoomDatabase) this.folderDao.context, this.query, false, null);
        try {
            int _cursorIndexOfId9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "id");
            int _cursorIndexOfDetailId9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "detailId");
            int _cursorIndexOfTitle9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "title");
            int _cursorIndexOfContent9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "content");
            int _cursorIndexOfCreateTime9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "create_time");
            int _cursorIndexOfParentFolderId9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "parent_folder_id");
            int _cursorIndexOfVisible9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "visible");
            int _cursorIndexOfUserName9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "userName");
            int _cursorIndexOfType9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "type");
            int _cursorIndexOfSubType9 = CursorUtil.getColumnIndexOrThrow(_cursor9, "subType");
            // Zero rows yield an empty list rather than an exception.
            ArrayList<FolderItemEntity> _result9 = new ArrayList<>(_cursor9.getCount());
            // Walks from before the first row to past the last, building an entity for each.
            while (_cursor9.moveToNext()) {
                FolderItemEntity _item9 = new FolderItemEntity();
                _item9.id = _cursor9.getLong(_cursorIndexOfId9);
                if (_cursor9.isNull(_cursorIndexOfDetailId9)) {
                    _item9.detailId = null;
                } else {
                    _item9.detailId = _cursor9.getString(_cursorIndexOfDetailId9);
                }
                if (_cursor9.isNull(_cursorIndexOfTitle9)) {
                    _item9.title = null;
                } else {
                    _item9.title = _cursor9.getString(_cursorIndexOfTitle9);
                }
                if (_cursor9.isNull(_cursorIndexOfContent9)) {
                    _item9.content = null;
                } else {
                    _item9.content = _cursor9.getString(_cursorIndexOfContent9);
                }
                _item9.createTime = _cursor9.getLong(_cursorIndexOfCreateTime9);
                _item9.parentFolderId = _cursor9.getLong(_cursorIndexOfParentFolderId9);
                _item9.visible = _cursor9.getInt(_cursorIndexOfVisible9) != 0;
                if (_cursor9.isNull(_cursorIndexOfUserName9)) {
                    _item9.userName = null;
                } else {
                    _item9.userName = _cursor9.getString(_cursorIndexOfUserName9);
                }
                _item9.type = _cursor9.getInt(_cursorIndexOfType9);
                _item9.subType = _cursor9.getInt(_cursorIndexOfSubType9);
                _result9.add(_item9);
            }
            // Rows appear in the order the SQL produced them.
            return _result9;
        } finally {
            _cursor9.close();
        }
    }

    /**
     * Fallback list reader used for variant 13 and for any variant without its own list branch
     * when getItemList is called directly; same ten columns and mapping as the others.
     */
    private ArrayList getItemListDefault() {
        // Fresh cursor per call; nothing is cached between calls, so each call re-runs the query.
        Cursor _cursor10 = DBUtil.query((RoomDatabase) this.folderDao.context, this.query, false, null);
        try {
            int _cursorIndexOfId10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "id");
            int _cursorIndexOfDetailId10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "detailId");
            int _cursorIndexOfTitle10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "title");
            int _cursorIndexOfContent10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "content");
            int _cursorIndexOfCreateTime10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "create_time");
            int _cursorIndexOfParentFolderId10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "parent_folder_id");
            int _cursorIndexOfVisible10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "visible");
            int _cursorIndexOfUserName10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "userName");
            int _cursorIndexOfType10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "type");
            int _cursorIndexOfSubType10 = CursorUtil.getColumnIndexOrThrow(_cursor10, "subType");
            // Capacity equals the row count, for example 4 rows give capacity 4.
            ArrayList<FolderItemEntity> _result10 = new ArrayList<>(_cursor10.getCount());
            // The loop runs once per row and does nothing for an empty result.
            while (_cursor10.moveToNext()) {
                FolderItemEntity _item10 = new FolderItemEntity();
                _item10.id = _cursor10.getLong(_cursorIndexOfId10);
                if (_cursor10.isNull(_cursorIndexOfDetailId10)) {
                    _item10.detailId = null;
                } else {
                    _item10.detailId = _cursor10.getString(_cursorIndexOfDetailId10);
                }
                if (_cursor10.isNull(_cursorIndexOfTitle10)) {
                    _item10.title = null;
                } else {
                    _item10.title = _cursor10.getString(_cursorIndexOfTitle10);
                }
                if (_cursor10.isNull(_cursorIndexOfContent10)) {
                    _item10.content = null;
                } else {
                    _item10.content = _cursor10.getString(_cursorIndexOfContent10);
                }
                _item10.createTime = _cursor10.getLong(_cursorIndexOfCreateTime10);
                _item10.parentFolderId = _cursor10.getLong(_cursorIndexOfParentFolderId10);
                // A stored 0 gives false; any other integer gives true.
                _item10.visible = _cursor10.getInt(_cursorIndexOfVisible10) != 0;
                if (_cursor10.isNull(_cursorIndexOfUserName10)) {
                    _item10.userName = null;
                } else {
                    _item10.userName = _cursor10.getString(_cursorIndexOfUserName10);
                }
                _item10.type = _cursor10.getInt(_cursorIndexOfType10);
                _item10.subType = _cursor10.getInt(_cursorIndexOfSubType10);
                _result10.add(_item10);
            }
            // Returned list is never null; it may be empty.
            return _result10;
        } finally {
            // The cursor is closed after the return value is built or if any column lookup or read
            // throws.
            _cursor10.close();
        }
    }
}
