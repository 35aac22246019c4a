/*
 * Exercises the PDF-to-image tool in its three modes, each opened from its own Tools-tab button:
 * one PNG per page, one tall image with the pages stacked, and one wide image with the pages side
 * by side. Each test builds a PDF with pages of chosen sizes, imports it, opens the tool, selects
 * every page and confirms, then measures the PNGs the tool added to the library. Native graphics
 * mode lets the tool draw and encode real bitmaps, so the decoded sizes can be compared. The
 * asserted sizes show one image pixel for each PDF point.
 */
package com.nornezo.lanbemex.activity.tool;

import static app.lanbemex.home.ToolsTab.children;
import static app.lanbemex.home.ToolsTab.importPdf;
import static app.lanbemex.home.ToolsTab.main;
import static app.lanbemex.home.ToolsTab.openTool;
import static app.lanbemex.home.ToolsTab.pdf;
import static app.lanbemex.home.ToolsTab.tools;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.itextpdf.text.Rectangle;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.lanbemex.home.ToolsFragment;
import app.lanbemex.home.ToolsTab;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToImageActivityTest {

    /**
     * Set by open to the imported PDF; the per-page test reads its title to find the output
     * folder.
     */
    private MyFile source;

    /** The tool as the button opens it, on a PDF of pages of the given sizes, loaded. */
    private PdfToImageActivity open(int button, int requestCode, Rectangle... pages) throws Exception {
        MainActivity main = main();
        ToolsFragment tools = tools(main);
        source = importPdf(pdf("pages", "p", pages), null);
        // Index 0 is the per-page mode, 1 the long image and 2 the wide image, as the tests use
        // them with request codes 20002, 20003 and 20004.
        View[] buttons = {tools.binding.label8, tools.binding.label1, tools.binding.label10};
        PdfToImageActivity activity = ToolsTab.start(PdfToImageActivity.class, openTool(main, buttons[button], requestCode, source));
        // The wait ends once the adapter holds one entry for each requested page size.
        waitUntil(() -> activity.adapter.pages.size() == pages.length);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Selects every page, presses the confirm item and waits for the tool's message. */
    private static void convertAll(PdfToImageActivity activity) throws InterruptedException {
        // Clicking a page row selects it; every row is clicked so that all pages are converted.
        for (int i = 0; i < activity.adapter.pages.size(); i++) {
            activity.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        shadowOf(activity).clickMenuItem(R.id.o1);
        // The conversion counts as finished when the latest toast shows the tool's
        // pdf_to_image_message.
        waitUntil(() -> activity.getString(R.string.pdf_to_image_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int[] size(MyFile image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private List<MyFile> newImages(int parentId) throws Exception {
        // Only PNG children are kept, so the source PDF and folders in the same parent are
        // ignored.
        return children(parentId).stream().filter(f -> "png".equals(f.extension)).collect(Collectors.toList());
    }

    @Test
    public void givesOnePngPerPageInAFolderNamedAfterThePdf() throws Exception {
        // Per-page worked case: pages of 300x400, 300x400 and 500x200 give three PNGs of those
        // sizes inside a top-level folder titled like the source PDF.
        PdfToImageActivity activity = open(0, 20002, new Rectangle(300, 400), new Rectangle(300, 400), new Rectangle(500, 200));

        convertAll(activity);

        MyFile folder = children(-1).stream().filter(f -> f.fileType == FileType.FOLDER && source.title.equals(f.title)).findFirst().get();
        // The sizes are turned into "WxH" strings and sorted, so the order of the images does not
        // matter.
        List<String> sizes = newImages(folder.id).stream().map(f -> size(f)[0] + "x" + size(f)[1]).sorted().collect(Collectors.toList());
        assertEquals(java.util.Arrays.asList("300x400", "300x400", "500x200"), sizes);
    }

    @Test
    public void theLongImageIsAsTallAsThePagesTogether() throws Exception {
        // Long image worked case: the width is the widest page, 250, and the height is the sum 300
        // + 500 = 800.
        PdfToImageActivity activity = open(1, 20003, new Rectangle(200, 300), new Rectangle(250, 500));

        convertAll(activity);

        List<MyFile> images = newImages(-1);
        assertEquals(1, images.size());
        assertEquals(250, size(images.get(0))[0]);
        assertEquals(800, size(images.get(0))[1]);
    }

    @Test
    public void theWideImageIsAsWideAsThePagesTogether() throws Exception {
        // Wide image worked case: the width is the sum 200 + 400 = 600, and the height is the
        // tallest page, 350.
        PdfToImageActivity activity = open(2, 20004, new Rectangle(200, 300), new Rectangle(400, 350));

        convertAll(activity);

        List<MyFile> images = newImages(-1);
        assertEquals(1, images.size());
        assertEquals(600, size(images.get(0))[0]);
        assertEquals(350, size(images.get(0))[1]);
    }

    @Test
    public void nothingSelectedIsRefused() throws Exception {
        // A one-page PDF, where confirming without clicking any row leaves nothing selected.
        PdfToImageActivity activity = open(0, 20002, new Rectangle(300, 400));
        int before = children(-1).size();

        shadowOf(activity).clickMenuItem(R.id.o1);
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows the u8 message, and the library gains no entry.
        assertEquals(activity.getString(R.string.u8), ShadowToast.getTextOfLatestToast());
        assertEquals(before, children(-1).size());
    }
}
