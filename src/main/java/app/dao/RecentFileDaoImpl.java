/*
 * Implements RecentFileDao by hand against a Room database, storing and reading MyRecentFile rows
 * whose recentTime is kept as a long through RoomConverters. Writes run inside a database
 * transaction that commits only when setTransactionSuccessful is reached, so an exception rolls
 * back. Reads run a pooled query and map each cursor row back into an entity. Inserts go through
 * an insertion adapter built in the constructor. The two fixed deletes borrow shared statements
 * that must be released after use, while the id-list delete compiles fresh SQL on each call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.MyRecentFile;
import app.room.RoomConverters;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RecentFileDaoImpl implements RecentFileDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MyRecentFile> __insertionAdapterOfMyRecentFile;

    /**
     * Converts Date to and from the long stored in recentTime, on both the write path (insert,
     * deleteOlderThan) and the read path (getAll, findByFileId).
     */
    public final RoomConverters dateConverter = new RoomConverters();



    /**
     * Shared statements are compiled lazily and reused; each acquire must be paired with a
     * release, which the delete methods do in a finally block.
     */
    public final DeleteAllRecentFilesStatement __preparedStmtOfDeleteAll;

    public final DeleteOlderRecentFilesStatement __preparedStmtOfDeleteOlder;

    public RecentFileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyRecentFile = new EntityInsertionAdapter<MyRecentFile>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 gets a key chosen
                // by SQLite, while OR REPLACE overwrites an existing row on a key conflict.
                // Example: id 0 inserts a fresh row; id 5 replaces row 5 if it exists.
                return "INSERT OR REPLACE INTO `MyRecentFile` (`id`,`myFileId`,`recentTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyRecentFile entity) {
                stmt.bindLong(1, entity.id);
                stmt.bindLong(2, entity.myFileId);
                // recentTime may be null; a null converted value is bound as SQL NULL, because
                // passing it to bindLong would unbox it and throw.
                final Long _tmp = dateConverter.dateToLong(entity.recentTime);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
            }
        };
        new RecentFileDeletionAdapter(__db);

        this.__preparedStmtOfDeleteAll = new DeleteAllRecentFilesStatement(__db);
        this.__preparedStmtOfDeleteOlder = new DeleteOlderRecentFilesStatement(__db);
    }

    @Override
    public long insert(MyRecentFile file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMyRecentFile.insertAndReturnId(file);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
    @Override
    public void deleteByIds(Integer... ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from MyRecentFile where myFileId in (");
        final int _inputSize = ids.length;
        // One placeholder per argument: for ids (3, 7) the SQL becomes "delete from MyRecentFile
        // where myFileId in (?,?)", with 3 bound at index 1 and 7 at index 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call because the placeholder count depends on the argument
        // length, so a shared cached statement cannot be used.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null entry binds SQL NULL, which IN never matches, so that entry deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Borrows the cached statement before the transaction. It is released after endTransaction
        // in the finally block, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteOlderThan(Date date) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
        int _argIndex = 1;
        // Binds the cutoff in the same long form used on insert, so the <= comparison is numeric.
        // If the converter yields null, recentTime <= NULL matches no row and nothing is deleted.
        final Long _tmp = dateConverter.dateToLong(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOlder.release(_stmt);
        }
    }

    @Override
    public List<MyRecentFile> getAll() {
        // Newest first; SQLite orders NULL below every value, so rows without a recentTime come
        // last.
        final String _sql = "select * from MyRecentFile order by recentTime desc";
        // Pooled query with zero arguments, released in the finally block together with the
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop; a missing column throws
            // immediately.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMyFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "myFileId");
            final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentTime");
            // Presized to the row count; an empty table gives an empty list, never null.
            final List<MyRecentFile> _result = new ArrayList<MyRecentFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyRecentFile _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpMyFileId;
                _tmpMyFileId = _cursor.getInt(_cursorIndexOfMyFileId);
                final Date _tmpRecentTime;
                final Long _tmp;
                // A NULL recentTime reaches the converter as null rather than being read as a
                // number with getLong.
                if (_cursor.isNull(_cursorIndexOfRecentTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfRecentTime);
                }
                _tmpRecentTime = dateConverter.longToDate(_tmp);
                _item = new MyRecentFile(_tmpId,_tmpMyFileId,_tmpRecentTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MyRecentFile findByFileId(int fileId) {
        final String _sql = "select * from MyRecentFile where myFileId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMyFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "myFileId");
            final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentTime");
            final MyRecentFile _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpMyFileId;
                _tmpMyFileId = _cursor.getInt(_cursorIndexOfMyFileId);
                final Date _tmpRecentTime;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfRecentTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfRecentTime);
                }
                _tmpRecentTime = dateConverter.longToDate(_tmp);
                _result = new MyRecentFile(_tmpId,_tmpMyFileId,_tmpRecentTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
