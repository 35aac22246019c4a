/*
 * Implements SignatureDao by hand for Room, mapping Signature entities to the Signature table and
 * back. Insert and delete run inside a transaction that commits only if setTransactionSuccessful
 * is reached. Insert uses an inline insertion adapter and delete uses SignatureDeletionAdapter;
 * both are built once in the constructor. getAll runs a pooled query and rebuilds each entity from
 * a cursor, converting createTime through RoomConverters and keeping nullable columns null.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Signature;
import app.room.RoomConverters;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SignatureDaoImpl implements SignatureDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insert, so its compiled statement is kept across
     * calls.
     */
    public final EntityInsertionAdapter<Signature> __insertionAdapterOfSignature;

    public final SignatureDeletionAdapter __deletionAdapterOfSignature;

    /**
     * Converts createTime between Date and the stored long, both when insert binds it and when
     * getAll reads it.
     */
    public final RoomConverters dateConverter = new RoomConverters();

    public SignatureDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSignature = new EntityInsertionAdapter<Signature>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, so SQLite assigns a new key; a nonzero
                // id that already exists has its row replaced. Column order must match bind
                // indices 1 to 6 below.
                return "INSERT OR REPLACE INTO `Signature` (`id`,`userId`,`path`,`type`,`title`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Signature entity) {
                stmt.bindLong(1, entity.id);
                // Nullable fields (userId, path, title, createTime) bind SQL NULL when absent; id
                // and type are bound without a null check.
                if (entity.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entity.userId);
                }
                if (entity.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.path);
                }
                stmt.bindLong(4, entity.type);
                if (entity.title == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.title);
                }
                // The Date is converted first because SQLite has no date type; a null result binds
                // NULL.
                final Long _tmp = dateConverter.dateToLong(entity.createTime);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSignature = new SignatureDeletionAdapter(__db);
    }

    @Override
    public long insert(Signature signature) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfSignature.insertAndReturnId(signature);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Signature... signates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the adapter's statement once per entity and sums the affected
            // rows; that count is discarded here.
            __deletionAdapterOfSignature.handleMultiple(signates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Signature> getAll() {
        // The lowercase table name still matches Signature because SQLite table names are
        // case-insensitive. There is no ORDER BY, so row order is not guaranteed.
        final String _sql = "select * from signature";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved by name once; getColumnIndexOrThrow fails fast if the result
            // lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Sized to the row count; an empty table gives an empty list.
            final List<Signature> _result = new ArrayList<Signature>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Signature _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpUserId;
                // Each nullable column is checked with isNull first, so a missing value stays null
                // instead of being read through getInt or getString.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Date _tmpCreateTime;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                // A NULL createTime reaches the converter as null rather than being read as a
                // number.
                _tmpCreateTime = dateConverter.longToDate(_tmp);
                // Constructor arguments must follow the order id, userId, path, type, title,
                // createTime, as read above.
                _item = new Signature(_tmpId,_tmpUserId,_tmpPath,_tmpType,_tmpTitle,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
