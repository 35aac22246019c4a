/*
 * Recursively writes library items into a ZipOutputStream the caller opened and must finish. Each
 * entry name is built from the parent path plus the item's title, and folder children come from
 * DocumentManager.
 */
package app.util;

import app.data.model.MyFile;
import app.docs.DocumentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes a library item into a zip under its title: a file as one entry, a folder with its children. */
public final class DocumentZipper {

    private DocumentZipper() {
    }

    public static void addToZip(MyFile item, String parentPath, ZipOutputStream out) throws IOException {
        String name = parentPath + item.title;
        if (item.isFolder()) {
            // The trailing slash marks a directory entry, so an empty folder still appears in the
            // archive.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            for (MyFile child : DocumentManager.getInstance().listChildren(item.id)) {
                // Children get the folder's name and a slash as their prefix, for example
                // "A/B/file.pdf".
                addToZip(child, name + "/", out);
            }
            return;
        }
        // A library file is stored under a generated name; the entry gets the title and its extension.
        String entryName = item.extension == null || item.extension.isEmpty()
                || name.toLowerCase().endsWith("." + item.extension.toLowerCase()) ? name : name + "." + item.extension;
        // Worked example: title "Report" with extension "pdf" gives "Report.pdf". Title
        // "Report.PDF" stays as it is, since the match ignores case.
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(new File(item.path))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
