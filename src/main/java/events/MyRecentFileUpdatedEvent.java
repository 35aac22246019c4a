/*
 * Carries the saved recent-files record together with its library file, so listeners get both in
 * one event; both are stored as passed.
 */
package events;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;

/** Posted after a file's recent-files record was saved. */
public final class MyRecentFileUpdatedEvent {

    public final MyRecentFile record;
    public final MyFile file;

    public MyRecentFileUpdatedEvent(MyRecentFile record, MyFile file) {
        this.record = record;
        this.file = file;
    }
}
