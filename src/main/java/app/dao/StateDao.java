package app.dao;

import androidx.room.Dao;

/**
 * @see app.data.model.UiState
 */
@Dao
public interface StateDao {
}
