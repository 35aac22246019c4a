/*
 * Declares the recent-files table operations: adding a record when a file is opened, pruning by
 * file id, by age or all at once, and listing or finding records.
 */
package app.dao;

import app.data.model.MyRecentFile;

import java.sql.Date;
import java.util.List;

/**
 * @see app.data.model.MyRecentFile
 */
public interface RecentFileDao {
    long insert(MyRecentFile file);

    /**
     * Removes the records of the given MyFile ids.
     */
    void deleteByIds(Integer... ids);

    void deleteAll();

    /**
     * Removes the records opened at or before date.
     */
    void deleteOlderThan(Date date);

    /**
     * Newest first.
     */
    List<MyRecentFile> getAll();

    MyRecentFile findByFileId(int fileId);
}
