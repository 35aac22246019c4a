/*
 * Kotlin predicate that tells whether a RecentFileEntry's file id appears in the given id list.
 */
package app.filelist;

import java.util.List;

import app.docs.RecentFileEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContainsIdPredicate extends Lambda implements Function1 {

    public final List<Integer> ids;

    @Override
    public final Object invoke(Object obj) {
        // contains compares with equals, so a list holding 7 matches an entry whose file id is 7.
        return ids.contains(((RecentFileEntry) obj).file.id);
    }

    public ContainsIdPredicate(List<Integer> list) {
        super(1);
        this.ids = list;
    }
}
