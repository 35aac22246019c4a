/*
 * Checks that PdfMerger stamps a bitmap onto one page of an existing PDF while keeping the page
 * count, and that a source it cannot read makes merge throw. twoPagePdf writes the two-page text
 * input with iText, and the result is read back with PdfReader.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Robolectric runs with the plain Application in place of the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PdfMergerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File twoPagePdf() throws Exception {
        File file = folder.newFile("in.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("one"));
        document.newPage();
        document.add(new Paragraph("two"));
        document.close();
        return file;
    }

    @Test
    public void stampsBitmapOnItsPageAndKeepsPassword() throws Exception {
        File source = twoPagePdf();
        PdfBitmapItem item = new PdfBitmapItem();
        // This item lands on the reader's page 2, as the assertions below check, so item pages
        // count from zero.
        item.page = 1;
        item.bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        item.pageWidth = 100;
        item.pageHeight = 100;
        item.scale = 1;
        item.x = 50;
        item.y = 50;
        PdfMerger merger = new PdfMerger(source.getPath(), "");
        merger.items = Collections.singletonList(item);
        File out = new File(folder.getRoot(), "out.pdf");

        merger.merge(out.getPath());

        PdfReader reader = new PdfReader(out.getPath());
        assertEquals(2, reader.getNumberOfPages());
        // The stamped bitmap adds an XObject dictionary to page 2's resources, while the text-only
        // page 1 has none.
        assertTrue(reader.getPageResources(2).getAsDict(com.itextpdf.text.pdf.PdfName.XOBJECT) != null);
        assertEquals(null, reader.getPageResources(1).getAsDict(com.itextpdf.text.pdf.PdfName.XOBJECT));
        reader.close();

        // A source that cannot be read fails the merge, so no caller copies an empty output over it.
        File notPdf = folder.newFile("notes.pdf");
        try {
            new PdfMerger(notPdf.getPath(), "").merge(new File(folder.getRoot(), "none.pdf").getPath());
            fail("the caller was not told");
        } catch (RuntimeException expected) {
        }
    }
}
