/*
 * Pairs a recent-file record with its file and gives the pair value semantics for collections and
 * logging.
 */
package app.docs;

import kotlin.jvm.internal.Intrinsics;
import app.data.model.MyFile;
import app.data.model.MyRecentFile;

public final class RecentFileEntry {
    public final MyRecentFile recent;
    public MyFile file;

    /**
     * Both parts are compared with Intrinsics.areEqual, which is null-safe and defers to their own
     * equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof RecentFileEntry) {
            RecentFileEntry o = (RecentFileEntry) other;
            if (!Intrinsics.areEqual(recent, o.recent)) {
                return false;
            }
            if (!Intrinsics.areEqual(file, o.file)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two ids, so recent.id 3 and file.id 5 give 31*3+5 = 98. Because file can be
        // reassigned, doing so while the entry is in a hash set changes its hash.
        int result = recent.id;
        result = 31 * result + file.id;
        return result;
    }

    public RecentFileEntry(MyRecentFile recent, MyFile myFile) {
        // Throws if either argument is null, naming that argument in the message.
        Intrinsics.checkNotNull(recent, "recent");
        Intrinsics.checkNotNull(myFile, "myFile");
        this.recent = recent;
        this.file = myFile;
    }

    @Override
    public String toString() {
        StringBuilder r = new StringBuilder("MyRecentFileObject(recent=");
        r.append(recent);
        r.append(", myFile=");
        r.append(file);
        r.append(')');
        return r.toString();
    }
}
