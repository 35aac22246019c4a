/*
 * Room deletion adapter for MyRecentFile that removes the row whose id equals the entity's id.
 * bind supplies that id as the only parameter, so each handled entity removes at most one row.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.MyRecentFile;

/**
 * @see app.data.model.MyRecentFile
 */
public final class RecentFileDeletionAdapter extends EntityDeletionOrUpdateAdapter<MyRecentFile> {
    public RecentFileDeletionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `MyRecentFile` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MyRecentFile entity) {
        stmt.bindLong(1, entity.id);
    }
}
