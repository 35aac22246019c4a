package app.pdf;

/**
 * Shared position and layout fields for any item placed on a PDF page.
 */
public abstract class PdfItem {

    public float x;
    public float y;
    public int page;
    /** The page's height in the item's own units. */
    public float pageHeight;
    public float rotation;
    public float scale;
    /** The page's width in the item's own units. */
    public float pageWidth;

}
