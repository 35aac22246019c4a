/*
 * Robolectric tests that run the page editor from the Tools tab on an imported three-page PDF and
 * then read the saved file back with iText. open() imports the PDF into the shared file field,
 * starts the editor and waits until its adapter lists all three pages. select and pressMenu act on
 * that loaded list, and save ends each test's interaction by waiting for the editor to finish with
 * RESULT_OK. Only then is file.path opened, so open must come first and save must come before any
 * check of the output.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.data.model.MyFile;

@RunWith(RobolectricTestRunner.class)
public class EditPagesActivityTest {

    /**
     * Assigned by open() and read after save, so each test must call open() before it touches this
     * field.
     */
    private MyFile file;

    /** Edit pages from the Tools tab on a library PDF of three pages, loaded. */
    private EditPagesActivity open() throws Exception {
        MainActivity main = main();
        file = importPdf(pdf("three", "p", 3), null);
        EditPagesActivity editor = start(EditPagesActivity.class, openTool(main, tools(main).binding.label9, 20001, file));
        // select needs the rows to exist, so this waits for all three pages rather than the first
        // one loaded.
        waitUntil(() -> editor.adapter.pages.size() == 3);
        return editor;
    }

    private static void select(EditPagesActivity editor, int position) {
        // Running the main looper first lets the RecyclerView lay out its rows;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // click would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posts, so the selection is in place before a menu item is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressMenu(EditPagesActivity editor, int id) {
        editor.binding.bottomNav.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(EditPagesActivity editor) throws InterruptedException {
        editor.binding.toolbar.getMenu().findItem(R.id.pc).getActionView().performClick();
        // The editor closes itself when saving completes, so finishing marks the point where the
        // file can be read.
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void deletesPageTwoOfThree() throws Exception {
        EditPagesActivity editor = open();

        // Adapter positions start at 0, so position 1 is the second page, and deleting it leaves
        // "p1" and "p3".
        select(editor, 1);
        pressMenu(editor, R.id.menu_delete);
        save(editor);

        assertArrayEquals(new String[]{"p1", "p3"}, pageTexts(file.path, null));
    }

    @Test
    public void rotatesAPageByNinety() throws Exception {
        EditPagesActivity editor = open();

        select(editor, 0);
        pressMenu(editor, R.id.menu_rotate_right);
        save(editor);

        PdfReader reader = new PdfReader(file.path);
        // iText numbers pages from 1, so page 1 is the page selected at position 0, and page 2
        // must keep rotation 0.
        assertEquals(90, reader.getPageRotation(1));
        assertEquals(0, reader.getPageRotation(2));
        reader.close();
    }

    @Test
    public void addsABlankPageOfThePickedSize() throws Exception {
        EditPagesActivity editor = open();

        pressMenu(editor, R.id.menu_insert_page);
        // Inserting a page starts a size picker for a result; the test checks that request code
        // and then delivers "A5" under "selected" itself instead of running the picker.
        ShadowActivity.IntentForResult sizePicker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1111, sizePicker.requestCode);
        shadowOf(editor).receiveResult(sizePicker.intent, Activity.RESULT_OK, new Intent().putExtra("selected", "A5"));
        save(editor);

        PdfReader reader = new PdfReader(file.path);
        assertEquals(4, reader.getNumberOfPages());
        // The blank page is expected last, as page 4; a tolerance of 1 point absorbs rounding in
        // the stored page box.
        assertEquals(PageSize.A5.getWidth(), reader.getPageSize(4).getWidth(), 1);
        assertEquals(PageSize.A5.getHeight(), reader.getPageSize(4).getHeight(), 1);
        reader.close();
    }
}
