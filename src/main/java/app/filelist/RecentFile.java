/*
 * Holds one file's name, optional relative path, Uri and modification time as immutable fields,
 * with value equality over all four. Only fileName and uri are null-checked at construction, so
 * relativePath may be null.
 */
package app.filelist;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class RecentFile {

    public final String fileName;
    public final String relativePath;
    public final Uri uri;
    public final long modified;

    public RecentFile(final String fileName, final String relativePath, final Uri uri, final long modified) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.fileName = fileName;
        this.relativePath = relativePath;
        this.uri = uri;
        this.modified = modified;
    }

    public final int hashCode() {
        int result = this.fileName.hashCode() * 31;
        // Fields are mixed in declaration order with multiplier 31, the same fields equals
        // compares; the nullable relativePath goes through HashUtils.combine instead of a direct
        // hashCode call.
        result = (HashUtils.combine(this.relativePath, result, 31) + this.uri.hashCode()) * 31;
        return result + Long.hashCode(this.modified);
    }

    public final String toString() {
        return "RecentFile(fileName=" + this.fileName + ", relativePath=" + this.relativePath + ", uri=" + this.uri + ", modified=" + this.modified + ')';
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecentFile)) {
            return false;
        } else {
            final RecentFile file = (RecentFile) other;
            // Intrinsics.areEqual counts two null relativePath values as equal, so null paths
            // compare without throwing.
            if (!Intrinsics.areEqual(this.fileName, file.fileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.relativePath, file.relativePath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uri, file.uri)) {
                return false;
            } else if (this.modified != file.modified) {
                return false;
            }
            return true;
        }
    }
}
