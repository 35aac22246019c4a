package search;

import java.io.File;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import files.FileUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a path with its File, plus two deferred values: the lower-cased file name and whether the
 * path is a directory.
 */
public final class SearchPath {

    public final String path;

    public final File file;

    public final Lazy lowerName$delegate;

    public final Lazy directoryFlag$delegate;

    public SearchPath(String path) {
        // path must be non-null. The File is built once, here.
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.file = new File(path);
        final class LowerNameProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Locale.ROOT keeps lower-casing the same on every device locale, for example the
                // Turkish dotted I.
                String lowerName = FileUtils.nameOf(SearchPath.this.file).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                return lowerName;
            }

            public LowerNameProvider() {
                super(0);
            }

        }
        this.lowerName$delegate = (Lazy) LazyKt.lazy((Function0)(new LowerNameProvider()));
        final class DirectoryCheck extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The disk is checked only when this provider runs, not at construction.
                return SearchPath.this.file.isDirectory();
            }

            public DirectoryCheck() {
                super(0);
            }

        }
        this.directoryFlag$delegate = (Lazy) LazyKt.lazy((Function0)(new DirectoryCheck()));
    }
}
