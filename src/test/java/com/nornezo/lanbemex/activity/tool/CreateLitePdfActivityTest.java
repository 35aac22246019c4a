/*
 * Checks the page-extraction tool reached from the Tools tab. A three-page PDF is imported, the
 * tool is opened on it, the middle page is removed and the result is saved; saving must add
 * exactly one library file holding pages 1 and 3 and leave the source's three pages as they were.
 * The second test repeats this with a source locked by a password and checks that the new file
 * records, and needs, the same password. Finding the main screen, opening the tool and waiting are
 * left to the shared ToolsTab helpers.
 */
package com.nornezo.lanbemex.activity.tool;

import static app.lanbemex.home.ToolsTab.children;
import static app.lanbemex.home.ToolsTab.importPdf;
import static app.lanbemex.home.ToolsTab.main;
import static app.lanbemex.home.ToolsTab.openTool;
import static app.lanbemex.home.ToolsTab.pageTexts;
import static app.lanbemex.home.ToolsTab.tools;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.model.MyFile;
import app.filelist.PdfPageAdapter;
import app.lanbemex.home.ToolsTab;

@RunWith(RobolectricTestRunner.class)
public class CreateLitePdfActivityTest {

    /** Extract pages from the Tools tab: page 2 of 3 removed, then saved; returns the new library file. */
    private static MyFile extractPagesOneAndThree(MyFile source) throws Exception {
        MainActivity main = main();
        // The tool opens from the label6 button with request code 20010 and receives the imported
        // source.
        CreateLitePdfActivity lite = ToolsTab.start(CreateLitePdfActivity.class, openTool(main, tools(main).binding.label6, 20010, source));
        // Page holders are only touched after the adapter has listed all three pages; idling then
        // runs whatever the load posted to the main looper.
        waitUntil(() -> lite.adapter.items.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter positions count from zero, so position 1 is page 2.
        PdfPageAdapter.PageViewHolder second = (PdfPageAdapter.PageViewHolder) lite.binding.recyclerView.findViewHolderForAdapterPosition(1);
        second.removeButton.performClick();
        // The library size is taken before saving so that exactly one new file can be asserted
        // afterwards.
        int before = children(-1).size();

        // The save control is the action view of menu item pc, so it is clicked directly rather
        // than through the menu.
        lite.binding.toolbar.getMenu().findItem(R.id.pc).getActionView().performClick();
        waitUntil(lite::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(lite).getResultCode());
        List<MyFile> files = children(-1);
        assertEquals(before + 1, files.size());
        // The new file is told apart from the source by its id, since it keeps the source's title;
        // get() throws if no such file exists.
        MyFile made = files.stream().filter(f -> f.id != source.id && source.title.equals(f.title)).findFirst().get();
        return made;
    }

    @Test
    public void extractsPagesOneAndThreeIntoANewPdf() throws Exception {
        MyFile source = importPdf(ToolsTab.pdf("three", "p", 3), null);

        MyFile made = extractPagesOneAndThree(source);

        assertArrayEquals(new String[]{"p1", "p3"}, pageTexts(made.path, null));
        // Reading the source again proves that the extraction did not change it.
        assertEquals(3, new PdfReader(source.path).getNumberOfPages());
    }

    @Test
    public void aProtectedSourceGivesAPdfUnderTheSamePassword() throws Exception {
        MyFile source = importPdf(ToolsTab.lockedPdf("locked", "p", 3, "1234"), "1234");

        MyFile made = extractPagesOneAndThree(source);

        assertEquals("1234", made.password);
        assertArrayEquals(new String[]{"p1", "p3"}, pageTexts(made.path, "1234"));
        // Opening the new file without the password has to throw BadPasswordException; if it
        // opens, the AssertionError fails the test.
        try {
            new PdfReader(made.path);
            throw new AssertionError("opened without the password");
        } catch (BadPasswordException expected) {
        }
    }
}
