/*
 * Room deletion adapter for Signature entities. Its statement removes the row whose id equals the
 * entity's id, bound as the only parameter, so each handled entity deletes at most one row.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Signature;

/**
 * @see app.data.model.Signature
 */
public final class SignatureDeletionAdapter extends EntityDeletionOrUpdateAdapter<Signature> {
    public SignatureDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Signature` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Signature signature) {
        statement.bindLong(1, signature.id);
    }
}
