/*
 * Room deletion adapter for UiState entities against the State table, keyed on the name column.
 * bind rejects a null entity with NullPointerException, then binds SQL NULL as the single name
 * parameter.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.UiState;

import java.util.Objects;

/**
 * @see app.data.model.UiState
 */
public final class StateDeletionAdapter extends EntityDeletionOrUpdateAdapter<UiState> {
    public StateDeletionAdapter(RoomDatabase adapter) {
        super(adapter);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `State` WHERE `name` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UiState entity) {
        Objects.requireNonNull(entity);
        stmt.bindNull(1);
    }
}
