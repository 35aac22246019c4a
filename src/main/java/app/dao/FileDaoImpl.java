/*
 * Maps MyFile objects to rows of the MyFile table and back. Two adapters built in the constructor
 * do the writes: an upsert that binds all nineteen columns and a delete keyed on id. save, insert
 * and delete each wrap their adapter call in its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind its argument and pass it to querySingle, queryCount or the loop in
 * getChildren; each of these runs the query, turns rows into MyFile through the cursor converter,
 * and closes the cursor and releases the query. Small bind and read helpers carry nullable strings
 * and Longs, so SQL NULL and Java null map to each other.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.room.RoomConverters;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for MyFile rows. Each write runs in its own transaction. Reads release the cursor and
 * the pooled query in finally.
 */
@SuppressWarnings("unchecked")
public final class FileDaoImpl implements FileDao {
    /**
     * Every statement runs against this database; each public method first asserts that it is not
     * inside a suspending transaction.
     */
    public final RoomDatabase __db;

    /**
     * Holds the upsert query and the way each MyFile field binds to it; save and insert both go
     * through it.
     */
    public final EntityInsertionAdapter<MyFile> __insertionAdapterOfMyFile;

    /**
     * Deletes by id only; the other fields of the objects passed in play no part.
     */
    public final EntityDeletionOrUpdateAdapter<MyFile> __deletionAdapterOfMyFile;

    /**
     * Dates are kept as Long; fileType is written by name and read back through toFileType, so an
     * unknown name reads as FILE.
     */
    public final RoomConverters converters = new RoomConverters();

    public FileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyFile = new EntityInsertionAdapter<MyFile>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes id 0 insert a new row with an SQLite-assigned id. A non-zero
                // id replaces the row holding it.
                return "INSERT OR REPLACE INTO `MyFile` (`id`,`parentId`,`sortIndex`,`userId`,`title`,`fileType`,`extension`,`childCount`,`pageType`,`thumbnail`,`path`,`locked`,`password`,`updateTime`,`createTime`,`topIndex`,`totalPage`,`readingPos`,`readingSeconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyFile entity) {
                // Bound as it is; the nullif in the query turns 0 into NULL, so a MyFile with id 0
                // gets a newly assigned rowid, while one with id 12 overwrites row 12.
                stmt.bindLong(1, entity.id);
                stmt.bindLong(2, entity.parentId);
                stmt.bindLong(3, entity.sortIndex);
                stmt.bindLong(4, entity.userId);
                bindString(stmt, 5, entity.title);
                // Stored by constant name rather than ordinal, so reordering FileType constants
                // keeps old rows readable; a null fileType is written as NULL.
                bindString(stmt, 6, entity.fileType == null ? null : entity.fileType.name());
                bindString(stmt, 7, entity.extension);
                stmt.bindLong(8, entity.childCount);
                bindString(stmt, 9, entity.pageType);
                bindString(stmt, 10, entity.thumbnail);
                bindString(stmt, 11, entity.path);
                stmt.bindLong(12, entity.locked);
                bindString(stmt, 13, entity.password);
                // The converter's Long passes through bindLong, which writes NULL when it is null.
                bindLong(stmt, 14, converters.dateToLong(entity.updateTime));
                bindLong(stmt, 15, converters.dateToLong(entity.createTime));
                stmt.bindLong(16, entity.topIndex);
                stmt.bindLong(17, entity.totalPage);
                stmt.bindLong(18, entity.readingPos);
                stmt.bindLong(19, entity.readingSeconds);
            }
        };
        this.__deletionAdapterOfMyFile = new EntityDeletionOrUpdateAdapter<MyFile>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MyFile` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyFile entity) {
                stmt.bindLong(1, entity.id);
            }
        };
    }

    @Override
    public long save(MyFile file) {
        // Room's check that this blocking call is not made from inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the written row; when an existing row is replaced, that is the
            // same id.
            long _result = __insertionAdapterOfMyFile.insertAndReturnId(file);
            // Marked successful only after the insert returns; if it throws, this is skipped and
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(MyFile file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMyFile.insertAndReturnId(file);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(MyFile... files) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and runs the delete once per element inside the one transaction; an id with no
            // row simply deletes nothing, and an empty array commits an empty transaction.
            __deletionAdapterOfMyFile.handleMultiple(files);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public MyFile get(int id) {
        final String _sql = "select * from MyFile where id = ?";
        // Takes a pooled query with room for one argument; querySingle releases it in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        return querySingle(_statement);
    }

    @Override
    public MyFile getByPath(String path) {
        final String _sql = "select * from MyFile where path = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null path binds NULL, and in SQL "path = NULL" matches no row, so a null path always
        // returns null.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        return querySingle(_statement);
    }

    @Override
    public List<MyFile> getChildren(int parentId) {
        final String _sql = "select * from MyFile where parentId = ? order by topIndex desc, sortIndex desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, parentId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count up front; no rows gives an empty list, never
            // null.
            final List<MyFile> _result = new ArrayList<MyFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_appDataModelMyFile(_cursor));
            }
            return _result;
        } finally {
            // Runs even if conversion throws, so the cursor is always closed and the query
            // returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "select count(*) from MyFile";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return queryCount(_statement);
    }

    @Override
    public int countRoot() {
        final String _sql = "select count(*) from MyFile where parentId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // -1 is the parentId of top-level rows.
        _statement.bindLong(1, -1);
        return queryCount(_statement);
    }

    private MyFile querySingle(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first row is converted; with no rows the result is null.
            return _cursor.moveToFirst() ? __entityCursorConverter_appDataModelMyFile(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private int queryCount(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // count(*) always yields one row; the fallback to 0 covers a cursor that has none.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Column indexes are looked up by name, so the column order of select * does not matter, and a
     * missing column throws.
     */
    private MyFile __entityCursorConverter_appDataModelMyFile(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
        final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
        final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
        final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(cursor, "childCount");
        final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(cursor, "pageType");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
        final int _cursorIndexOfTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topIndex");
        final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(cursor, "totalPage");
        final int _cursorIndexOfReadingPos = CursorUtil.getColumnIndexOrThrow(cursor, "readingPos");
        final int _cursorIndexOfReadingSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "readingSeconds");
        // Nullable columns go through readString and readLong, so the converters get null for
        // NULL.
        final FileType _tmpFileType = converters.toFileType(readString(cursor, _cursorIndexOfFileType));
        final Date _tmpUpdateTime = converters.longToDate(readLong(cursor, _cursorIndexOfUpdateTime));
        final Date _tmpCreateTime = converters.longToDate(readLong(cursor, _cursorIndexOfCreateTime));
        // Argument order must match the MyFile constructor; the numeric columns are read directly,
        // with no null check.
        return new MyFile(
                cursor.getInt(_cursorIndexOfId),
                cursor.getInt(_cursorIndexOfParentId),
                cursor.getLong(_cursorIndexOfSortIndex),
                cursor.getInt(_cursorIndexOfUserId),
                readString(cursor, _cursorIndexOfTitle),
                _tmpFileType,
                readString(cursor, _cursorIndexOfExtension),
                cursor.getInt(_cursorIndexOfChildCount),
                readString(cursor, _cursorIndexOfPageType),
                readString(cursor, _cursorIndexOfThumbnail),
                readString(cursor, _cursorIndexOfPath),
                cursor.getInt(_cursorIndexOfLocked),
                readString(cursor, _cursorIndexOfPassword),
                _tmpUpdateTime,
                _tmpCreateTime,
                cursor.getLong(_cursorIndexOfTopIndex),
                cursor.getInt(_cursorIndexOfTotalPage),
                cursor.getInt(_cursorIndexOfReadingPos),
                cursor.getInt(_cursorIndexOfReadingSeconds));
    }

    /**
     * The statement's bindString does not take null, so a null value is sent to bindNull.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Long so that a missing date can be written as NULL; it is unboxed only in the
     * else branch.
     */
    private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    // NULL stays Java null; Cursor.getString/getLong would not say whether the column was NULL.
    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * The boxed result lets longToDate tell a NULL column from a stored 0.
     */
    private static Long readLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
