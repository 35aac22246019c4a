/*
 * Builds the open helper Room uses: on a fresh file the delegate creates the four tables and the
 * master row, on open it checks each table against the expected columns, and on a destructive
 * migration it drops them all. DAO getters build each DaoImpl lazily, once, under the database's
 * lock. clearAllTables empties every table in one transaction, then checkpoints and vacuums the
 * file. The table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a new table or column must be added in each of
 * them.
 */
package com.nornezo.lanbemex.layer.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.FileDao;
import app.dao.FileDaoImpl;
import app.dao.RecentFileDao;
import app.dao.RecentFileDaoImpl;
import app.dao.SignatureDao;
import app.dao.SignatureDaoImpl;
import app.dao.StateDao;
import app.dao.StateDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form room-compiler 2.6.1 generates, since the build runs no annotation
 * processor. The tables match the columns the DaoImpls bind and read; the identity hash is the MD5
 * of the four CREATE TABLE statements, so changing a table needs a new hash and a new version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile, so a DAO built under the lock by one thread is seen fully built by threads that
    // read it without the lock.
    private volatile FileDao _fileDao;

    private volatile RecentFileDao _recentFileDao;

    private volatile SignatureDao _signatureDao;

    private volatile StateDao _stateDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) is the schema version this code knows; it must equal the version in
        // AppDatabase's @Database annotation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Column order, types and NOT NULL flags here are what onValidateSchema expects,
                // so a change here needs the same change there; IF NOT EXISTS lets it run on a
                // file that already has the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileType` TEXT NOT NULL, `extension` TEXT, `childCount` INTEGER NOT NULL, `pageType` TEXT, `thumbnail` TEXT, `path` TEXT, `locked` INTEGER NOT NULL, `password` TEXT, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `topIndex` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `readingPos` INTEGER NOT NULL, `readingSeconds` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyRecentFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myFileId` INTEGER NOT NULL, `recentTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `createTime` INTEGER NOT NULL)");
                // State is keyed by name, not by an autoincrement id, so it holds one row per
                // name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this row on open and compares its hash with the one given to
                // RoomOpenHelper below; a mismatch makes opening fail.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c843c4b11a72984a13471a27acdf9247')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs when Room rebuilds the database destructively; the callbacks are told only
                // after the tables are gone.
                db.execSQL("DROP TABLE IF EXISTS `MyFile`");
                db.execSQL("DROP TABLE IF EXISTS `MyRecentFile`");
                db.execSQL("DROP TABLE IF EXISTS `Signature`");
                db.execSQL("DROP TABLE IF EXISTS `State`");
                // Copied to a local so the loop sees one list; the null check covers a builder
                // that added no callbacks.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Runs only for a newly created file, after createAllTables, so callbacks can put
                // first rows into the empty tables.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker started before user
                // callbacks run, so anything they do goes through this connection and reaches
                // observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops FTS sync triggers before a migration; with no FTS tables here there are
                // none to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each Column gives name, declared type, NOT NULL, position in the primary key (1
                // for id, 0 for the rest), no default, and that it came from the entity; the map's
                // size hint is the column count, 19.
                final HashMap<String, TableInfo.Column> _columnsMyFile = new HashMap<String, TableInfo.Column>(19);
                _columnsMyFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("topIndex", new TableInfo.Column("topIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("readingPos", new TableInfo.Column("readingPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyFile.put("readingSeconds", new TableInfo.Column("readingSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Tables are checked in order and the first mismatch is returned, so its message
                // names only that table, and opening fails with it.
                final RoomOpenHelper.ValidationResult _resultMyFile = validate(db, "MyFile", "app.data.model.MyFile", _columnsMyFile);
                if (!_resultMyFile.isValid) {
                    return _resultMyFile;
                }
                final HashMap<String, TableInfo.Column> _columnsMyRecentFile = new HashMap<String, TableInfo.Column>(3);
                _columnsMyRecentFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyRecentFile.put("myFileId", new TableInfo.Column("myFileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyRecentFile.put("recentTime", new TableInfo.Column("recentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenHelper.ValidationResult _resultMyRecentFile = validate(db, "MyRecentFile", "app.data.model.MyRecentFile", _columnsMyRecentFile);
                if (!_resultMyRecentFile.isValid) {
                    return _resultMyRecentFile;
                }
                final HashMap<String, TableInfo.Column> _columnsSignature = new HashMap<String, TableInfo.Column>(6);
                _columnsSignature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // userId is nullable here, unlike MyFile.userId, so this must stay false to match
                // the CREATE statement.
                _columnsSignature.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignature.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignature.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignature.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignature.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenHelper.ValidationResult _resultSignature = validate(db, "Signature", "app.data.model.Signature", _columnsSignature);
                if (!_resultSignature.isValid) {
                    return _resultSignature;
                }
                final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(2);
                // name is the primary key (position 1), matching PRIMARY KEY(`name`).
                _columnsState.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsState.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The entity class is UiState; the table compared is State, as the class name only
                // goes into the message.
                return validate(db, "State", "app.data.model.UiState", _columnsState);
            }
        }, "c843c4b11a72984a13471a27acdf9247", "c843c4b11a72984a13471a27acdf9247");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder's configuration, so the caller decides which SQLite
        // helper opens the file.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * None of the tables has foreign keys or indices.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String entity, Map<String, TableInfo.Column> columns) {
        // Empty foreign-key and index sets, so the table found on disk must have none of either to
        // compare equal.
        final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        // Columns sit in a map keyed by name, so the comparison looks at each column's properties,
        // not at their order in the CREATE statement.
        if (!_info.equals(_existing)) {
            // The message holds both expected and found table info, so a failed check shows what
            // differs.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and only the four named tables
        // are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only for tables named here; a table left out could change without
        // any observed query refreshing.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyFile", "MyRecentFile", "Signature", "State");
    }

    @Override
    public void clearAllTables() {
        // Refused on the main thread unless the builder allowed main-thread queries, since
        // deleting every row blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MyFile`");
            _db.execSQL("DELETE FROM `MyRecentFile`");
            _db.execSQL("DELETE FROM `Signature`");
            _db.execSQL("DELETE FROM `State`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In finally, so it runs even when a delete fails: the WAL checkpoint writes pending
            // pages into the main file, and VACUUM, which SQLite allows only outside a
            // transaction, then shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The DaoImpls make their own RoomConverters, so none has to be supplied to the builder.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecentFileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SignatureDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StateDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // At version 1 with no auto-migrations, an empty set is all Room needs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty, so any version change needs migrations given to the builder or a destructive
        // fallback.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public FileDao myFileDao() {
        // Double-checked creation: the unlocked read is the fast path, and the second check under
        // the lock stops two threads that both saw null from each building a DaoImpl.
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDaoImpl(this);
                }
                return _fileDao;
            }
        }
    }

    @Override
    public RecentFileDao myRecentFileDao() {
        // Same pattern as myFileDao, sharing the database's lock.
        if (_recentFileDao != null) {
            return _recentFileDao;
        } else {
            synchronized (this) {
                if (_recentFileDao == null) {
                    _recentFileDao = new RecentFileDaoImpl(this);
                }
                return _recentFileDao;
            }
        }
    }

    @Override
    public SignatureDao signatureDao() {
        if (_signatureDao != null) {
            return _signatureDao;
        } else {
            synchronized (this) {
                if (_signatureDao == null) {
                    _signatureDao = new SignatureDaoImpl(this);
                }
                return _signatureDao;
            }
        }
    }

    @Override
    public StateDao stateDao() {
        if (_stateDao != null) {
            return _stateDao;
        } else {
            synchronized (this) {
                if (_stateDao == null) {
                    _stateDao = new StateDaoImpl(this);
                }
                return _stateDao;
            }
        }
    }
}
