/*
 * Implements StateDao, which declares no methods; construction builds State insertion and deletion
 * adapters from the database.
 */
package app.dao;

import androidx.room.RoomDatabase;

public final class StateDaoImpl implements StateDao {
    public StateDaoImpl(RoomDatabase __db) {
        new StateInsertionAdapter(__db);
        new StateDeletionAdapter(__db);
    }
}
