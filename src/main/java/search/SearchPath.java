/*
 * Each instance works out its extension and its directory flag on first access through Kotlin
 * lazy. The result is then cached, so later changes on disk are not seen by the same instance.
 */
package search;

import java.io.File;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a path with its File, plus two deferred values: the lower-cased extension and whether the
 * path is a directory.
 */
public final class SearchPath {

    public final String path;

    public final File file;

    public final Lazy extension;

    public final Lazy directoryFlag;

    public SearchPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.file = new File(path);
        // Kotlin lazy runs this supplier once, by default under synchronization, and returns the
        // cached value afterwards.
        final class ExtensionProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The extension is the part of the file name after the last dot, or empty when
                // there is no dot, so "Report.PDF" gives "pdf". Locale.ROOT keeps the lowering
                // independent of the device locale.
                String extension = FilesKt.getExtension(SearchPath.this.file).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                return extension;
            }

            public ExtensionProvider() {
                super(0);
            }

        }
        this.extension = (Lazy) LazyKt.lazy((Function0)(new ExtensionProvider()));
        final class DirectoryCheck extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // File.isDirectory is false for a path that does not exist, and that false is
                // cached too.
                return SearchPath.this.file.isDirectory();
            }

            public DirectoryCheck() {
                super(0);
            }

        }
        this.directoryFlag = (Lazy) LazyKt.lazy((Function0)(new DirectoryCheck()));
    }
}
