/*
 * Builds the Room database and keeps the DAO returned by each of four accessors; field names do
 * not match the DAO types they hold, for example pdfDao holds the StateDao.
 */
package app.room;

import android.content.Context;

import androidx.room.Room;

import com.nornezo.lanbemex.layer.data.db.AppDatabase;

import app.dao.FileDao;
import app.dao.RecentFileDao;
import app.dao.SignatureDao;
import app.dao.StateDao;

public final class DaoHolder {
    public StateDao pdfDao;
    public SignatureDao fileDao;
    public FileDao recentDao;
    public RecentFileDao settingsDao;

    public DaoHolder(Context appContext) {
        // Each DaoHolder that is constructed builds its own separate database instance under the
        // same fixed name.
        AppDatabase appDB = Room.databaseBuilder(
                appContext,
                AppDatabase.class,
                "lanbemex"
        ).build();
        this.pdfDao = appDB.stateDao();
        this.fileDao = appDB.signatureDao();
        this.recentDao = appDB.myFileDao();
        this.settingsDao = appDB.myRecentFileDao();
    }
}
