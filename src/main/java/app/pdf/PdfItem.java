package app.pdf;

/**
 * Shared position and layout fields for any item placed on a PDF page.
 */
public abstract class PdfItem {

    public float x;
    public float y;
    public int page;
    public float width;
    public float rotation;
    public float scale;
    public float spacing;

}
