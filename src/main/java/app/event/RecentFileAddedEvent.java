/*
 * Pairs the newly inserted recent-files record with the MyFile it refers to, so subscribers need
 * no second lookup.
 */
package app.event;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;

/** A file was opened: its new recent-files record and the file. */
public final class RecentFileAddedEvent {

    public final MyRecentFile record;
    public final MyFile file;

    public RecentFileAddedEvent(MyRecentFile record, MyFile file) {
        this.record = record;
        this.file = file;
    }
}
