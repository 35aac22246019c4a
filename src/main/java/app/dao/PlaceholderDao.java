/*
 * Declares an empty Room data access interface with no queries.
 */
package app.dao;

import androidx.room.Dao;

@Dao
public interface PlaceholderDao {
}
