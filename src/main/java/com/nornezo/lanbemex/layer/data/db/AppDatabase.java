/*
 * Declares the four entities at schema version 1, with RoomConverters for their column types and
 * one abstract getter per DAO. exportSchema is off, so no schema file is written. Each getter is
 * implemented by AppDatabase_Impl, which builds the DAO.
 */
package com.nornezo.lanbemex.layer.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.FileDao;
import app.dao.RecentFileDao;
import app.dao.SignatureDao;
import app.dao.StateDao;
import app.data.model.MyFile;
import app.data.model.MyRecentFile;
import app.data.model.Signature;
import app.data.model.UiState;
import app.room.RoomConverters;

/**
 * The app's database. Room.databaseBuilder loads the hand-written AppDatabase_Impl beside it, whose
 * DAOs are the app/dao/*DaoImpl classes. EmptyEntity is left out: a table needs a column.
 */
@Database(entities = {MyFile.class, MyRecentFile.class, Signature.class, UiState.class}, version = 1, exportSchema = false)
@TypeConverters({RoomConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract FileDao myFileDao();

    public abstract RecentFileDao myRecentFileDao();

    public abstract SignatureDao signatureDao();

    public abstract StateDao stateDao();
}
