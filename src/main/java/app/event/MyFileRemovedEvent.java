/*
 * Carries two lists from a deletion to subscribers: the removed ids and the refreshed parent
 * records. Both lists are stored as passed.
 */
package app.event;

import java.util.List;

import app.data.model.MyFile;

/**
 * Posted after library files were deleted: the removed ids, and the parent folders whose child
 * counts changed.
 */
public final class MyFileRemovedEvent {

    public final List<Integer> fileIds;
    public final List<MyFile> updatedFiles;

    public MyFileRemovedEvent(List<Integer> fileIds, List<MyFile> updatedFiles) {
        this.fileIds = fileIds;
        this.updatedFiles = updatedFiles;
    }
}
