/*
 * Lists the kinds of file the app tells apart and maps file extensions onto them through one
 * shared parser. The parser is created once, when the enum class loads, and callers reach it
 * through the static parser field. parse never yields FOLDER.
 */
package app.data.model;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public enum FileType {
    FOLDER,
    IMAGE,
    WORD,
    PPT,
    EXCEL,
    PDF,
    FILE;

    public static final FileTypeParser parser;
    static {
        FileTypeParser fileTypeParser;
        fileTypeParser = new FileTypeParser();
        parser = fileTypeParser;
    }

    private FileType() {
    }

    public static final class FileTypeParser {
        // Maps a file extension, ignoring case, to its file type.
        public final FileType parse(String ext) {
            Intrinsics.checkNotNullParameter(ext, "ext");
            // Locale.ROOT keeps lowercasing the same whatever the device language; under a Turkish
            // locale "GIF" would lower to "gıf", with a dotless i, and miss the "gif" case.
            Locale locale = Locale.ROOT;
            String lowerExt = ext.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerExt, "this as java.lang.String).toLowerCase(Locale.ROOT)");

            // Extensions are matched without a leading dot: ".png" and "" both fall through to
            // FILE, as does any unlisted extension such as "webp".
            switch (lowerExt) {
                case "doc":
                case "docx":
                    return FileType.WORD;
                case "xlsx":
                case "xls":
                case "csv":
                    return FileType.EXCEL;
                case "pptx":
                case "ppt":
                    return FileType.PPT;
                case "pdf":
                    return FileType.PDF;
                case "bmp":
                case "gif":
                case "jpg":
                case "jpeg":
                case "png":
                case "svg":
                case "tiff":
                    return FileType.IMAGE;
                default:
                    return FileType.FILE;
            }
        }
    }
}
