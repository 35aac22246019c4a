/*
 * Repeats one image across an imported page in a square grid whose step is stepX. The page's
 * upright width and height are used. tile creates a page stamp, adds a fresh copy of the image for
 * each cell from the top row down, and commits with alterContents.
 */
package app.pdf;

import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfSmartCopy;

public final class PdfTileStamp {

    public static float SQRT2 = (float) Math.sqrt(2);

    public String sourcePath;
    public String password;

    /**
     * Must be set before tile is called. Each cell gets a new Image copied from it.
     */
    public com.itextpdf.text.Image image;
    public float rotation;
    public float stepY;
    public float stepX;
    public float spacing;
    public float scale;

    public PdfTileStamp(String sourcePath, String password) {
        this.sourcePath = sourcePath;
        this.password = password;
    }

    public final void tile(PdfSmartCopy copy, PdfImportedPage page) {
        PdfCopy.PageStamp stamp = copy.createPageStamp(page);
        PdfContentByte over = stamp.getOverContent();
        float pageWidth = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getWidth() : page.getHeight();
        float pageHeight = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getHeight() : page.getWidth();
        try {
            // Rows stop once a full step no longer fits, while columns run up to the page width
            // and may overhang. For example, height 842, width 595 and step 100 give 8 rows and 6
            // columns.
            for (float i = 0; i <= pageHeight - stepX; i += stepX) {
                for (float j = 0; j <= pageWidth; j += stepX) {
                    com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(this.image);
                    page.getPageNumber();
                    // The y value is the lower-left corner, one step below the row's top offset,
                    // because iText's origin is at the bottom left.
                    image.setAbsolutePosition(j, pageHeight - i - stepX);
                    over.addImage(image);
                }
            }
            stamp.alterContents();
        } catch (Throwable e) {
            // Failures are printed, not rethrown.
            e.printStackTrace();
        }
    }

}
