/*
 * Carries the newly added library files to listeners of the event; the list is kept as passed, not
 * copied.
 */
package event;

import java.util.List;

import app.data.model.MyFile;

/** Posted after files were added to the library (imported, created, copied, merged). */
public final class MyFileCreatedEvent {

    public final List<MyFile> files;

    public MyFileCreatedEvent(List<MyFile> files) {
        this.files = files;
    }
}
