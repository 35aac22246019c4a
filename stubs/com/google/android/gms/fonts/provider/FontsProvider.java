// Stand-in for the Google Play services font provider (authority com.google.android.gms.fonts), a service
// that is not here: it answers a FontsContract query "name=<family>" from the font file the app ships as
// assets/fonts/<family>.ttf, and an unknown family with no rows. It stands in Play services' own package
// (com.google.android.gms, signed with the certificate that R.array.a names), not in the app's manifest:
// a test installs that package in Robolectric's package manager, as a device would have it.
package com.google.android.gms.fonts.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.FontsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class FontsProvider extends ContentProvider {
    private static final String FONT_DIR = "fonts";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {
                BaseColumns._ID, FontsContract.Columns.FILE_ID, FontsContract.Columns.TTC_INDEX,
                FontsContract.Columns.VARIATION_SETTINGS, FontsContract.Columns.WEIGHT,
                FontsContract.Columns.ITALIC, FontsContract.Columns.RESULT_CODE });
        // Only the name parameter of the query is used, so "name=Open Sans&weight=700" still
        // yields the one Open Sans.ttf row, while Google's provider also honours weight, italic
        // and width in the query; projection, selection and sortOrder are ignored here.
        String family = selectionArgs == null || selectionArgs.length == 0 ? null : familyOf(selectionArgs[0]);
        int index = family == null ? -1 : fontFiles().indexOf(family + ".ttf");
        if (index >= 0) {
            // WEIGHT and ITALIC are always 400 and upright, whatever the file holds, where the
            // Play services provider reports the style of each font it returns.
            cursor.addRow(new Object[] { index, index, 0, null, 400, 0, FontsContract.Columns.RESULT_CODE_OK });
        }
        return cursor;
    }

    /** The file of a row above, as content://com.google.android.gms.fonts/file/<file id>. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> files = fontFiles();
        int index;
        try {
            index = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new FileNotFoundException(uri.toString());
        }
        if (index < 0 || index >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        File copy = new File(getContext().getCacheDir(), "provided-" + files.get(index));
        try (InputStream in = getContext().getAssets().open(FONT_DIR + "/" + files.get(index));
                OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** "name=Open Sans&weight=400" gives "Open Sans". */
    private static String familyOf(String query) {
        for (String part : query.split("&")) {
            if (part.startsWith("name=")) {
                return part.substring("name=".length()).trim();
            }
        }
        return null;
    }

    private List<String> fontFiles() {
        try {
            String[] names = getContext().getAssets().list(FONT_DIR);
            if (names == null) {
                return Arrays.asList();
            }
            Arrays.sort(names);
            return Arrays.asList(names);
        } catch (IOException e) {
            return Arrays.asList();
        }
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
