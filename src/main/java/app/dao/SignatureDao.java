/*
 * Declares Room data access for Signature rows: list every row, insert with replace on conflict
 * and return the row id, and delete by entity.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.model.Signature;

import java.util.List;

/**
 * @see app.data.model.Signature
 */
@Dao
public interface SignatureDao {
    @Query("select * from signature")
    List<Signature> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Signature signature);

    @Delete
    void delete(Signature... signatures);
}
