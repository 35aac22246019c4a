package app.pdf;

public final class PdfTextItem extends PdfItem {

    public String text;
    /** Font size in the same units as x and y. */
    public float size;
    public int color;
    public String font;
    public int style;
    public boolean underline;

    @Override
    public String toString() {
        // The %.0f formats print coordinates, scale and rotation rounded to whole numbers.
        return "PdfTextItem(page=%d,text=%s,x=%.0f,y=%.0f,scale=%.0f,rotate=%.0f,size=%.0f,color=%d,font=%s,style=%d,underline=%b)".formatted(page, text, x, y, scale, rotation, size, color, font, style, underline);
    }
}
