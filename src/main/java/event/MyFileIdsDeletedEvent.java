/*
 * Carries only the ids of the deleted records; the list is stored as passed, not copied.
 */
package event;

import java.util.List;

/** Posted after records with these library file ids were deleted. */
public final class MyFileIdsDeletedEvent {

    public final List<Integer> ids;

    public MyFileIdsDeletedEvent(List<Integer> ids) {
        this.ids = ids;
    }
}
