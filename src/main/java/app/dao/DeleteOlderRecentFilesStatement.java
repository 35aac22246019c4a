/*
 * Supplies a shared, reusable Room statement that deletes MyRecentFile rows whose recentTime is at
 * or before one bound timestamp parameter.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @see app.data.model.MyRecentFile
 */
public final class DeleteOlderRecentFilesStatement extends SharedSQLiteStatement {
    public DeleteOlderRecentFilesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from MyRecentFile where recentTime <= ?";
    }
}
