/*
 * Checks, on PDFs that PdfGenerator writes into a temporary folder, the page size for each
 * orientation, how an image is scaled and placed within margins, 2x2 grid cells and gaps, failure
 * on an unreadable image, and password encryption. Each test builds a PdfSettings with settings,
 * fills it with solid blue PNGs made by image, runs generate and reads the result back with
 * iText's PdfReader. Placements come from the image transformation matrix on page 1, so expected
 * values are PDF points with the origin at the lower left of an A4 page of 595 by 842.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The page rules of PDFs made from images, as CreatePdfActivity has PdfGenerator write them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfGeneratorTest {

    /**
     * A fresh folder for each test holds both the input PNGs and the output PDFs, and is deleted
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Each test starts without a "custom_page_sizes" entry, so nothing another test stored
        // there can take part in resolving the "A4" page size that settings names.
        KV.remove("custom_page_sizes");
    }

    /**
     * Numbers the output files, so several generate calls in one test write out1.pdf, out2.pdf and
     * so on instead of overwriting one another.
     */
    private int count;

    /**
     * Writes a w by h PNG filled with blue to a new temporary file and returns its absolute path;
     * PNG is lossless, so the quality argument does not alter the pixels.
     */
    private String image(int w, int h) throws Exception {
        File file = tmp.newFile();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private PdfSettings settings(PdfPageOrientation orientation, String... images) throws Exception {
        PdfSettings settings = new PdfSettings();
        settings.fileName = "out.pdf";
        // The pre-increment gives a test's first settings the name out1.pdf.
        settings.filePath = new File(tmp.getRoot(), "out" + (++count) + ".pdf").getAbsolutePath();
        settings.pageSizeItemName = "A4";
        settings.pageOrientation = orientation;
        // FREE gives one page per image, which the page counts below rely on; tests that want
        // GRID_2X2 set it themselves.
        settings.template = PdfTemplate.FREE;
        for (String image : images) {
            settings.images.add(image);
        }
        return settings;
    }

    /**
     * Runs the generator to completion, then opens the written file; a password-protected output
     * would make this constructor throw, so the password test opens its file itself.
     */
    private static PdfReader generate(PdfSettings settings) throws Exception {
        new PdfGenerator(settings).generate();
        return new PdfReader(settings.filePath);
    }

    /** The image's placement on page 1: {x, y, width, height} in points (the last image drawn). */
    private static float[] placement(PdfReader reader) throws Exception {
        // With one image per page the last box is the only one; on a grid page it is the last cell
        // drawn.
        List<float[]> boxes = placements(reader);
        return boxes.get(boxes.size() - 1);
    }

    /** Each image's placement on page 1, in drawing order. */
    private static List<float[]> placements(PdfReader reader) throws Exception {
        List<float[]> boxes = new ArrayList<>();
        // Only page 1 is parsed, and the text callbacks are empty because only images are
        // collected.
        new PdfReaderContentParser(reader).processContent(1, new RenderListener() {
            @Override public void beginTextBlock() { }
            @Override public void renderText(TextRenderInfo info) { }
            @Override public void endTextBlock() { }
            @Override
            public void renderImage(ImageRenderInfo info) {
                // For an unrotated image the CTM maps the unit square onto the page, so I31 and
                // I32 give the lower left corner and I11 and I22 the drawn width and height.
                Matrix ctm = info.getImageCTM();
                boxes.add(new float[] {ctm.get(Matrix.I31), ctm.get(Matrix.I32), ctm.get(Matrix.I11), ctm.get(Matrix.I22)});
            }
        });
        return boxes;
    }

    @Test
    public void a4PortraitAndLandscapeGiveTheTurnedPageSizes() throws Exception {
        // getPageSizeWithRotation counts any page rotation, so a turned page still reads as it is
        // shown; the 1-point tolerance allows for rounding of A4's size.
        Rectangle portrait = generate(settings(PdfPageOrientation.PORTRAIT, image(100, 50), image(100, 50))).getPageSizeWithRotation(2);
        assertEquals(595f, portrait.getWidth(), 1f);
        assertEquals(842f, portrait.getHeight(), 1f);

        PdfReader landscapeReader = generate(settings(PdfPageOrientation.LANDSCAPE, image(100, 50), image(100, 50)));
        // Both pages are checked, so the orientation has to hold for every page and not just the
        // first.
        for (int page = 1; page <= 2; page++) {
            Rectangle landscape = landscapeReader.getPageSizeWithRotation(page);
            assertEquals(842f, landscape.getWidth(), 1f);
            assertEquals(595f, landscape.getHeight(), 1f);
        }
    }

    @Test
    public void autoFitTurnsThePageOnlyForAWideImageTooBigForIt() throws Exception {
        // At 1200 by 600 the first image is wider than the 535 points free on a portrait page, so
        // its page is turned; the 100 by 50 image fits unscaled and its page stays portrait.
        PdfReader reader = generate(settings(PdfPageOrientation.AUTO_FIT, image(1200, 600), image(100, 50)));

        assertEquals(2, reader.getNumberOfPages());
        assertTrue(reader.getPageSizeWithRotation(1).getWidth() > reader.getPageSizeWithRotation(1).getHeight());
        assertTrue(reader.getPageSizeWithRotation(2).getWidth() < reader.getPageSizeWithRotation(2).getHeight());
    }

    @Test
    public void marginsShrinkAndMoveABigImageAndASmallOneIsCentred() throws Exception {
        PdfSettings noMargin = settings(PdfPageOrientation.PORTRAIT, image(1000, 500));
        // The 1000 by 500 image is scaled down to 535 wide, keeping its 2:1 ratio, so its height
        // becomes 267.5.
        float[] standard = placement(generate(noMargin));
        // Without margins on, 30 points stay free each side: 535 wide at x 30.
        assertEquals(30f, standard[0], 0.5f);
        assertEquals(535f, standard[2], 0.5f);

        PdfSettings wide = settings(PdfPageOrientation.PORTRAIT, image(1000, 500));
        wide.hasMargin = true;
        wide.marginH = 100;
        wide.marginV = 100;
        // With 100-point margins the free width is 595 - 200 = 395, so the image becomes 395 by
        // 197.5 at x 100 and y (842 - 197.5) / 2 = 322.25.
        float[] margined = placement(generate(wide));
        assertEquals(100f, margined[0], 0.5f);
        assertEquals(395f, margined[2], 0.5f);
        // Centred vertically inside the page: equal space above and below.
        assertEquals(842f - margined[1] - margined[3], margined[1], 0.5f);

        // A 100 by 50 image is smaller than the free area, so it keeps its size and is centred at
        // x (595 - 100) / 2 = 247.5.
        float[] small = placement(generate(settings(PdfPageOrientation.PORTRAIT, image(100, 50))));
        assertEquals((595f - 100f) / 2, small[0], 0.5f);
        assertEquals(100f, small[2], 0.5f);
    }

    @Test
    public void anImageThatCannotBeReadFailsTheRunInEachTemplate() throws Exception {
        // The path is built but never written, so reading it fails; the readable image before it
        // means the failure comes on the second image.
        String gone = new File(tmp.getRoot(), "gone.png").getAbsolutePath();
        PdfSettings free = settings(PdfPageOrientation.PORTRAIT, image(100, 50), gone);
        PdfSettings grid = settings(PdfPageOrientation.PORTRAIT, image(100, 50), gone);
        grid.template = PdfTemplate.GRID_2X2;
        // Each template must report the unreadable image as a RuntimeException from generate;
        // returning normally fails the test.
        for (PdfSettings settings : new PdfSettings[] {free, grid}) {
            try {
                new PdfGenerator(settings).generate();
                fail("the caller was not told");
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void aGridTemplatePutsFourImagesOnAPageAndGapsMoveThemApart() throws Exception {
        String square = image(1000, 1000);
        // Five images on a 2x2 grid need two pages, and page 1 holds four of them.
        PdfSettings grid = settings(PdfPageOrientation.PORTRAIT, square, square, square, square, square);
        grid.template = PdfTemplate.GRID_2X2;
        grid.hasMargin = true;
        grid.marginH = 20;
        grid.marginV = 20;
        PdfReader plain = generate(grid);
        assertEquals(2, plain.getNumberOfPages());
        // Cells of (595 - 40) / 2 by (842 - 40) / 2; the first image goes top left, the fourth bottom right.
        List<float[]> cells = placements(plain);
        assertEquals(4, cells.size());
        assertEquals(20f, cells.get(0)[0], 0.5f);
        // A 1000 by 1000 image fits its 277.5 by 401 cell as a 277.5 square, leaving 123.5 points
        // of height split 61.75 above and below; the top row starts at 20 + 401, so the first
        // image's lower edge is at 482.75.
        assertEquals(20f + 401f + 61.75f, cells.get(0)[1], 0.5f);
        // The fourth image is in the right column, which starts one cell width after the 20-point
        // margin, at 297.5.
        assertEquals(20f + 277.5f, cells.get(3)[0], 0.5f);
        assertEquals(277.5f, cells.get(3)[2], 0.5f);

        // The same settings are reused with only the gap changed, and a new path gives this run
        // its own file.
        grid.filePath = new File(tmp.getRoot(), "gap.pdf").getAbsolutePath();
        grid.hasGap = true;
        grid.hImageGap = 40;
        grid.vImageGap = 40;
        // With 40-point gaps the cells shrink to (555 - 40) / 2 = 257.5 by (802 - 40) / 2 = 381,
        // the image becomes a 257.5 square with the same 61.75 spacing, and the top row starts at
        // 20 + 381 + 40 = 441.
        List<float[]> apart = placements(generate(grid));
        assertEquals(20f, apart.get(0)[0], 0.5f);
        assertEquals(20f + 381f + 40f + 61.75f, apart.get(0)[1], 0.5f);
        assertEquals(20f + 257.5f + 40f, apart.get(3)[0], 0.5f);
        assertEquals(257.5f, apart.get(3)[2], 0.5f);

        // With margins off the cells fit inside the 30-point margin that is used then.
        grid.filePath = new File(tmp.getRoot(), "nomargin.pdf").getAbsolutePath();
        grid.hasGap = false;
        grid.hasMargin = false;
        float[] last = placements(generate(grid)).get(3);
        // The last cell's right edge falls at 595 - 30 = 565, which is the 30-point margin on the
        // right.
        assertEquals(595f - 30f, last[0] + last[2], 0.5f);
    }

    @Test
    public void aPasswordEncryptsThePdfAndOnlyThatPasswordOpensIt() throws Exception {
        PdfSettings locked = settings(PdfPageOrientation.PORTRAIT, image(100, 50));
        locked.password = "s3cret";
        new PdfGenerator(locked).generate();

        try {
            // Opening with no password at all must be refused with BadPasswordException.
            new PdfReader(locked.filePath);
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        try {
            new PdfReader(locked.filePath, "wrong".getBytes(StandardCharsets.UTF_8));
            fail("opened with a wrong password");
        } catch (BadPasswordException expected) {
        }
        PdfReader reader = new PdfReader(locked.filePath, "s3cret".getBytes(StandardCharsets.UTF_8));
        assertTrue(reader.isEncrypted());
        assertEquals(1, reader.getNumberOfPages());

        PdfSettings open = settings(PdfPageOrientation.PORTRAIT, image(100, 50));
        // An empty password counts as none, so this output is not encrypted.
        open.password = "";
        assertFalse(generate(open).isEncrypted());
    }
}
