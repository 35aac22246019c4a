/*
 * Supplies a shared, reusable Room statement that deletes every row of the MyRecentFile table,
 * with no parameters to bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @see app.data.model.MyRecentFile
 */
public final class DeleteAllRecentFilesStatement extends SharedSQLiteStatement {
    public DeleteAllRecentFilesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from MyRecentFile";
    }
}
