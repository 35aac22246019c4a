/*
 * Room insertion adapter for UiState entities, writing the name and value columns of the State
 * table and replacing any row that conflicts on a key. bind rejects a null entity with
 * NullPointerException, then binds SQL NULL to both parameters.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.UiState;

import java.util.Objects;

/**
 * @see app.data.model.UiState
 */
public final class StateInsertionAdapter extends EntityInsertionAdapter<UiState> {
    public StateInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `State` (`name`,`value`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UiState entity) {
        Objects.requireNonNull(entity);
        stmt.bindNull(1);
        stmt.bindNull(2);
    }
}
