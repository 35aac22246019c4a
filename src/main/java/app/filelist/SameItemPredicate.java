package app.filelist;

import app.docs.RecentFileEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

// Matches entries whose file has the same id as the given entry
public final class SameItemPredicate extends Lambda implements Function1 {

    public final RecentFileEntry item;

    public SameItemPredicate(final RecentFileEntry item) {
        super(1);
        this.item = item;
    }

    public final Object invoke(final Object value) {
        boolean same;
        RecentFileEntry entry = (RecentFileEntry) value;
        Intrinsics.checkNotNullParameter(entry, "it");
        same = true;
        // Only file.id is compared, so an entry whose other fields have changed still counts as the
        // same item.
        if (entry.file.id != this.item.file.id) {
            same = false;
        }

        return Boolean.valueOf(same);
    }
}
