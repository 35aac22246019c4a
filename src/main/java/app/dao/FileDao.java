/*
 * Declares the reads and writes on MyFile rows; FileDaoImpl implements them on Room, and save and
 * insert run the same upsert.
 */
package app.dao;

import app.data.model.MyFile;

import java.util.List;

/**
 * @see app.data.model.MyFile
 */
public interface FileDao {
    /**
     * Writes the row, replacing one with the same id. Returns the rowid, which for id 0 is the
     * newly assigned id.
     */
    long save(MyFile file);

    /**
     * Same write as save: callers use it both for new rows and to write back changed ones.
     */
    long insert(MyFile file);

    /**
     * Null when no row has that id.
     */
    MyFile get(int id);

    /**
     * At most one row is returned, and null when none matches.
     */
    MyFile getByPath(String path);

    /**
     * Pinned rows first, newest pin first, then by descending sortIndex.
     */
    List<MyFile> getChildren(int parentId);

    /**
     * Counts rows at every level, not only the top level.
     */
    int count();

    /**
     * Rows at the top level, whose parentId is -1.
     */
    int countRoot();

    /**
     * Rows are matched by id only.
     */
    void delete(MyFile... files);
}
