/*
 * A Robolectric test that opens the watermark editor from the Tools tab on a three-page PDF and
 * saves the text "CONFIDENTIAL". It then checks the saved file with iText. Every page must carry
 * at least one image XObject, and the extractable page texts must be unchanged, so the watermark
 * is expected as an image and not as text.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import static app.lanbemex.home.ToolsTab.importPdf;
import static app.lanbemex.home.ToolsTab.main;
import static app.lanbemex.home.ToolsTab.openTool;
import static app.lanbemex.home.ToolsTab.pageTexts;
import static app.lanbemex.home.ToolsTab.pdf;
import static app.lanbemex.home.ToolsTab.start;
import static app.lanbemex.home.ToolsTab.tools;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.data.model.MyFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditWatermarkActivityTest {

    /**
     * Counts only XObjects whose Subtype is Image, so form XObjects are not counted. It returns 0
     * when the page has no XObject dictionary.
     */
    private static int images(PdfReader reader, int page) {
        PdfDictionary objects = reader.getPageResources(page).getAsDict(PdfName.XOBJECT);
        int count = 0;
        if (objects != null) {
            for (PdfName name : objects.getKeys()) {
                if (PdfName.IMAGE.equals(objects.getAsStream(name).getAsName(PdfName.SUBTYPE))) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void stampsTheTextWatermarkOnEveryPage() throws Exception {
        MainActivity main = main();
        MyFile file = importPdf(pdf("marked", "p", 3), null);
        EditWatermarkActivity editor = start(EditWatermarkActivity.class, openTool(main, tools(main).binding.label11, 20006, file));
        // The pages must be loaded in pdfView before the text is typed and saved.
        waitUntil(() -> editor.pdfView != null && editor.pdfView.getPdfFile() != null);

        editor.binding.editText.setText("CONFIDENTIAL");
        editor.binding.toolbar.getMenu().findItem(R.id.pc).getActionView().performClick();
        // The editor finishes when saving completes, so the file is read only after this point.
        waitUntil(editor::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        PdfReader reader = new PdfReader(file.path);
        assertEquals(3, reader.getNumberOfPages());
        for (int page = 1; page <= 3; page++) {
            // The page number in the message shows which page had no image.
            assertTrue("page " + page, images(reader, page) > 0);
        }
        reader.close();
        // Page texts are still exactly p1 to p3, so the watermark added no extractable text.
        assertArrayEquals(new String[]{"p1", "p2", "p3"}, pageTexts(file.path, null));
    }
}
