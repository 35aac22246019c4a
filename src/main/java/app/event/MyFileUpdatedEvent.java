/*
 * Carries one changed MyFile record to event-bus subscribers; the reference is set once at
 * construction.
 */
package app.event;

import app.data.model.MyFile;

/** Posted on the event bus after a library file's record changed (renamed, locked, compressed...). */
public final class MyFileUpdatedEvent {

    public final MyFile file;

    public MyFileUpdatedEvent(MyFile file) {
        this.file = file;
    }
}
