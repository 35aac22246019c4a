package app.pdf;

public final class PdfTextItem extends PdfItem {

    @Override
    public String toString() {
        // The %.0f formats print coordinates, scale and rotation rounded to whole numbers.
        return "PdfTextItem(page=%d,text=%s,x=%.0f,y=%.0f,scale=%.0f,rotate=%.0f,size=%.0f,color=%d,font=%s,style=%d,underline=%b)".formatted(page, null, x, y, scale, rotation, 0f, 0, null, 0, false);
    }
}
